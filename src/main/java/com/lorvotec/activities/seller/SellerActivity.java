/*
 * Shows a seller's profile and products. The seller id comes from the launching intent, and the
 * view model downloads the profile once for that id. When the profile arrives, bindViews fills in
 * the name, avatar and phone. It then installs a cover-flow ViewPager whose
 * SellerProductsPagerAdapter inflates one card per product, with an image, city, price, name and
 * favorite checkbox. Tapping a card opens ProductActivity. Toggling the checkbox goes through
 * checkLoginAndPerform: one runnable sends the favorite request and the other reverts the
 * checkbox. The loading LiveData drives the progress bar.
 */
package com.lorvotec.activities.seller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.GlideApp;
import com.lorvotec.R;
import com.lorvotec.activities.BaseActivity;
import com.lorvotec.activities.product.ProductActivity;
import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Customer;
import com.lorvotec.data.model.Image;
import com.lorvotec.data.model.Product;
import com.lorvotec.data.model.SellerProfile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PagerContainer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellerActivity extends BaseActivity {

    /**
     * The intent extra key under which start stores the seller id and onCreate reads it.
     */
    public static final String EXTRA_SELLER_ID = "extra_seller_id";
    @BindView(R.id.profileImageView)
    CircleImageView profileImageView;
    @BindView(R.id.sellerNameTextView)
    TextView sellerNameTextView;
    @BindView(R.id.addressTextView)
    TextView addressTextView;
    @BindView(R.id.phoneTextView)
    TextView phoneTextView;
    @BindView(R.id.secondaryPhoneTextView)
    TextView secondaryPhoneTextView;
    @BindView(R.id.moreProductFromSellerTextView)
    TextView moreProductFromSellerTextView;
    @BindView(R.id.productsViewPager)
    ViewPager productsViewPager;
    @BindView(R.id.productsViewPagerContainer)
    PagerContainer productsViewPagerContainer;
    @BindView(R.id.sellerLayout)
    LinearLayout sellerLayout;
    @BindView(R.id.progress_circular_bar)
    ProgressBar progressCircularBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The last profile the view model delivered. bindViews reads it, so it must be set before
     * bindViews is called.
     */
    private SellerProfile sellerProfile;
    int sellerID;

    public static void start(Activity activity, int sellerId) {
        Intent intent = new Intent(activity, SellerActivity.class);
        intent.putExtra(EXTRA_SELLER_ID, sellerId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller);
        ButterKnife.bind(this);
        initToolBar();

        // getIntExtra returns 0 when the extra is missing, so 0 is treated as "no seller" and the
        // screen closes without loading anything.
        sellerID = getIntent().getIntExtra(EXTRA_SELLER_ID, 0);

        if (sellerID == 0) {
            finish();
            return;
        }

        // Observing the profile is what starts the download. getSellerProfileMutableLiveData
        // fetches only on its first call for this ViewModel, so after a rotation the stored
        // profile is redelivered instead of fetched again.
        SellerActivityViewModel sellerActivityViewModel = ViewModelProviders.of(this).get(SellerActivityViewModel.class);
        sellerActivityViewModel.getSellerProfileMutableLiveData(sellerID)
                .observe(this, new SellerProfileLiveDataObserver());
        sellerActivityViewModel.getLoadingLiveData().observe(this, new LoadingLiveDataObserver());
    }

    private class LoadingLiveDataObserver implements Observer<Boolean> {
        @Override
        public void onChanged(Boolean isLoading) {
            if (isLoading) {
                progressCircularBar.setVisibility(View.VISIBLE);
            } else {
                progressCircularBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores each delivered profile, then rebuilds every view from it.
     */
    private class SellerProfileLiveDataObserver implements Observer<SellerProfile> {
        @Override
        public void onChanged(SellerProfile sellerProfile) {
            SellerActivity.this.sellerProfile = sellerProfile;
            bindViews();
        }
    }

    private void bindViews() {
        // The seller section is shown only once a profile has arrived.
        sellerLayout.setVisibility(View.VISIBLE);
        Customer seller = sellerProfile.getSeller();
        // With no seller object, the name, avatar and phone views keep their layout defaults, but
        // the product pager is still built.
        if (seller != null) {
            sellerNameTextView.setText(seller.getName());
            moreProductFromSellerTextView.setText
                    (String.format(getString(R.string.more_product_from_x), seller.getName()));

            GlideApp
                    .with(this)
                    .load("https://www.marketplace.example/" + seller.getImage())
                    .into(profileImageView);

            // A null phone leaves phoneTextView with its layout visibility. It is made visible
            // only when a number exists.
            if (seller.getPhone() != null) {
                phoneTextView.setVisibility(View.VISIBLE);
                phoneTextView.setText(seller.getPhone());
            }
        }
        // A new adapter is built from the profile's product list on every delivery.
        productsViewPager.setAdapter
                (new SellerProductsPagerAdapter(this, sellerProfile.getProducts()));

        // Applies the cover-flow page transform with an overlap margin taken from resources. Pages
        // are scaled, but neither spaced nor rotated.
        new CoverFlow.Builder()
                .with(productsViewPager)
                .pagerMargin(getResources()
                        .getDimensionPixelSize(R.dimen.seller_products_pager_overlap_margin))
                .scale(0.2f)
                .spaceSize(0f)
                .rotationY(0f)
                .build();

        // Keeps up to four pages on each side of the current one attached, so neighbouring cards
        // stay built while swiping.
        productsViewPager.setOffscreenPageLimit(4);


        // Posting delays this work until the pager has been laid out. The runnable takes page 0's
        // view, the pager's first child, and sets its card elevation to 8. Any failure, such as an
        // empty list or a missing card view, is only printed.
        productsViewPager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ViewCompat.setElevation(productsViewPager.getChildAt(0)
                            .findViewById(R.id.card_view), 8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the number back from the visible text and opens the dialer with it, without placing
     * the call. The number is sent as a tel URI.
     */
    @OnClick(R.id.phoneTextView)
    public void onPhoneTextViewClick() {
        String phoneString = phoneTextView.getText().toString();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneString, null));
        startActivity(intent);
    }

    /**
     * Each page's key object is the inflated view itself. That is why isViewFromObject compares by
     * identity and destroyItem casts the object back to a View to remove it.
     */
    public class SellerProductsPagerAdapter extends PagerAdapter {

        Context context;
        LayoutInflater inflater;
        List<Product> productList;

        public SellerProductsPagerAdapter(Context context, List<Product> productList) {
            this.context = context;
            this.productList = productList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return productList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.item_product_of_seller, container, false);
            bindView(view, productList.get(position));
            container.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the argument of this instantiateItem call, so each card opens
                    // the product it was built for.
                    ProductActivity.start(SellerActivity.this, productList.get(position));
                }
            });
            return view;
        }

        /**
         * Each field is wrapped in its own try block, so a failure in one, such as a missing city
         * or an empty language list, is printed and leaves the others filled.
         */
        private void bindView(View view, Product product) {
            ImageView productImageView = view.findViewById(R.id.productImageView);
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            TextView productNameTextView = view.findViewById(R.id.productNameTextView);
            TextView cityNameTextView = view.findViewById(R.id.cityNameTextView);
            TextView productPriceTextView = view.findViewById(R.id.productPriceTextView);

            CardView cardView = view.findViewById(R.id.card_view);
            ViewCompat.setElevation(cardView, 8);

            try {
                // A product with no city, or a city without a name, hides the city line instead of
                // showing empty text.
                if (product.getCity() == null || product.getCity().getName() == null) {
                    cityNameTextView.setVisibility(View.GONE);
                } else {
                    cityNameTextView.setVisibility(View.VISIBLE);
                    cityNameTextView.setText(product.getCity().getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The price is shown as its string form followed by the shekel sign, for example 25
            // becomes "25 ₪".
            productPriceTextView.setText(product.getPrice() + " ₪");
            try {
                String imageUrl = getFirstImageOfProductUrl(product);
                // A null URL means no image path was found, so the default product drawable loads
                // directly. Otherwise that drawable serves as the placeholder while the remote
                // image loads.
                if (imageUrl == null) {
                    GlideApp
                            .with(view)
                            .load(R.drawable.ic_default_product)
                            .into(productImageView);
                } else {
                    GlideApp
                            .with(view)
                            .load(imageUrl)
                            .placeholder(R.drawable.ic_default_product)
                            .into(productImageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The product name is taken only from the first productlangs entry. If that list
                // is empty the name stays unset.
                productNameTextView.setText(product.getProductlangs().get(0).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is removed before setChecked so that showing the stored favorite state
            // does not count as a user toggle and send a request.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(product.getIsfavorit() == 1);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The first runnable sends the favorite request for this product. The second
                    // undoes the checkbox change.
                    checkLoginAndPerform(new Runnable() {
                                             @Override
                                             public void run() {
                                                 addToFavorite(product);
                                             }
                                         },
                            () -> {
                                // Revert the toggle without re-triggering this listener
                                checkBox.setOnCheckedChangeListener(null);
                                checkBox.setChecked(!checkBox.isChecked());
                                // Inside the lambda, this is the enclosing listener, so the same
                                // listener is reattached and later toggles behave as before the revert.
                                checkBox.setOnCheckedChangeListener(this);
                            });
                }
            });
        }

        /**
         * Walks the images in order and returns a URL for the first one with any non-null path.
         * Within each image it prefers image, then image200, then image700. For example, if the
         * first image has all three null and the second has only image200, the second's image200
         * path is used. It returns null when the list is null, empty or has no paths at all.
         */
        private String getFirstImageOfProductUrl(Product product) {
            if (product.getImages() != null && !product.getImages().isEmpty()) {
                for (Image image : product.getImages()) {
                    if (image.getImage() != null) {
                        return "https://www.marketplace.example/" + image.getImage();
                    } else if (image.getImage200() != null) {
                        return "https://www.marketplace.example/" + image.getImage200();
                    } else if (image.getImage700() != null) {
                        return "https://www.marketplace.example/" + image.getImage700();
                    }
                }
            }
            return null;
        }
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        // These calls require the support action bar set on the line above.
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

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Enqueues the favoriteProduct request keyed by product id, so the network work runs off the
     * main thread.
     */
    final void addToFavorite(Product product) {
        LorvotecApi
                .getRoutes()
                .favoriteProduct(product.getId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }
}
