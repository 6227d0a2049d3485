/*
 * Implements a product search screen. A query submitted from the toolbar search action goes to the
 * view model, which fetches matching products over the network. Two LiveData observers then put
 * the results into a RecyclerView, toggle a progress spinner and show or hide an empty-results
 * message. onCreate must bind views and build the adapter before the observers are attached,
 * because the observers write straight into those views and that adapter. Taps on list items come
 * back through ProductsAdapter callbacks, which send favorite requests or open the seller screen.
 */
package com.lorvotec.activities.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotec.R;
import com.lorvotec.activities.BaseActivity;
import com.lorvotec.activities.product.ProductActivity;
import com.lorvotec.activities.seller.SellerActivity;
import com.lorvotec.adapters.ProductsAdapter;
import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Product;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        ProductsAdapter.ProductItemCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_circular_bar)
    ProgressBar progressCircularBar;
    @BindView(R.id.noResultsTextView)
    TextView noResultsTextView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ProductsAdapter adapter;
    private MenuItem menuSearchItem;
    private SearchView menuSearchView;
    /**
     * Holds the most recently submitted query so searchResults can pass it to the view model.
     */
    private String query;

    private SearchActivityViewModel viewModel;

    /**
     * Starts the screen with no extras, so the list stays empty until the user submits a query.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        initToolBar();
        initRecyclerView();
        // ViewModelProviders keeps the model alive across configuration changes. After a rotation
        // the same instance returns, and its LiveData sends the last product list and loading flag
        // to the new observers.
        viewModel = ViewModelProviders.of(this).get(SearchActivityViewModel.class);

        viewModel.getLoadingLiveData().observe(this, new LoadingLiveDataObserver());
        viewModel.getProductsListLiveData().observe(this, new ProductsListLiveDataObserver());
        viewModel.getLoadingLiveData().observe(this, new LoadingLiveDataObserver());
    }

    /**
     * When a request starts, the empty message is hidden so an earlier "no results" does not show
     * beside the spinner. When it ends, only the spinner is hidden, and
     * ProductsListLiveDataObserver decides whether the message reappears.
     */
    private class LoadingLiveDataObserver implements Observer<Boolean> {
        @Override
        public void onChanged(Boolean isLoading) {
            if (isLoading) {
                noResultsTextView.setVisibility(View.GONE);
                progressCircularBar.setVisibility(View.VISIBLE);
            } else {
                progressCircularBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the adapter's whole list with each delivered list. The empty message shows only for
     * a zero-length result and is hidden for any non-empty one.
     */
    private class ProductsListLiveDataObserver implements Observer<List<Product>> {
        @Override
        public void onChanged(List<Product> list) {
            adapter.setProductsList(list);

            if (list.isEmpty()) {
                noResultsTextView.setVisibility(View.VISIBLE);
            } else {
                noResultsTextView.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerView() {
        // The adapter sends item clicks, favorite toggles and seller-name taps back to this
        // activity through ProductItemCallback.
        adapter = new ProductsAdapter();
        adapter.setProductItemCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initToolBar() {
        // getSupportActionBar returns a bar only after setSupportActionBar has run, so the calls
        // after this one depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setLogo(R.drawable.toolbar_lorvotec_logo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The filter item is reported as handled here so the click is not passed on to the
            // superclass.
            case R.id.filter_view:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuSearchItem and menuSearchView are set only here, and onQueryTextSubmit needs both,
        // so a submit cannot happen before the menu exists.
        getMenuInflater().inflate(R.menu.search_activity_toolbar, menu);

        menuSearchItem = menu.findItem(R.id.search_view);
        menuSearchView = (SearchView) menuSearchItem.getActionView();

        menuSearchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Clears the old results at once so they do not stay on screen while the new request runs.
        adapter.clearList();
        this.query = query;
        searchResults();

        // Collapsing the action view closes the search field. Returning true tells SearchView the
        // submit was handled, so it does not run its default action.
        menuSearchItem.collapseActionView();
        return true;
    }

    private void searchResults() {
        viewModel.searchFor(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling. A search runs only on
        // submit, never per keystroke.
        return false;
    }

    @Override
    public void onProductItemClick(Product product) {
        ProductActivity.start(this, product);
    }

    @Override
    public void addProductToFavorite(Product product) {
        // Enqueues the favoriteProduct request for the product id, so the network call runs off
        // the main thread.
        LorvotecApi.getRoutes().favoriteProduct(product.getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void removeProductFromFavorite(Product product) {
        // Delegates to addProductToFavorite, so removal sends the same favoriteProduct request as
        // adding.
        addProductToFavorite(product);
    }

    @Override
    public void onSellerNameClick(Product product) {
        // Opens the seller screen with the product's customer id. SellerActivity finishes at once
        // if that id is 0.
        SellerActivity.start(this, product.getCustomerId());
    }
}
