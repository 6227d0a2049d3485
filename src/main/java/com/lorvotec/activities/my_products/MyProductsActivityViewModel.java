/*
 * Fetches the current user's product list once and keeps it in LiveData that outlives
 * configuration changes; an unsuccessful or failed request leaves the value unset, so observers
 * get nothing.
 */
package com.lorvotec.activities.my_products;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Product;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProductsActivityViewModel extends ViewModel {
    private MutableLiveData<List<Product>> myProductsListLiveData;

    /**
     * Downloads the signed-in user's products on the first call.
     */
    public MutableLiveData<List<Product>> getMyProductsListLiveData() {
        // Creating the LiveData before the request makes later calls return the same object
        // without a second download.
        if (myProductsListLiveData == null) {
            myProductsListLiveData = new MutableLiveData<>();
            LorvotecApi.getRoutes().myProducts().enqueue(new Callback<List<Product>>() {
                @Override
                public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                    if (response.isSuccessful()) {
                        myProductsListLiveData.setValue(response.body());
                    }
                }

                @Override
                public void onFailure(Call<List<Product>> call, Throwable t) {
                }
            });
        }
        return myProductsListLiveData;
    }
}
