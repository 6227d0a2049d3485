/*
 * Shows the products of one category, with a horizontal bar of categories above the list, a search
 * action and a filter screen. onCreate reads the category id from the launching Intent and
 * finishes at once if it is missing. It then builds the toolbar and both lists and subscribes to
 * CategoryProductsViewModel for products, categories and a loading flag. Picking a category in the
 * bar or returning from FilterActivity asks the view model to download again, and the products
 * observer refills the adapter. currentSelectedCategory is shared by the category bar, the filter
 * launcher and the categories observer, and is first set when the categories LiveData delivers a
 * list.
 */
package com.lorvotec.activities.category_products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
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
import com.lorvotec.activities.filter.FilterActivity;
import com.lorvotec.activities.product.ProductActivity;
import com.lorvotec.activities.seller.SellerActivity;
import com.lorvotec.adapters.ProductsAdapter;
import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.model.Product;
import com.lorvotec.data.snappydb.LorvotecSnappyDB;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        HorizontalCategoriesAdapter.OnCategorySelectedListener, ProductsAdapter.ProductItemCallback {


    private ProductsAdapter productsAdapter;
    /**
     * Request code that onActivityResult matches to recognise the result coming back from
     * FilterActivity.
     */
    private static final int REQUEST_CODE_FILTER = 85;
    @BindView(R.id.progress_circular_bar)
    ProgressBar progressCircularBar;
    @BindView(R.id.productsRecyclerView)
    RecyclerView productsRecyclerView;
    /**
     * Category id taken from the Intent; zero means none was supplied, and the activity then
     * closes.
     */
    private int categoryId;
    /**
     * Category highlighted in the bar; it stays null until the categories observer finds
     * categoryId in the delivered list.
     */
    private Category currentSelectedCategory;
    private SearchView menuSearchView;
    private String query;
    private CategoryProductsViewModel viewModel;
    @BindView(R.id.categoriesBarRecyclerView)
    RecyclerView categoriesBarRecyclerView;
    private HorizontalCategoriesAdapter categoriesBarAdapter;
    private List<Category> categoriesList;
    public static final String EXTRA_CATEGORY_ID = "extra.category.id";
    private MenuItem menuSearchItem;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Launches this screen for one category; the id must be non-zero or onCreate finishes straight
     * away.
     */
    public static void start(Activity activity, int categoryId) {
        Intent intent = new Intent(activity, ProductsActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        ButterKnife.bind(this);
        // getExtras() returns null when no extras were sent, which throws here, and the catch
        // leaves categoryId at 0. getInt also yields 0 when the key is absent, so either way the
        // finally block finishes the activity and returns before any view or observer is set up.
        try {
            categoryId = getIntent().getExtras().getInt(EXTRA_CATEGORY_ID);
        } catch (Exception ignored) {
        } finally {
            if (categoryId == 0) {
                finish();
                return;
            }
        }

        initToolBar();

        initProductsRecyclerView();

        initCategoriesBarRecyclerView();

        // The view model is scoped to this activity, so it and its LiveData survive rotation;
        // observers tied to this lifecycle only receive values while the activity is started.
        viewModel = ViewModelProviders.of(this).get(CategoryProductsViewModel.class);
        viewModel.getProductsListLiveData(categoryId).observe(this, new ProductsListLiveDataObserver());
        viewModel.getCategoriesListLiveData().observe(this, new CategoriesListLiveDataObserver());
        viewModel.getLoadingLiveData().observe(this, new LoadingLiveDataObserver());

    }

    private void initCategoriesBarRecyclerView() {
        categoriesBarAdapter = new HorizontalCategoriesAdapter();
        categoriesBarRecyclerView.setAdapter(categoriesBarAdapter);
        categoriesBarAdapter.setOnCategorySelectedListener(this);
        categoriesBarRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The bar is first filled from the local LorvotecSnappyDB category list so it shows items
        // before the view model delivers; CategoriesListLiveDataObserver later replaces this list.
        categoriesList = LorvotecSnappyDB.getInstance().getCategoryList();
        categoriesBarAdapter.setCategoryList(categoriesList);
    }

    private void initProductsRecyclerView() {
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productsAdapter = new ProductsAdapter();
        productsAdapter.setProductItemCallback(this);
        productsRecyclerView.setAdapter(productsAdapter);
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setLogo(R.drawable.toolbar_lorvotec_logo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.products_activity_toolbar, menu);
        menuSearchItem = menu.findItem(R.id.search_view);
        // The SearchView exists only after the menu is inflated, so the query listener is attached
        // here rather than in onCreate.
        menuSearchView = (SearchView) menuSearchItem.getActionView();
        menuSearchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar filter item and the filterResultsLayout view both open the same filter
            // screen.
            case R.id.filter_view:
                onFilterResultsLayoutClick();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @OnClick(R.id.filterResultsLayout)
    public void onFilterResultsLayoutClick() {
        // Sends the category currently chosen in the bar and falls back to the launch id before
        // any selection exists; for example, launched with 12 and then bar pick 20 sends 20.
        FilterActivity.startForResult(this,
                currentSelectedCategory != null ? currentSelectedCategory.getId() : categoryId,
                REQUEST_CODE_FILTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the filter screen that carries data is handled; cancelled
        // results and other request codes are ignored.
        if (requestCode == REQUEST_CODE_FILTER && resultCode == RESULT_OK && data != null) {
            try {
                // The result map carries the chosen category id as a String under "category_id";
                // that entry is taken out and the rest is passed on as the filter parameters.
                HashMap<String, String> filterResult = (HashMap<String, String>) data.getSerializableExtra("extra_result_filter");
                String categoryIdString = filterResult.get("category_id");
                if (categoryIdString != null) filterResult.remove("category_id");
                // Integer.valueOf throws on a null or non-numeric id; the catch below then only
                // prints the stack trace, and no download starts.
                int categoryId = Integer.valueOf(categoryIdString);
                viewModel.downloadCategoryProducts(categoryId, filterResult);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Keeps the submitted text, starts at page 1 and collapses the search field; returning
        // true tells SearchView the submit is handled.
        this.query = query;
        searchResults(1);
        menuSearchItem.collapseActionView();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to SearchView's default handling, so nothing is
        // searched while typing.
        return false;
    }

    @Override
    public void onCategorySelected(Category category, final int position) {
        // Tapping the already selected category skips the reload. A different category empties the
        // list at once and downloads that category with a new empty filter map.
        if (currentSelectedCategory == null || category.getId() != currentSelectedCategory.getId()) {
            productsAdapter.clearList();
            viewModel.downloadCategoryProducts(category.getId(), new HashMap<String, String>());
        }
        // Moves the selected flag from the old category to the new one and stores it, so later
        // filter launches use this id.
        if (currentSelectedCategory != null)
            currentSelectedCategory.setSelected(false);
        category.setSelected(true);
        currentSelectedCategory = category;

        // notifyDataSetChanged redraws every item so both the old and the new selection state
        // show; the scroll is posted so it runs after that relayout.
        categoriesBarAdapter.notifyDataSetChanged();
        categoriesBarRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                categoriesBarRecyclerView.scrollToPosition(position);
            }
        });
    }

    /**
     * Marks the first category whose id matches and stops; when none matches,
     * currentSelectedCategory and the flags stay as they were.
     */
    private void findAndSelectCategory(List<Category> categoriesList, int categoryId) {
        for (Category c : categoriesList) {
            if (c.getId() == categoryId) {
                currentSelectedCategory = c;
                currentSelectedCategory.setSelected(true);
                return;
            }
        }
    }

    @Override
    public void onProductItemClick(Product product) {
        ProductActivity.start(this, product);
    }

    @Override
    public void addProductToFavorite(final Product product) {
        // The favourite request is made inside the Runnable handed to checkLoginAndPerform, so it
        // is sent only when that BaseActivity method runs it.
        checkLoginAndPerform(new Runnable() {
            @Override
            public void run() {
                LorvotecApi.getRoutes().favoriteProduct(product.getId()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
            }
        });
    }

    @Override
    public void removeProductFromFavorite(Product product) {
        // Removing takes the same path and sends the same favoriteProduct request as adding.
        addProductToFavorite(product);
    }

    @Override
    public void onSellerNameClick(Product product) {
        // Opens the seller screen with the product's customer id.
        SellerActivity.start(this, product.getCustomerId());
    }

    private void searchResults(int page) {
        // The search route is not paged, so any page shows the whole result.
        productsAdapter.clearList();
        progressCircularBar.setVisibility(View.VISIBLE);
        LorvotecApi.getRoutes().search(query).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                progressCircularBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    productsAdapter.setProductsList(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                progressCircularBar.setVisibility(View.GONE);
            }
        });
    }

    private class ProductsListLiveDataObserver implements Observer<List<Product>> {
        @Override
        public void onChanged(List<Product> products) {
            // Each emitted list replaces the adapter's contents as a whole.
            productsAdapter.setProductsList(products);
        }
    }

    private class CategoriesListLiveDataObserver implements Observer<List<Category>> {
        @Override
        public void onChanged(final List<Category> categoriesList) {
            // Selection is set before the adapter receives the list, so the matching item is drawn
            // highlighted; the scroll to it is posted to run after the bar lays out the new items.
            findAndSelectCategory(categoriesList, categoryId);
            categoriesBarAdapter.setCategoryList(categoriesList);
            categoriesBarRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    categoriesBarRecyclerView.scrollToPosition(categoriesList.indexOf(currentSelectedCategory));
                }
            });
        }
    }

    private class LoadingLiveDataObserver implements Observer<Boolean> {
        @Override
        public void onChanged(Boolean isLoading) {
            // The spinner is visible while the view model reports loading and is taken out of the
            // layout (GONE) otherwise.
            if (isLoading)
                progressCircularBar.setVisibility(View.VISIBLE);
            else
                progressCircularBar.setVisibility(View.GONE);
        }
    }
}
