/*
 * Loads the home category list once per view model and exposes it, with a loading flag, as
 * LiveData. The flag is true while the request runs and false on either outcome, and a failure
 * leaves the list unset.
 */
package com.lorvotec.activities.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.snappydb.LorvotecSnappyDB;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainViewModel extends ViewModel {
    private MutableLiveData<List<Category>> categoryListLiveData;
    /**
     * Created eagerly, unlike the list, so observers can attach before the first load starts.
     */
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    /**
     * Downloads the home categories, with their products, on the first call; the list is also
     * saved to the local store for the screens that read it from there.
     */
    public MutableLiveData<List<Category>> getCategoryListLiveData() {
        // The request runs only on the first call; since the view model outlives rotation, a
        // rotated screen does not download again.
        if (categoryListLiveData == null) {
            categoryListLiveData = new MutableLiveData<>();
            downloadData();
        }
        return categoryListLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    private void downloadData() {
        // setValue needs the main thread; Retrofit's enqueue callbacks also run there on Android,
        // so the later setValue calls are valid.
        loadingLiveData.setValue(true);
        LorvotecApi.getRoutes().categories().enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                loadingLiveData.setValue(false);
                if (response.isSuccessful()) {
                    // The store is written before the LiveData is set, so observers reacting to
                    // the new list can already read it from the store.
                    LorvotecSnappyDB.getInstance().saveCategoryList(response.body());
                    categoryListLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                loadingLiveData.setValue(false);
            }
        });
    }
}
