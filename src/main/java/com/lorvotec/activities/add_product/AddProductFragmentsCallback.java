/*
 * Splits the contract into one nested interface per step; both the category and the attributes
 * steps can read the chosen main category back.
 */
package com.lorvotec.activities.add_product;

import com.lorvotec.activities.add_product.set_attributes.model.ProductAttributes;
import com.lorvotec.activities.add_product.set_details.model.ProductDetails;
import com.lorvotec.data.model.Category;

import java.util.List;

/**
 * What each step of adding a product reports to the activity that joins the steps.
 */
public interface AddProductFragmentsCallback {

    /**
     * Reads back the stored choice as well as reporting a new one and the next click.
     */
    interface ChooseCategoryCallback {
        Category getChoosedMainCategory();

        void onMainCategoryChoosed(Category category);

        void onChooseCategoryNextButtonClick();
    }

    /**
     * getChoosedMainCategory is declared here too, so the attributes step can read the category
     * chosen one step earlier.
     */
    interface AttributesFragmentCallback {
        Category getChoosedMainCategory();

        void onAttributesNextButtonClick(ProductAttributes productAttributes);
    }

    interface DetailsFragmentCallback {
        void onDetailsNextButtonClick(ProductDetails productDetails);
    }

    /**
     * Receives file paths; the activity turns each into a File part.
     */
    interface AddImagesFragmentCallback {
        void onAddImagesDoneButtonClick(List<String> imageList);
    }
}
