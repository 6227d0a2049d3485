/*
 * Lets the user build a product filter and returns it to the calling activity. On creation it
 * reads the starting category id, wires six LiveData observers to FilterActivityViewModel, and
 * starts loading sub-categories for that category and the states list. Choices cascade: a category
 * loads its sub-categories, a sub-category loads product types, a product type loads attribute
 * inputs, and a state loads and shows cities. Each spinner listener records the current pick in a
 * field. The filter button turns those fields, plus the attribute view's selection, into a string
 * map and finishes with RESULT_OK.
 */
package com.lorvotec.activities.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.R;
import com.lorvotec.activities.BaseActivity;
import com.lorvotec.activities.category_products.HorizontalCategoriesAdapter;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.model.City;
import com.lorvotec.data.model.ProdTypeAttribute;
import com.lorvotec.data.model.ProductType;
import com.lorvotec.data.model.State;
import com.lorvotec.data.model.SubCategory;
import com.lorvotec.views.batat_spinner.LorvotecSpinner;
import com.lorvotec.views.batat_spinner.LorvotecSpinnerAdapter;
import com.lorvotec.views.product_attributes_view.ProductTypeAttrsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterActivity extends BaseActivity implements HorizontalCategoriesAdapter.OnCategorySelectedListener {

    /**
     * Key of the HashMap<String, String> filter placed on the returned intent.
     */
    public static final String EXTRA_RESULT_FILTER = "extra_result_filter";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.filterCategoriesRecyclerView)
    RecyclerView filterCategoriesRecyclerView;
    @BindView(R.id.subCategorySpinner)
    LorvotecSpinner subCategorySpinner;
    @BindView(R.id.productTypeAttrsView)
    ProductTypeAttrsView productTypeAttrsView;
    @BindView(R.id.productTypeSpinner)
    LorvotecSpinner productTypeSpinner;
    @BindView(R.id.statesSpinner)
    LorvotecSpinner statesSpinner;
    @BindView(R.id.citySpinner)
    LorvotecSpinner citySpinner;

    /**
     * Key for the category id that startForResult passes in.
     */
    private static final String EXTRA_CATEGORY_ID = "extra_category_id";
    /**
     * Starting category id. It stays 0 when the intent has no extras and becomes -1 when extras
     * exist without this key. It is used as the category in the result until the user picks
     * another.
     */
    private int categoryId;
    /**
     * Category highlighted in the horizontal list; null until the list arrives with a match or the
     * user taps one.
     */
    private Category selectedCategory;
    private FilterActivityViewModel viewModel;
    private SubCategory selectedSubCategory;
    private ProductType selectedProductType;
    private State selectedState;
    private City selectedCity;

    /**
     * Keys of the result map; attribute filters from productTypeAttrsView are added under their
     * own keys.
     */
    public static final String CATEGORY_ID = "category_id";
    public static final String SUB_CATEGORY_ID = "sub_cat_id";
    public static final String PRODUCT_TYPE_ID = "prodtype_id";
    public static final String STATE_ID = "state_id";
    public static final String CITY_ID = "city_id";

    private HorizontalCategoriesAdapter categoriesAdapter;

    /**
     * The caller gets the filter in onActivityResult for requestCode, stored under
     * EXTRA_RESULT_FILTER.
     */
    public static void startForResult(Activity activity, int categoryId, int requestCode) {
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        // Extras are read before the observers are registered, because the categories observer and
        // the first sub-category download both use categoryId.
        getIntentExtras();
        initToolBar();
        initFilterCategoriesRecyclerView();
        // Each getter is called here, before any download, because the view model's download
        // callbacks write into the LiveData objects these getters create.
        viewModel = ViewModelProviders.of(this).get(FilterActivityViewModel.class);
        // The categories getter also loads the stored category list, so this observer receives
        // that list as soon as the activity is started.
        viewModel.getCategoriesListLiveData().observe(this, new CategoryListLiveDataObserver());
        viewModel.getSubCategoriesLiveData().observe(this, new SubCategoryListLiveDataObserver());
        viewModel.getProductTypeListLiveData().observe(this, new ProductTypeListLiveDataObserver());
        viewModel.getProductTypeAttributeListLiveData().observe(this, new ProductTypeAttributeListLiveDataObserver());
        viewModel.getStateListLiveData().observe(this, new StatesListLiveDataObserver());
        viewModel.getCityListLiveData().observe(this, new CitiesListLiveDataObserver());
        // Downloads start only after all observers exist; their results arrive later through the
        // observers.
        viewModel.downloadSubCategories(categoryId);
        viewModel.downloadStatesList();
    }

    private void getIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryId = extras.getInt(EXTRA_CATEGORY_ID, -1);
        }
    }

    private void initFilterCategoriesRecyclerView() {
        categoriesAdapter = new HorizontalCategoriesAdapter();
        filterCategoriesRecyclerView.setAdapter(categoriesAdapter);
        categoriesAdapter.setOnCategorySelectedListener(this);
        filterCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setLogo(R.drawable.toolbar_lorvotec_logo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.filterButton)
    public void onFilterButtonClick() {
        // The launching intent is reused as the result, so it still carries the category id extra
        // alongside the filter map.
        Intent intent = getIntent();
        intent.putExtra(EXTRA_RESULT_FILTER, getFilter());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private HashMap<String, String> getFilter() {
        HashMap<String, String> filterMap = new HashMap<>();
        // The category id is always present: the tapped category's id, or else the starting one.
        // With no tap and categoryId 12 the entry is "12". The other ids are added only when
        // chosen.
        filterMap.put(CATEGORY_ID, "" + (selectedCategory != null ? selectedCategory.getId() : categoryId));
        if (selectedSubCategory != null)
            filterMap.put(SUB_CATEGORY_ID, "" + selectedSubCategory.getId());
        if (selectedProductType != null)
            filterMap.put(PRODUCT_TYPE_ID, "" + selectedProductType.getId());
        if (selectedState != null)
            filterMap.put(STATE_ID, "" + selectedState.getId());
        if (selectedCity != null)
            filterMap.put(CITY_ID, "" + selectedCity.getId());

        // Attribute entries are added last, so an entry with the same key as one above replaces
        // it.
        Map<String, String> selectedAttrsMap = productTypeAttrsView.getSelectedToFilter();
        if (selectedAttrsMap != null) {
            filterMap.putAll(selectedAttrsMap);
        }

        return filterMap;
    }

    @Override
    public void onCategorySelected(Category selectedCategory, int position) {
        // Only a different category resets the dependent choices and reloads sub-categories.
        // Tapping the current category just re-highlights it and scrolls to it.
        if (this.selectedCategory == null || selectedCategory.getId() != this.selectedCategory.getId()) {
            viewModel.downloadSubCategories(selectedCategory.getId());
            selectedSubCategory = null;
            selectedProductType = null;
            productTypeAttrsView.clearAll();
        }
        // The old category's flag is cleared before the new one is set, so only one item stays
        // marked.
        if (this.selectedCategory != null)
            this.selectedCategory.setSelected(false);
        selectedCategory.setSelected(true);
        this.selectedCategory = selectedCategory;
        categoriesAdapter.notifyDataSetChanged();
        // The scroll is posted so it runs after this call returns, once the adapter has been told
        // about the change; position is the tapped index.
        filterCategoriesRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                filterCategoriesRecyclerView.scrollToPosition(position);
            }
        });
    }

    /**
     * Marks the first category with a matching id and makes it the selected one. With no match
     * nothing is marked, and selectedCategory keeps its value.
     */
    private void findAndSelectCategory(List<Category> categoryList, int categoryId) {
        for (Category category : categoryList) {
            if (category.getId() == categoryId) {
                this.selectedCategory = category;
                category.setSelected(true);
                break;
            }
        }
    }

    private class CategoryListLiveDataObserver implements Observer<List<Category>> {
        @Override
        public void onChanged(@Nullable List<Category> categories) {
            // Selection is applied before the list goes to the adapter, so the first draw already
            // shows the highlighted item.
            findAndSelectCategory(categories, categoryId);
            categoriesAdapter.setCategoryList(categories);
        }
    }

    private class SubCategoryListLiveDataObserver implements Observer<List<SubCategory>> {
        @Override
        public void onChanged(@Nullable List<SubCategory> subCategories) {
            // Each emission replaces the sub-category items with a new adapter, whose hint entry
            // stands for no choice.
            subCategorySpinner.setAdapter(new LorvotecSpinnerAdapter<SubCategory>(FilterActivity.this, subCategories, R.string.filter_activity_sub_category_hint) {
                @Override
                public String getLabelFor(SubCategory item) {
                    return item.getName();
                }
            });
            subCategorySpinner.setOnLorvotecItemSelected(new LorvotecSpinner.OnLorvotecSpinnerItemSelectedListener<SubCategory>() {
                @Override
                public void onItemSelected(SubCategory selectedItem) {
                    // Picking a sub-category requests its product types. Choosing the hint only
                    // clears the pick and leaves the product types as they are.
                    selectedSubCategory = selectedItem;
                    viewModel.downloadProductTypeList(selectedSubCategory.getId());
                }

                @Override
                public void onHintSelected() {
                    selectedSubCategory = null;
                }
            });
        }
    }

    private class ProductTypeListLiveDataObserver implements Observer<List<ProductType>> {
        @Override
        public void onChanged(@Nullable List<ProductType> productTypes) {
            productTypeSpinner.setAdapter(new LorvotecSpinnerAdapter<ProductType>(FilterActivity.this, productTypes, R.string.filter_activity_product_type_hint) {
                @Override
                public String getLabelFor(ProductType item) {
                    return item.getName();
                }
            });
            productTypeSpinner.setOnLorvotecItemSelected(new LorvotecSpinner.OnLorvotecSpinnerItemSelectedListener<ProductType>() {
                @Override
                public void onItemSelected(ProductType selectedItem) {
                    selectedProductType = selectedItem;
                    // Picking a product type loads its attributes, which reach
                    // productTypeAttrsView through the attribute observer.
                    viewModel.downloadProductTypeAttributes(selectedProductType.getId());
                }

                @Override
                public void onHintSelected() {
                    selectedProductType = null;
                }
            });
        }
    }

    private class ProductTypeAttributeListLiveDataObserver implements Observer<List<ProdTypeAttribute>> {
        @Override
        public void onChanged(@Nullable List<ProdTypeAttribute> prodTypeAttributes) {
            // The attribute view builds its inputs from this list; getFilter later reads the
            // user's choices back from it.
            productTypeAttrsView.setProdTypeAttrsList(prodTypeAttributes);
        }
    }

    private class StatesListLiveDataObserver implements Observer<List<State>> {
        @Override
        public void onChanged(@Nullable List<State> states) {
            statesSpinner.setAdapter(new LorvotecSpinnerAdapter<State>(FilterActivity.this, states, R.string.filter_activity_states_list_hint) {
                @Override
                public String getLabelFor(State item) {
                    return item.getName();
                }
            });
            statesSpinner.setOnLorvotecItemSelected(new LorvotecSpinner.OnLorvotecSpinnerItemSelectedListener<State>() {
                @Override
                public void onItemSelected(State selectedItem) {
                    selectedState = selectedItem;
                    // Choosing a state fetches its cities and shows the city spinner; its items
                    // are replaced when the cities observer fires.
                    viewModel.downloadCiyList(selectedItem.getId());
                    citySpinner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onHintSelected() {
                    // Going back to the hint clears both state and city, so no city id is sent
                    // without a state, and it hides the city spinner.
                    selectedCity = null;
                    selectedState = null;
                    citySpinner.setVisibility(View.GONE);
                }
            });
        }
    }

    private class CitiesListLiveDataObserver implements Observer<List<City>> {
        @Override
        public void onChanged(@Nullable List<City> cities) {
            citySpinner.setAdapter(new LorvotecSpinnerAdapter<City>(FilterActivity.this, cities, R.string.fragment_details_hint_product_city) {
                @Override
                public String getLabelFor(City item) {
                    return item.getName();
                }
            });
            citySpinner.setOnLorvotecItemSelected(new LorvotecSpinner.OnLorvotecSpinnerItemSelectedListener<City>() {
                @Override
                public void onItemSelected(City selectedItem) {
                    // Only records the pick; choosing a city loads nothing further.
                    selectedCity = selectedItem;
                }

                @Override
                public void onHintSelected() {
                    selectedCity = null;
                }
            });
        }
    }
}
