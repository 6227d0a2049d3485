/*
 * Holds the state and city lists for the product details screen and fills them from the API routes
 * asynchronously. The state list is fetched on the first getter call. Cities are fetched on demand
 * for a given state id and go to a LiveData that exists from construction. Results arrive through
 * postValue, so observers get them on the main thread; an unsuccessful response posts nothing and
 * leaves any earlier list in place.
 */
package com.lorvotec.activities.add_product.set_details;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.City;
import com.lorvotec.data.model.State;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsFragmentViewModel extends AndroidViewModel {
    private MutableLiveData<List<State>> statesListLiveData;
    private MutableLiveData<List<City>> citiesListLiveData = new MutableLiveData<>();


    public DetailsFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only the first call creates the LiveData and downloads states; later calls return the same
     * instance without fetching again.
     */
    public MutableLiveData<List<State>> getStatesListLiveData() {
        if (statesListLiveData == null) {
            statesListLiveData = new MutableLiveData<>();
            downloadStates();
        }
        return statesListLiveData;
    }

    public MutableLiveData<List<City>> getCitiesListLiveData() {
        return citiesListLiveData;
    }

    public void downloadCities(int stateID) {
        LorvotecApi.getRoutes().cities(stateID).enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                if (response.isSuccessful()) {
                    citiesListLiveData.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {

            }
        });
    }

    public void downloadStates() {
        LorvotecApi.getRoutes().states().enqueue(new Callback<List<State>>() {
            @Override
            public void onResponse(Call<List<State>> call, Response<List<State>> response) {
                if (response.isSuccessful()) {
                    statesListLiveData.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<State>> call, Throwable t) {

            }
        });
    }
}
