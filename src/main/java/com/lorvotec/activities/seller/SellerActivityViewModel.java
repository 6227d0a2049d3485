/*
 * Loads a seller profile once per ViewModel and publishes it, with a loading flag, through
 * LiveData for SellerActivity. The profile LiveData is created lazily on the first request, and
 * that first request also starts the download. Later calls, including those after a configuration
 * change, return the same LiveData without fetching again.
 */
package com.lorvotec.activities.seller;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.SellerProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellerActivityViewModel extends AndroidViewModel {
    /**
     * Stays null until the first getSellerProfileMutableLiveData call. Its being non-null marks
     * that a download has already been started.
     */
    private MutableLiveData<SellerProfile> sellerProfileMutableLiveData;
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public SellerActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only the sellerId passed on the first call is used. Later calls return the existing LiveData
     * even if they pass a different id.
     */
    public MutableLiveData<SellerProfile> getSellerProfileMutableLiveData(int sellerId) {
        if (sellerProfileMutableLiveData == null) {
            sellerProfileMutableLiveData = new MutableLiveData<>();
            downloadData(sellerId);
        }
        return sellerProfileMutableLiveData;
    }

    private void downloadData(int sellerId) {
        // The flag is set before enqueuing, and both callbacks clear it, so the spinner hides
        // whether the request succeeds or fails.
        loadingLiveData.setValue(true);
        LorvotecApi
                .getRoutes()
                .sellerProfile(sellerId)
                .enqueue(new Callback<SellerProfile>() {
                    @Override
                    public void onResponse(Call<SellerProfile> call, Response<SellerProfile> response) {
                        loadingLiveData.setValue(false);
                        // An unsuccessful response or a failure never sets the profile, so
                        // observers receive nothing and the seller section stays as the layout
                        // defines it.
                        if (response.isSuccessful()) {
                            sellerProfileMutableLiveData.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<SellerProfile> call, Throwable t) {
                        loadingLiveData.setValue(false);
                    }
                });
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }
}
