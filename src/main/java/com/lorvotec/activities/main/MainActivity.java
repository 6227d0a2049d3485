/*
 * Runs the home screen: a full-width navigation drawer whose header and logout item follow the
 * stored login, and a vertical list of categories fed by the view model. The category LiveData
 * pushes new lists into the adapter, and the loading LiveData toggles the progress bar. Login
 * events from EventBus refresh the drawer. Most drawer entries and both add-product actions go
 * through checkLoginAndPerform before starting another screen, while category and product clicks
 * open their screens directly. The activity registers on EventBus at the end of onCreate and
 * unregisters in onDestroy.
 */
package com.lorvotec.activities.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.MainDrawerCallback;
import com.lorvotec.R;
import com.lorvotec.activities.BaseActivity;
import com.lorvotec.activities.about.AboutActivity;
import com.lorvotec.activities.add_product.AddProductActivity;
import com.lorvotec.activities.category_products.ProductsActivity;
import com.lorvotec.activities.favorite.FavoriteActivity;
import com.lorvotec.activities.last_views.LastViewsActivity;
import com.lorvotec.activities.my_products.MyProductsActivity;
import com.lorvotec.activities.product.ProductActivity;
import com.lorvotec.activities.search.SearchActivity;
import com.lorvotec.activities.settings.SettingsActivity;
import com.lorvotec.data.Prefs;
import com.lorvotec.data.model.AuthResponse;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.model.Product;
import com.lorvotec.eventbus.UserLoggedIn;
import com.lorvotec.helpers.MainCategoryItemDecoration;
import com.google.android.material.navigation.NavigationView;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainDrawerCallback, NavigationHeaderViewHolder.NavigationHeaderCallback, HomePageAdapter.CategoryItemsCallback {
    private static final int RC_LOGIN = 52;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.searchButton)
    ImageView searchIcon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.menuButton)
    ImageView menuButton;
    @BindView(R.id.menuContainer)
    FrameLayout menuContainer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private NavigationHeaderViewHolder navigationHeaderViewHolder;
    private MainViewModel viewModel;
    private HomePageAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Both setup calls run before the observers are added, because the category observer uses
        // adapter and the drawer refresh uses the header holder.
        initNavigationMenu();
        initRecycler();

        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        viewModel.getCategoryListLiveData().observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categoryList) {
                // Each emitted list replaces the adapter's list wholesale.
                adapter.setCategoryList(categoryList);
            }
        });
        viewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True shows the progress bar; false removes it from the layout with GONE rather
                // than just hiding it.
                if (aBoolean) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.main_activity_status_bar_tint);
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the drawer views can be updated
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecieved(UserLoggedIn userLoggedIn) {
        toggleNavItemViewVisibiltyByLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.floatActionButton)
    public void onAddProductFloatButtonClick() {
        checkLoginAndPerform(() -> AddProductActivity.start(this));
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press, and only a closed drawer lets the activity handle
        // it.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else
            super.onBackPressed();
    }

    private void initNavigationMenu() {
        // Setting the drawer width to the screen width in pixels makes the open drawer cover the
        // whole screen.
        int w = getResources().getDisplayMetrics().widthPixels;
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navView.getLayoutParams();
        params.width = w;
        navView.setLayoutParams(params);
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                onItemNavigationClicked(item);
                // Returning true marks the tapped item as handled and selected.
                return true;
            }
        });
        View headerView = navView.getHeaderView(0);
        navigationHeaderViewHolder = new NavigationHeaderViewHolder(headerView);
        navigationHeaderViewHolder.setNavigationHeaderCallback(this);
        // Runs after navigationHeaderViewHolder is assigned, because the refresh writes into it.
        toggleNavItemViewVisibiltyByLogin();
    }

    private void toggleNavItemViewVisibiltyByLogin() {
        try {
            AuthResponse user = Prefs.getInstance().getAuthResponse();
            // The login state is simply whether an auth response is stored; any exception while
            // reading or applying it is logged and the drawer is left as it was.
            boolean isLoggedIn = user != null;
            if (isLoggedIn)
                navigationHeaderViewHolder.setUser(user.getCustomer());
            else
                navigationHeaderViewHolder.setLogoutState();

            navView.getMenu().findItem(R.id.logout).setVisible(isLoggedIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onItemNavigationClicked(MenuItem item) {
        // The drawers close before any action, including for ids with no case, which then do
        // nothing else.
        drawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case R.id.settings:
                checkLoginAndPerform(() -> SettingsActivity.start(this));
                break;
            case R.id.myLastViews:
                checkLoginAndPerform(() -> LastViewsActivity.start(this));
                break;
            case R.id.myAds:
                checkLoginAndPerform(() -> MyProductsActivity.start(this));
                break;
            // Logout and About are the only entries not passed through checkLoginAndPerform.
            case R.id.logout:
                logout();
                break;
            case R.id.aboutUs:
                AboutActivity.start(this);
                break;
            case R.id.favorite:
                checkLoginAndPerform(() -> FavoriteActivity.start(this));
                break;
        }
    }

    private void logout() {
        // Clearing the stored auth response makes the refresh below see a logged-out state and
        // hide the logout item.
        Prefs.getInstance().removeAuthResponse();
        toggleNavItemViewVisibiltyByLogin();
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new HomePageAdapter();
        adapter.setCategoryItemsCallback(this);
        recyclerView.setAdapter(adapter);
        // The decoration spaces category rows by the item_category_margins dimension.
        recyclerView.addItemDecoration(new MainCategoryItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_category_margins)));
    }

    @OnClick(R.id.searchButton)
    public void onSearchIconClick() {
        SearchActivity.start(this);
    }

    @OnClick(R.id.menuButton)
    public void onMenuButtonClick() {
        // Opens the drawer only when it is closed.
        if (!drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onCategoryClick(Category category) {
        // Only the category id is passed on, while a product click passes the whole product
        // object.
        ProductsActivity.start(this, category.getId());
    }

    @Override
    public void onProductClick(Product product) {
        ProductActivity.start(this, product);
    }

    @Override
    public void onBackButton() {
        // Both back callbacks go through onBackPressed, so an open drawer is closed before the
        // activity can finish.
        onBackPressed();
    }

    @Override
    public void onAddProductClick() {
        // Closes the drawer first, then uses the same login-gated start as the floating add
        // button.
        drawerLayout.closeDrawers();
        checkLoginAndPerform(() -> AddProductActivity.start(this));
    }

    @Override
    public void onNavigationBackButtonClick() {
        onBackPressed();
    }
}
