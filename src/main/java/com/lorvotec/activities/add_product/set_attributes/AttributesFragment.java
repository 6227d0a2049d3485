/*
 * Collects the subcategory, an optional product type and type-specific attribute values for a new
 * product. Three chained lookups drive the screen. The main category from the host triggers a
 * subcategory download, choosing a subcategory triggers a product-type download, and choosing a
 * type triggers an attribute download. Each result arrives through a LiveData observed with the
 * view's lifecycle and rebuilds the matching spinner or attribute view. Spinner listeners keep the
 * choices in fields, and the next button packs them into a ProductAttributes object handed to the
 * host.
 */
package com.lorvotec.activities.add_product.set_attributes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.R;
import com.lorvotec.activities.add_product.AddProductActivity;
import com.lorvotec.activities.add_product.AddProductFragmentsCallback;
import com.lorvotec.activities.add_product.set_attributes.model.ProductAttributes;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.model.ProdTypeAttribute;
import com.lorvotec.data.model.ProductType;
import com.lorvotec.data.model.SubCategory;
import com.lorvotec.views.batat_spinner.LorvotecSpinner;
import com.lorvotec.views.batat_spinner.LorvotecSpinnerAdapter;
import com.lorvotec.views.product_attributes_view.Attr;
import com.lorvotec.views.product_attributes_view.ProductTypeAttrsView;

import java.util.List;

public class AttributesFragment extends Fragment {

    @BindView(R.id.subCategorySpinner)
    LorvotecSpinner subCategorySpinner;
    @BindView(R.id.productTypeSpinner)
    LorvotecSpinner productTypeSpinner;
    @BindView(R.id.next_button)
    Button nextButton;
    @BindView(R.id.productTypeAttrsView)
    ProductTypeAttrsView productTypeAttrsView;

    /**
     * Both are updated by the spinner listeners. Choosing a new subcategory resets the product
     * type to null.
     */
    private SubCategory selectedSubCategory;
    private ProductType selectedProductType;

    private AttributesViewModel viewModel;

    private Category choosedMainCategory;

    /**
     * Created on the first Next click that has a subcategory and reused afterwards, so later
     * clicks overwrite the same object's fields.
     */
    private ProductAttributes productAttributes;

    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach.
     */
    AddProductFragmentsCallback.AttributesFragmentCallback fragmentCallback;

    public static AttributesFragment getInstance() {
        return new AttributesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attributes, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        if (getActivity() instanceof AddProductActivity) {
            ((AddProductActivity) getActivity()).setActionBarTitle(getString(R.string.add_product_attributes_title));
        }
        subscribeUI();
        return view;
    }

    private void subscribeUI() {
        // ViewModelProviders.of(this) scopes the view model to the fragment, so it outlives view
        // recreation. The observers, tied to getViewLifecycleOwner(), are dropped with each view.
        viewModel = ViewModelProviders.of(this).get(AttributesViewModel.class);
        // Observers are registered before any download starts, so the view model's LiveData exists
        // when responses arrive. On re-observe, LiveData also redelivers its last value.
        viewModel.getSubCategoriesLiveData().observe(getViewLifecycleOwner(), new SubCategoryListLiveDataObserver());
        viewModel.getProductTypeListLiveData().observe(getViewLifecycleOwner(), new ProductTypeListLiveDataObserver());
        viewModel.getProductTypeAttributeListLiveData().observe(getViewLifecycleOwner(), new ProductTypeAttributeListLiveDataObserver());
        // Reads the main category from the host each time the view is created and starts a fresh
        // subcategory download for it.
        choosedMainCategory = fragmentCallback.getChoosedMainCategory();
        if (choosedMainCategory != null) {
            viewModel.downloadSubCategories(choosedMainCategory.getId());
        }
    }

