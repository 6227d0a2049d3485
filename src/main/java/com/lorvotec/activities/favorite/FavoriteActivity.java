/*
 * Lists the user's favourite products and lets each one be opened or removed.
 * FavoriteActivityViewModel downloads the list the first time its LiveData is requested and
 * reports a loading flag. The observers here fill FavoritesAdapter and toggle the empty-list
 * message and the progress bar. Removing an item asks the view model to send the request, and the
 * row is dropped from the adapter when the returned LiveData emits.
 */
package com.lorvotec.activities.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.lorvotec.data.model.Favorite;

import java.util.List;

public class FavoriteActivity extends BaseActivity implements FavoritesAdapter.FavotiteItemCallback {


    @BindView(R.id.progress_circular_bar)
    ProgressBar progressCircularBar;
    @BindView(R.id.noFavotitesTextView)
    TextView noFavotitesTextView;
    private FavoritesAdapter adapter;
    private FavoriteActivityViewModel viewModel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Needs no extras; the favourites come from the view model.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FavoriteActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);

        initToolBar();

        initRecyclerView();

        // Requesting the list LiveData triggers the download on first use; after rotation the same
        // view model returns the existing LiveData without downloading again.
        viewModel = ViewModelProviders.of(this).get(FavoriteActivityViewModel.class);
        viewModel.getFavoriteListLiveData().observe(this, new FavoriteListLiveDataObserver());
        viewModel.getLoadingLiveData().observe(this, new LoadingLiveDataObserver());
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FavoritesAdapter();
        adapter.setFavotiteItemCallback(this);
        recyclerView.setAdapter(adapter);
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
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFavoriteItemClick(Favorite favorite) {
        // Opens the product screen with the product held inside the favourite.
        ProductActivity.start(this, favorite.getProduct());
    }

    @Override
    public void trashFavotieItemClick(final Favorite favorite) {
        // Each tap gets a fresh LiveData from the view model, observed with this activity's
        // lifecycle; the row is removed once the request reports success on it.
        viewModel.trashFavotie(favorite).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean)
                    adapter.removeFavorite(favorite);
            }
        });
    }

    private class FavoriteListLiveDataObserver implements Observer<List<Favorite>> {
        @Override
        public void onChanged(List<Favorite> favorites) {
            // The adapter list is replaced first, and the empty message is then shown only when
            // the delivered list has no items.
            adapter.setFavoritesList(favorites);
            if (favorites.isEmpty())
                noFavotitesTextView.setVisibility(View.VISIBLE);
            else
                noFavotitesTextView.setVisibility(View.GONE);
        }
    }

    private class LoadingLiveDataObserver implements Observer<Boolean> {
        @Override
        public void onChanged(Boolean isLoading) {
            // Shows the spinner while a download runs and takes it out of the layout afterwards.
            if (isLoading)
                progressCircularBar.setVisibility(View.VISIBLE);
            else
                progressCircularBar.setVisibility(View.GONE);
        }
    }
}
