/*
 * Owns the search request and its results for SearchActivity. searchFor sets the loading flag to
 * true, enqueues the search call, and clears the flag in both the response and failure callbacks.
 * The product list is published only when the response is successful. Both LiveData objects live
 * as long as the ViewModel, so results survive configuration changes.
 */
package com.lorvotec.activities.search;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Product;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivityViewModel extends AndroidViewModel {
    private MutableLiveData<List<Product>> productsListLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public SearchActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<Product>> getProductsListLiveData() {
        return productsListLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /**
     * Every call starts a new request. setValue is called from Retrofit callbacks, which on
     * Android arrive on the main thread, as setValue requires.
     */
    public void searchFor(String query) {
        loadingLiveData.setValue(true);
        LorvotecApi.getRoutes().search(query).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                loadingLiveData.setValue(false);
                // On an unsuccessful response or a failure, productsListLiveData keeps its
                // previous value, so the screen is left showing the old results.
                if (response.isSuccessful()) {
                    productsListLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                loadingLiveData.setValue(false);
            }
        });
    }
}
