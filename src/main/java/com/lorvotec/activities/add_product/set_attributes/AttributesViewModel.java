/*
 * Fetches subcategories, product types and product-type attributes over HTTP through Retrofit and
 * publishes each list in its own LiveData. Each getter creates its LiveData lazily. Each download
 * enqueues an asynchronous call whose successful response is set as that LiveData's value. Results
 * reach only a LiveData that a getter has already created, so callers must fetch and observe
 * before starting a download.
 */
package com.lorvotec.activities.add_product.set_attributes;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.ProdTypeAttribute;
import com.lorvotec.data.model.ProductType;
import com.lorvotec.data.model.SubCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttributesViewModel extends AndroidViewModel {

    /**
     * Created lazily by the getters below and never replaced, so observers attached once keep
     * receiving later results.
     */
    private MutableLiveData<List<SubCategory>> subCategoriesListLiveData;
    private MutableLiveData<List<ProductType>> productTypeListLiveData;
    private MutableLiveData<List<ProdTypeAttribute>> productTypeAttributeListLiveData;

    public AttributesViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the mutable object itself, so callers can also set values on it.
     */
    public MutableLiveData<List<SubCategory>> getSubCategoriesLiveData() {
        if (subCategoriesListLiveData == null)
            subCategoriesListLiveData = new MutableLiveData<>();
        return subCategoriesListLiveData;
    }

    public MutableLiveData<List<ProdTypeAttribute>> getProductTypeAttributeListLiveData() {
        if (productTypeAttributeListLiveData == null)
            productTypeAttributeListLiveData = new MutableLiveData<>();
        return productTypeAttributeListLiveData;
    }

    public MutableLiveData<List<ProductType>> getProductTypeListLiveData() {
        if (productTypeListLiveData == null)
            productTypeListLiveData = new MutableLiveData<>();
        return productTypeListLiveData;
    }

    /**
     * Each call issues a new request. When two requests overlap, whichever response arrives last
     * becomes the value.
     */
    public void downloadProductTypeList(int typeId) {
        Call<List<ProductType>> productTypesCall = LorvotecApi.getRoutes().productTypeList(typeId);
        productTypesCall.enqueue(new Callback<List<ProductType>>() {
            @Override
            public void onResponse(Call<List<ProductType>> call, Response<List<ProductType>> response) {
                // setValue is called directly because Retrofit delivers callbacks on the Android
                // main thread. A null body() becomes the LiveData value as is.
                if (response.isSuccessful() && productTypeListLiveData != null)
                    productTypeListLiveData.setValue(response.body());
            }

            // A failure leaves the current value untouched, so observers get no callback.
            @Override
            public void onFailure(Call<List<ProductType>> call, Throwable t) {
            }
        });
    }

    /**
     * Keyed by the main category id and published to the subcategory LiveData.
     */
    public void downloadSubCategories(int mainCategoryId) {
        Call<List<SubCategory>> subCategoriesListCall = LorvotecApi.getRoutes().subCategoriessList(mainCategoryId);
        subCategoriesListCall.enqueue(new Callback<List<SubCategory>>() {
            @Override
            public void onResponse(Call<List<SubCategory>> call, Response<List<SubCategory>> response) {
                if (response.isSuccessful() && subCategoriesListLiveData != null)
                    subCategoriesListLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<SubCategory>> call, Throwable t) {
            }
        });
    }

    /**
     * AttributesFragment passes these results on to its attribute view.
     */
    public void downloadProductTypeAttributes(int productTypeId) {
        Call<List<ProdTypeAttribute>> productTypeAttributesCall = LorvotecApi.getRoutes().productTypeAttributes(productTypeId);
        productTypeAttributesCall.enqueue(new Callback<List<ProdTypeAttribute>>() {
            @Override
            public void onResponse(Call<List<ProdTypeAttribute>> call, Response<List<ProdTypeAttribute>> response) {
                // An unsuccessful HTTP status such as 404 also leaves the previous attribute list
                // in place.
                if (response.isSuccessful() && productTypeAttributeListLiveData != null)
                    productTypeAttributeListLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<ProdTypeAttribute>> call, Throwable t) {
            }
        });
    }
}
