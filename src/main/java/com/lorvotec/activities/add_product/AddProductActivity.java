/*
 * Posts a product for sale in four steps, one fragment each: choose the category, set the
 * attributes, set the details, add the images. Each step reports to this activity, which keeps
 * what it reported, shows the next step on the back stack, and after the last one sends the
 * product to the server as one multipart request and closes once it is stored.
 */
package com.lorvotec.activities.add_product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.lorvotec.R;
import com.lorvotec.activities.BaseActivity;
import com.lorvotec.activities.add_product.add_image.AddImagesFragment;
import com.lorvotec.activities.add_product.choose_category.ChooseCategoryFragment;
import com.lorvotec.activities.add_product.set_attributes.AttributesFragment;
import com.lorvotec.activities.add_product.set_attributes.model.ProductAttributes;
import com.lorvotec.activities.add_product.set_details.DetailsFragment;
import com.lorvotec.activities.add_product.set_details.model.ProductDetails;
import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.model.Product;
import com.google.gson.Gson;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements all four step callbacks, so each step fragment can report to this activity; the three
 * fields below hold what earlier steps reported until the final upload reads them.
 */
public class AddProductActivity extends BaseActivity implements AddProductFragmentsCallback.ChooseCategoryCallback,
        AddProductFragmentsCallback.AttributesFragmentCallback, AddProductFragmentsCallback.DetailsFragmentCallback,
        AddProductFragmentsCallback.AddImagesFragmentCallback {

    /**
     * Set by the first step; read back by the attributes step through getChoosedMainCategory and
     * by the upload for category_id.
     */
    private Category choosedMainCategory;
    private ProductAttributes productAttributes;
    private ProductDetails productDetails;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddProductActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On a recreate the fragment manager restores the current step and its back stack, so the
        // first step is added only on a fresh start; without the check a rotation would put the
        // flow back at step one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, ChooseCategoryFragment.getInstance())
                    .commit();
        }
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Each later step goes on the back stack, so back returns to the previous step while the
     * values already stored in this activity stay as they were.
     */
    private void showStep(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public Category getChoosedMainCategory() {
        return choosedMainCategory;
    }

    @Override
    public void onMainCategoryChoosed(Category category) {
        choosedMainCategory = category;
    }

    @Override
    public void onChooseCategoryNextButtonClick() {
        // The category was already stored through onMainCategoryChoosed; this only shows the next
        // step.
        showStep(AttributesFragment.getInstance());
    }

    @Override
    public void onAttributesNextButtonClick(ProductAttributes productAttributes) {
        this.productAttributes = productAttributes;
        showStep(DetailsFragment.getInstance());
    }

    @Override
    public void onDetailsNextButtonClick(ProductDetails productDetails) {
        this.productDetails = productDetails;
        showStep(AddImagesFragment.getInstance());
    }

    /**
     * Builds the request from all steps: choosedMainCategory, productAttributes and productDetails
     * must be set, because their ids are read with no null checks, while the product type,
     * attribute list and price are sent only when non-null. Numeric ids are sent as text, so an id
     * of 7 becomes the part "7".
     */
    @Override
    public void onAddImagesDoneButtonClick(List<String> imageList) {
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("category_id", LorvotecApi.getRequestBody("" + choosedMainCategory.getId()));
        fields.put("sub_cat_id", LorvotecApi.getRequestBody("" + productAttributes.getSubCategory().getId()));
        if (productAttributes.getProductType() != null) {
            fields.put("prodtype_id", LorvotecApi.getRequestBody("" + productAttributes.getProductType().getId()));
        }
        if (productAttributes.getAttrList() != null) {
            // The whole attribute list goes as one JSON text part, serialized with Gson.
            fields.put("attrs", LorvotecApi.getRequestBody(new Gson().toJson(productAttributes.getAttrList())));
        }
        fields.put("name", LorvotecApi.getRequestBody(productDetails.getProductName()));
        if (productDetails.getProductPrice() != null) {
            fields.put("price", LorvotecApi.getRequestBody(productDetails.getProductPrice()));
        }
        fields.put("state_id", LorvotecApi.getRequestBody("" + productDetails.getState().getId()));
        fields.put("city_id", LorvotecApi.getRequestBody("" + productDetails.getCity().getId()));
        fields.put("description", LorvotecApi.getRequestBody(productDetails.getProductDescription()));

        List<MultipartBody.Part> images = new ArrayList<>();
        // Every path becomes a file part under the same name images[], so three paths give three
        // parts and an empty list sends none.
        for (String path : imageList) {
            images.add(LorvotecApi.getImagePart(new File(path), "images[]"));
        }

        // A non-cancelable progress dialog blocks input until the call ends either way.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.show();
        LorvotecApi.getRoutes().addProduct(fields, images).enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // The dialog closes on any response, but only a successful one ends the activity;
                // an error status leaves the user on the images step.
                dialog.dismissWithAnimation();
                if (response.isSuccessful()) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                // On a network failure the dialog closes and the user stays on the images step
                // with nothing else shown.
                dialog.dismissWithAnimation();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
