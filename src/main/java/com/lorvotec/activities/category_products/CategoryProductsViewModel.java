/*
 * Supplies a category screen with one category's products, the locally stored categories and a
 * loading flag. Products download on the first request for their LiveData and again on each
 * filtered downloadCategoryProducts call. Only one request is tracked, and a new one cancels the
 * previous one. The flag turns true before each request and false on a response or on a failure
 * that was not a cancellation. Clearing the view model cancels any pending request.
 */
package com.lorvotec.activities.category_products;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.model.Product;
import com.lorvotec.data.snappydb.LorvotecSnappyDB;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryProductsViewModel extends ViewModel {
    public static final String TAG = CategoryProductsViewModel.class.getSimpleName();
    private MutableLiveData<List<Product>> productsListLiveData;
    private MutableLiveData<List<Category>> categoriesListLiveData;
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private Call<List<Product>> call;

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /**
     * categoryID is used only on the first call; later calls return the existing LiveData whatever
     * id they pass.
     */
    public MutableLiveData<List<Product>> getProductsListLiveData(int categoryID) {

        if (productsListLiveData == null) {
            productsListLiveData = new MutableLiveData<>();
            downloadData(categoryID, new HashMap<>());
        }
        return productsListLiveData;
    }

    public MutableLiveData<List<Category>> getCategoriesListLiveData() {
        if (categoriesListLiveData == null) {
            categoriesListLiveData = new MutableLiveData<>();
        }

        // Read again from the local store on every call, replacing the value observers see.
        List<Category> categoryList = LorvotecSnappyDB.getInstance().getCategoryList();
        categoriesListLiveData.setValue(categoryList);
        return categoriesListLiveData;
    }

    public void downloadCategoryProducts(int categoryId, HashMap<String, String> params) {
        downloadData(categoryId, params);
    }

    private void downloadData(int categoryID, HashMap<String, String> params) {
        // Cancelling the older request stops its late response from overwriting the list for newer
        // parameters.
        if (call != null) {
            call.cancel();
        }
        loadingLiveData.setValue(true);
        call = LorvotecApi.getRoutes().productsList(categoryID, params);
        call.enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                loadingLiveData.setValue(false);
                if (response.isSuccessful()) {
                    productsListLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                // A cancelled call is always followed by a newer request or by clearing, so the
                // flag is left as the newer request set it.
                if (!call.isCanceled())
                    loadingLiveData.setValue(false);
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
