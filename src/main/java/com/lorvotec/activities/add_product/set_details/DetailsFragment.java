/*
 * Collects a new product's name, price, description, state and city, checks them when Next is
 * pressed, and hands the result to the hosting activity. The view model loads the states once.
 * Picking a state starts a city download, and its result rebuilds the city spinner through a
 * second observer. Spinner listeners keep selectedState and selectedCity current, and validFields
 * reads them with the text fields to build a new ProductDetails on each press. The host must be an
 * AddProductActivity, and it must implement the details callback for the result to be delivered.
 */
package com.lorvotec.activities.add_product.set_details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.R;
import com.lorvotec.activities.add_product.AddProductActivity;
import com.lorvotec.activities.add_product.AddProductFragmentsCallback;
import com.lorvotec.activities.add_product.set_details.model.ProductDetails;
import com.lorvotec.data.model.City;
import com.lorvotec.data.model.State;
import com.lorvotec.utils.KeyboardUtil;
import com.lorvotec.views.batat_spinner.LorvotecSpinner;
import com.lorvotec.views.batat_spinner.LorvotecSpinnerAdapter;

import java.util.List;

public class DetailsFragment extends Fragment {


    /**
     * Background shown on a spinner whose required choice is missing when Next is pressed.
     * ROUND_DRAWABLE_REGULAR restores the normal look once a choice is made or validation passes.
     */
    public static final int ROUND_DRAWABLE_ERROR =
            R.drawable.add_product_fragment_product_details_field_bg_error;

    public static final int ROUND_DRAWABLE_REGULAR =
            R.drawable.add_product_fragment_product_details_field_bg;

    @BindView(R.id.next_button)
    Button nextButton;
    @BindView(R.id.productNameEditText)
    AppCompatEditText productNameEditText;
    @BindView(R.id.productPriceEditText)
    AppCompatEditText productPriceEditText;
    @BindView(R.id.statesSpinner)
    LorvotecSpinner statesSpinner;
    @BindView(R.id.citySpinner)
    LorvotecSpinner citySpinner;
    @BindView(R.id.productDescriptionEditText)
    AppCompatEditText productDescriptionEditText;
    @BindView(R.id.outsideView)
    LinearLayout outsideView;

    private DetailsFragmentViewModel detailsFragmentViewModel;

    /**
     * Last item picked in each spinner, or null while its hint row is selected; validFields treats
     * null as a missing required choice.
     */
    private City selectedCity;
    private State selectedState;
    /**
     * Rebuilt on every validation run, so it only holds values from the latest Next press.
     */
    private ProductDetails addProductDetails;


    /**
     * Set in onAttach only when the host implements the callback, and cleared in onDetach; while
     * it is null, a valid Next press delivers nothing.
     */
    AddProductFragmentsCallback.DetailsFragmentCallback fragmentCallback;


