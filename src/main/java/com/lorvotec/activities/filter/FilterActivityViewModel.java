/*
 * Holds the lists behind the filter screen. Categories come from the local LorvotecSnappyDB store,
 * while sub-categories, product types, product type attributes, states and cities are fetched with
 * Retrofit through LorvotecApi. Each download enqueues an async call and, on a successful
 * response, puts the body into the matching LiveData for observers. Most LiveData fields are
 * created lazily by their getters, and the download callbacks write into those fields, so each
 * getter must run before its download. The city LiveData is created together with the object
 * instead.
 */
package com.lorvotec.activities.filter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.model.City;
import com.lorvotec.data.model.ProdTypeAttribute;
import com.lorvotec.data.model.ProductType;
import com.lorvotec.data.model.State;
import com.lorvotec.data.model.SubCategory;
import com.lorvotec.data.snappydb.LorvotecSnappyDB;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterActivityViewModel extends AndroidViewModel {

    private MutableLiveData<List<Category>> categoriesListLiveData;
    private MutableLiveData<List<State>> stateListLiveData;
    private MutableLiveData<List<SubCategory>> subCategoriesListLiveData;
    private MutableLiveData<List<ProductType>> productTypeListLiveData;
    private MutableLiveData<List<ProdTypeAttribute>> productTypeAttributeListLiveData;
    /**
     * Created up front, unlike the others, so downloadCiyList has a target even if
     * getCityListLiveData was never called.
     */
    private MutableLiveData<List<City>> cityListLiveData = new MutableLiveData<>();

    public FilterActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Every call reloads the list from the local store and sets it again, so a newly attached
     * observer gets the current stored list. setValue must run on the main thread, so this getter
     * must too.
     */
    public MutableLiveData<List<Category>> getCategoriesListLiveData() {
        if (categoriesListLiveData == null) {
            categoriesListLiveData = new MutableLiveData<>();
        }
        List<Category> categoryList = LorvotecSnappyDB.getInstance().getCategoryList();
        categoriesListLiveData.setValue(categoryList);
        return categoriesListLiveData;
    }

    public MutableLiveData<List<ProductType>> getProductTypeListLiveData() {
        if (productTypeListLiveData == null) {
            productTypeListLiveData = new MutableLiveData<>();
        }
        return productTypeListLiveData;
    }

    public void downloadProductTypeList(int subCategoryId) {
        // On Android, Retrofit runs enqueue callbacks on the main thread by default, and setValue
        // requires that thread.
        LorvotecApi.getRoutes().productTypeList(subCategoryId).enqueue(new Callback<List<ProductType>>() {
            @Override
            public void onResponse(Call<List<ProductType>> call, Response<List<ProductType>> response) {
                // An unsuccessful status leaves the previous list in place; on success the body is
                // passed on unchanged.
                if (response.isSuccessful()) {
                    productTypeListLiveData.setValue(response.body());
                }
            }

            // Network failures do nothing here, so observers get no signal and keep the last list.
            @Override
            public void onFailure(Call<List<ProductType>> call, Throwable t) {

            }
        });
    }

    public void downloadSubCategories(int categoryId) {
        LorvotecApi.getRoutes().subCategoriessList(categoryId).enqueue(new Callback<List<SubCategory>>() {
            @Override
            public void onResponse(Call<List<SubCategory>> call, Response<List<SubCategory>> response) {
                if (response.isSuccessful()) {
                    // Overlapping requests, such as two quick category changes, each set the value
                    // when they finish, so the last response to arrive wins.
                    subCategoriesListLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<SubCategory>> call, Throwable t) {

            }
        });
    }

    public void downloadProductTypeAttributes(int productTypeId) {
        LorvotecApi.getRoutes().productTypeAttributes(productTypeId).enqueue(new Callback<List<ProdTypeAttribute>>() {
            @Override
            public void onResponse(Call<List<ProdTypeAttribute>> call, Response<List<ProdTypeAttribute>> response) {
                if (response.isSuccessful()) {
                    productTypeAttributeListLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ProdTypeAttribute>> call, Throwable t) {

            }
        });
    }

    public void downloadStatesList() {
        LorvotecApi.getRoutes().states().enqueue(new Callback<List<State>>() {
            @Override
            public void onResponse(Call<List<State>> call, Response<List<State>> response) {
                if (response.isSuccessful()) {
                    stateListLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<State>> call, Throwable t) {

            }
        });
    }

    /**
     * Results go into the city LiveData that the activity observes to fill its city spinner.
     */
    public void downloadCiyList(int stateId) {
        LorvotecApi.getRoutes().cities(stateId).enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                if (response.isSuccessful()) {
                    cityListLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {

            }
        });
    }

    public MutableLiveData<List<SubCategory>> getSubCategoriesLiveData() {
        if (subCategoriesListLiveData == null) {
            subCategoriesListLiveData = new MutableLiveData<>();
        }
        return subCategoriesListLiveData;
    }

    public MutableLiveData<List<ProdTypeAttribute>> getProductTypeAttributeListLiveData() {
        if (productTypeAttributeListLiveData == null) {
            productTypeAttributeListLiveData = new MutableLiveData<>();
        }
        return productTypeAttributeListLiveData;
    }

    public MutableLiveData<List<State>> getStateListLiveData() {
        if (stateListLiveData == null) {
            stateListLiveData = new MutableLiveData<>();
        }
        return stateListLiveData;
    }

    public MutableLiveData<List<City>> getCityListLiveData() {
        return cityListLiveData;
    }
}
