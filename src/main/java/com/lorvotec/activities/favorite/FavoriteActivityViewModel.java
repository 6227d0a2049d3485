/*
 * Holds the favourites list and a loading flag for FavoriteActivity and runs the Retrofit requests
 * behind them. The list is downloaded once, the first time its LiveData is asked for. The loading
 * flag is raised before that request and lowered on either outcome. Removing a favourite returns a
 * new one-shot LiveData that receives true or false when the request completes.
 */
package com.lorvotec.activities.favorite;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Favorite;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteActivityViewModel extends AndroidViewModel {

    /**
     * Created lazily by getFavoriteListLiveData, so the download happens on the first call only.
     */
    private MutableLiveData<List<Favorite>> favoriteListLiveData;
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public FavoriteActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<Favorite>> getFavoriteListLiveData() {
        // The LiveData must exist before downloadData runs, because the callback writes into this
        // field.
        if (favoriteListLiveData == null) {
            favoriteListLiveData = new MutableLiveData<>();
            downloadData();
        }
        return favoriteListLiveData;
    }

    private void downloadData() {
        loadingLiveData.setValue(true);
        LorvotecApi.getRoutes().favorites().enqueue(new Callback<List<Favorite>>() {
            @Override
            public void onResponse(Call<List<Favorite>> call, Response<List<Favorite>> response) {
                // setValue works here because Retrofit delivers callbacks on the Android main
                // thread. An unsuccessful response leaves the list unset, so observers receive
                // nothing.
                loadingLiveData.setValue(false);
                if (response.isSuccessful())
                    favoriteListLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<Favorite>> call, Throwable t) {
                // On a network failure only the spinner is cleared; the list keeps its previous
                // value, or none.
                loadingLiveData.setValue(false);
            }
        });
    }

    public MutableLiveData<Boolean> trashFavotie(final Favorite favorite) {
        // A new LiveData is made per call, so concurrent removals each report separately.
        final MutableLiveData<Boolean> ifTrashedSuccessfully = new MutableLiveData<>();
        // Sends the same favoriteProduct route used to add a favourite, with the id of the product
        // inside the favourite.
        LorvotecApi.getRoutes().favoriteProduct(favorite.getProduct().getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // postValue delivers on the main thread whichever thread the callback runs on; a
                // non-2xx status posts false.
                if (response.isSuccessful())
                    ifTrashedSuccessfully.postValue(true);
                else
                    ifTrashedSuccessfully.postValue(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ifTrashedSuccessfully.postValue(false);
            }
        });
        return ifTrashedSuccessfully;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }
}
