/*
 * Holds the product screen's state across configuration changes. downloadProduct fetches a product
 * by id through LorvotecApi. The result reaches the activity through three LiveData fields it
 * observes: the product on success, a loading flag, and the whole response when the request does
 * not succeed.
 */
package com.lorvotec.activities.product;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivityViewModel extends AndroidViewModel {
    private MutableLiveData<Product> productMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<Response<Product>> errorResponseLiveData = new MutableLiveData<>();

    public ProductActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Product> getProductMutableLiveData() {
        return productMutableLiveData;
    }

    /**
     * Sets loading to true, then on any HTTP response or failure sets it back to false. It publishes the body
     * for a 2xx code and the whole response otherwise. setValue is usable here because Retrofit
     * delivers these callbacks on the Android main thread.
     */
    public void downloadProduct(int productId) {
        loadingLiveData.setValue(true);
        LorvotecApi.getRoutes().productById(productId).enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                loadingLiveData.setValue(false);
                if (response.isSuccessful()) {
                    productMutableLiveData.setValue(response.body());
                } else {
                    errorResponseLiveData.setValue(response);
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                loadingLiveData.setValue(false);
            }
        });
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<Response<Product>> getErrorResponseLiveData() {
        return errorResponseLiveData;
    }
}