    public static DetailsFragment getInstance() {
        return new DetailsFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        // Binding must come before subscribeUI and the click listener, since both use the bound
        // views.
        ButterKnife.bind(this, view);
        ((AddProductActivity) getActivity()).setActionBarTitle(getString(R.string.add_product_product_details_title));
        subscribeUI();
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(view);

            }
        });
        return view;
    }

    private void subscribeUI() {
        detailsFragmentViewModel =
                ViewModelProviders.of(this).get(DetailsFragmentViewModel.class);
        // The first getter call also starts the states download. Tying the observer to the view
        // lifecycle removes it with the view, and a recreated view receives the last posted list
        // again.
        detailsFragmentViewModel.getStatesListLiveData().observe(getViewLifecycleOwner(), new Observer<List<State>>() {
            @Override
            public void onChanged(List<State> states) {
                statesSpinner.setAdapter(new LorvotecSpinnerAdapter<State>(getContext(), states,
                        R.string.fragment_details_hint_product_state) {
                    @Override
                    public String getLabelFor(State object) {
                        return object.getName();
                    }
                });
                statesSpinner.setOnLorvotecItemSelected(new LorvotecSpinner.OnLorvotecSpinnerItemSelectedListener<State>() {

                    @Override
                    public void onItemSelected(State object) {
                        // Stores the state, requests that state's cities by id, and clears any
                        // error background left by a failed validation.
                        selectedState = object;
                        detailsFragmentViewModel.downloadCities(object.getId());
                        statesSpinner.setBackground(getResources().getDrawable(DetailsFragment.ROUND_DRAWABLE_REGULAR));
                    }

                    @Override
                    public void onHintSelected() {
                        // Going back to the hint counts as no choice, which validFields reports as
                        // an error.
                        selectedState = null;
                    }
                });
            }
        });
        // Fires after each successful city download, rebuilding the city adapter for the newly
        // chosen state.
        detailsFragmentViewModel.getCitiesListLiveData().observe(getViewLifecycleOwner(), new Observer<List<City>>() {
            @Override
            public void onChanged(List<City> cities) {
                citySpinner.setAdapter(new LorvotecSpinnerAdapter<City>(getContext(), cities,
                        R.string.fragment_details_hint_product_city) {
                    @Override
                    public String getLabelFor(City object) {
                        return object.getName();
                    }
                });
                citySpinner.setOnLorvotecItemSelected(new LorvotecSpinner.OnLorvotecSpinnerItemSelectedListener<City>() {
                    @Override
                    public void onItemSelected(City object) {
                        selectedCity = object;
                        citySpinner.setBackground(getResources().getDrawable(DetailsFragment.ROUND_DRAWABLE_REGULAR));
                    }

                    @Override
                    public void onHintSelected() {
                        selectedCity = null;
                    }
                });
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback can still show the fragment but never
        // receives the details.
        if (context instanceof AddProductFragmentsCallback.DetailsFragmentCallback) {
            fragmentCallback = (AddProductFragmentsCallback.DetailsFragmentCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentCallback = null;
    }

    @OnClick(R.id.next_button)
    public void onNextButtonClick() {
        // Every field is checked first, so all errors show at once; the callback runs only when
        // all required fields pass.
        if (validFields()) {
            if (fragmentCallback != null) {
                fragmentCallback.onDetailsNextButtonClick(addProductDetails);
            }
        }
    }

    /**
     * Returns true only when the name is non-empty and both a state and a city are chosen; price
     * and description are optional. Each check also sets or clears its field's error look.
     * Example: empty name with state and city chosen sets the name error, restores both spinner
     * backgrounds and returns false.
     */
    private boolean validFields() {
        addProductDetails = new ProductDetails();
        boolean isValid = true;
        if (productNameEditText.getText().toString().isEmpty()) {
            productNameEditText.setError(getString(R.string.add_product_error_enter_name));
            isValid = false;
        } else {
            addProductDetails.setProductName(productNameEditText.getText().toString());
        }
        // Price is copied only when typed, so an empty field leaves ProductDetails at its default.
        if (!productPriceEditText.getText().toString().isEmpty()) {
            addProductDetails.setProductPrice(productPriceEditText.getText().toString());
        }

        if (selectedState == null) {
            statesSpinner.setBackground(getResources().getDrawable(ROUND_DRAWABLE_ERROR));
            isValid = false;
        } else {
            statesSpinner.setBackground(getResources().getDrawable(DetailsFragment.ROUND_DRAWABLE_REGULAR));
            addProductDetails.setState(selectedState);
        }

        if (selectedCity == null) {
            citySpinner.setBackground(getResources().getDrawable(DetailsFragment.ROUND_DRAWABLE_ERROR));
            isValid = false;
        } else {
            addProductDetails.setCity(selectedCity);
            citySpinner.setBackground(getResources().getDrawable(DetailsFragment.ROUND_DRAWABLE_REGULAR));
        }
        addProductDetails.setProductDescription(productDescriptionEditText.getText().toString());
        return isValid;
    }

}