    @OnClick(R.id.next_button)
    public void onNext_buttonClick() {
        // Without a subcategory the click is ignored with no message.
        if (selectedSubCategory == null)
            return;
        if (productAttributes == null)
            productAttributes = new ProductAttributes();
        // The subcategory and type are written before validation, so an attempt that fails
        // validation still leaves them on the reused object.
        productAttributes.setSubCategory(selectedSubCategory);
        productAttributes.setProductType(selectedProductType);
        // Attribute validation runs only when a product type is chosen.
        if (selectedProductType != null) {
            if (!productTypeAttrsView.isAllAttrValid()) return;
        }
        List<Attr> attrList = productTypeAttrsView.getSelectedAttrs();
        // An empty selection is stored as null, so the receiver sees null rather than an empty
        // list.
        productAttributes.setAttrList(attrList.isEmpty() ? null : attrList);
        if (fragmentCallback != null) {
            fragmentCallback.onAttributesNextButtonClick(productAttributes);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddProductFragmentsCallback.AttributesFragmentCallback) {
            fragmentCallback = (AddProductFragmentsCallback.AttributesFragmentCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentCallback = null;
    }

    private class SubCategoryListLiveDataObserver implements Observer<List<SubCategory>> {

        @Override
        public void onChanged(List<SubCategory> subCategories) {
            // A new adapter is built for every delivered list, labelled by item name, with a hint
            // resource passed along.
            subCategorySpinner.setAdapter(new LorvotecSpinnerAdapter<SubCategory>(getContext(), subCategories, R.string.filter_activity_sub_category_hint) {
                @Override
                public String getLabelFor(SubCategory item) {
                    return item.getName();
                }
            });
            subCategorySpinner.setOnLorvotecItemSelected(new LorvotecSpinner.OnLorvotecSpinnerItemSelectedListener<SubCategory>() {
                @Override
                public void onItemSelected(SubCategory selectedItem) {
                    // Forgets the previous product type and requests the types of the new
                    // subcategory. The type spinner becomes visible when that list arrives.
                    selectedSubCategory = selectedItem;
                    selectedProductType = null;
                    viewModel.downloadProductTypeList(selectedSubCategory.getId());
                }

                @Override
                public void onHintSelected() {
                    // Only the subcategory is cleared here. selectedProductType and the attribute
                    // view keep their state while the type spinner is hidden.
                    selectedSubCategory = null;
                    productTypeSpinner.setVisibility(View.GONE);
                }
            });
        }
    }

    private class ProductTypeListLiveDataObserver implements Observer<List<ProductType>> {

        @Override
        public void onChanged(List<ProductType> productTypes) {
            productTypeSpinner.setAdapter(new LorvotecSpinnerAdapter<ProductType>(getContext(), productTypes, R.string.filter_activity_product_type_hint) {
                @Override
                public String getLabelFor(ProductType item) {
                    return item.getName();
                }
            });
            productTypeSpinner.setOnLorvotecItemSelected(new LorvotecSpinner.OnLorvotecSpinnerItemSelectedListener<ProductType>() {
                @Override
                public void onItemSelected(ProductType selectedItem) {
                    selectedProductType = selectedItem;
                    // The attribute view is shown at once and filled when the attribute list
                    // arrives through the third observer.
                    viewModel.downloadProductTypeAttributes(selectedProductType.getId());
                    productTypeAttrsView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onHintSelected() {
                    selectedProductType = null;
                    // Clearing matters because Next reads getSelectedAttrs() even when no type is
                    // chosen.
                    productTypeAttrsView.clearAll();
                    productTypeAttrsView.setVisibility(View.GONE);
                }
            });
            // Shown only after a type list arrives, the counterpart of the subcategory hint hiding
            // it.
            productTypeSpinner.setVisibility(View.VISIBLE);
        }
    }

    private class ProductTypeAttributeListLiveDataObserver implements Observer<List<ProdTypeAttribute>> {

        @Override
        public void onChanged(List<ProdTypeAttribute> prodTypeAttributes) {
            // Replaces the attribute inputs with those for the latest requested product type.
            productTypeAttrsView.setProdTypeAttrsList(prodTypeAttributes);
        }
    }
}
