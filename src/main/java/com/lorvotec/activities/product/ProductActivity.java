/*
 * Shows the details of one product. The launcher stores the product and passes only its id.
 * onCreate reads that id and asks ProductActivityViewModel to download the product. Each product
 * the view model publishes is drawn by bindViews and reported by addToLastViews, and a second
 * LiveData drives the progress bar. From the drawn screen the user can page through images and tap
 * one to open a zoom screen, toggle a favorite through a login check, or open a dialog that dials
 * the seller or opens the seller page.
 */
package com.lorvotec.activities.product;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.GlideApp;
import com.lorvotec.R;
import com.lorvotec.activities.BaseActivity;
import com.lorvotec.activities.category_products.ProductsActivity;
import com.lorvotec.activities.seller.SellerActivity;
import com.lorvotec.activities.zoom_image.ZoomImagesActivity;
import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Image;
import com.lorvotec.data.model.ProdTypeAttribute;
import com.lorvotec.data.model.Product;
import com.lorvotec.data.snappydb.LorvotecSnappyDB;
import com.lorvotec.helpers.OnPagerImageClickListener;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivity extends BaseActivity implements OnPagerImageClickListener {
    /**
     * Intent key that carries the product id. A missing value reads back as 0, which onCreate
     * treats as no product.
     */
    public static final String EXTRA_PRODUCT_ID = "extra:product:id";
    private static final String TAG = ProductsActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Id from the launching intent. The last-views and favorite requests also use it, so they
     * target the id that was passed rather than a field of the downloaded product.
     */
    int productId;
    @BindView(R.id.productImageView)
    ImageView productImageView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.sellerNameTextView)
    TextView sellerNameTextView;
    @BindView(R.id.sellerNameLayout)
    LinearLayout sellerNameLayout;
    @BindView(R.id.productNameTextView)
    TextView productNameTextView;
    @BindView(R.id.cityNameTextView)
    TextView cityNameTextView;
    @BindView(R.id.productPriceTextView)
    TextView productPriceTextView;
    @BindView(R.id.imagesPager)
    ViewPager imagesPager;
    @BindView(R.id.spring_dots_indicator)
    SpringDotsIndicator springDotsIndicator;
    @BindView(R.id.moreInfoRecycler)
    RecyclerView moreInfoRecycler;
    @BindView(R.id.dateTextView)
    TextView dateTextView;
    @BindView(R.id.phoneTextView)
    TextView phoneTextView;
    @BindView(R.id.productDescriptionTextView)
    TextView productDescriptionTextView;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    /**
     * Latest product from the view model. It is set only by the LiveData observer and is null
     * until the first download succeeds.
     */
    Product product;
    /**
     * The seller dialog while it is showing, or null once dismissed. The list click handler checks
     * it before dismissing.
     */
    AlertDialog sellerOptionDialog;
    private ProductActivityViewModel viewModel;

    /**
     * Saves the product through LorvotecSnappyDB and puts only its id in the intent. The screen then
     * downloads the full product by that id.
     */
    public static void start(Activity activity, Product product) {
        LorvotecSnappyDB.getInstance().saveProduct(product);
        Intent intent = new Intent(activity, ProductActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, product.getId());
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);
        // getIntExtra returns 0 when the extra is absent, so an intent without an id closes the
        // screen before any view model or request is set up. The return keeps the rest of onCreate
        // from running on a finishing activity.
        if (productId == 0){
            finish();
            return;
        }
        initToolBar();
        viewModel = ViewModelProviders.of(this).get(ProductActivityViewModel.class);
        // Every product the view model publishes rebinds all views and sends another last-views
        // report. After a rotation the new observer receives the held value, so both steps run
        // again.
        viewModel.getProductMutableLiveData().observe(this, new Observer<Product>() {
            @Override
            public void onChanged(Product data) {
                product = data;
                bindViews();
                addToLastViews();
            }
        });
        viewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean booleanValue) {
                // The value is true from the moment downloadProduct enqueues the request until a
                // response arrives.
                progressBar.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
            }
        });
        // This runs on every onCreate, including after a configuration change, so the product is
        // fetched again each time.
        viewModel.downloadProduct(productId);
    }

    @OnClick(R.id.sellerNameLayout)
    public void onSellerNameLayoutClick() {
        // Formats the seller's name into the title resource. The dismiss listener clears
        // sellerOptionDialog so the list handler never dismisses a dialog that is already gone.
        sellerOptionDialog = new AlertDialog.Builder(this)
                .setTitle(String.format(getString(R.string.seller_accout), product.getCustomer().getName()))
                .setView(getDialogView())
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sellerOptionDialog = null;
                    }
                })
                .create();
        sellerOptionDialog.show();
    }

    /**
     * Builds the dialog body, a list whose row order must match the switch below. Row 0 dials the
     * customer's phone and row 1 opens SellerActivity for the product's customer id.
     */
    private View getDialogView() {
        List<String> dialogLabels = new ArrayList<>();
        dialogLabels.add(getString(R.string.call_the_seller));
        dialogLabels.add(getString(R.string.open_seller_page));

        // Inflated without a parent because the dialog supplies the container through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.item_seller_click_options, null);
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(new SampleListAdapter(this,
                dialogLabels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Closes the dialog before acting so it is not left on screen behind the dialer or
                // the seller page.
                if (sellerOptionDialog != null){
                    sellerOptionDialog.dismiss();
                }
                switch (position) {
                    case 0:
                        callSeller(product.getCustomer().getPhone());
                        break;
                    case 1:
                        SellerActivity.start(ProductActivity.this, product.getCustomerId());
                        break;
                }
            }
        });
        return view;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     * Uri.fromParts builds a tel URI from the raw number and escapes characters as needed.
     */
    private void callSeller(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
        startActivity(intent);
    }

    /**
     * Reports this product id as viewed. The response and any failure are ignored, so nothing on
     * screen depends on the result.
     */
    private void addToLastViews() {
        LorvotecApi.getRoutes().addToLastViews(productId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Draws the product into the views. Each section sits in its own try block, so a missing part
     * such as a null customer or an empty productlangs list leaves only that section blank. The
     * price, checkbox and image pager lie outside these blocks.
     */
    private void bindViews() {
        // The content becomes visible as soon as a product exists, even if some sections below
        // fail.
        layout.setVisibility(View.VISIBLE);
        try {
            sellerNameTextView.setText(product.getCustomer().getName());
            phoneTextView.setText(product.getCustomer().getPhone());
            phoneLayout.setVisibility(View.VISIBLE);
            phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials whatever text the phone view holds, which is the customer phone set
                    // just above.
                    callSeller(phoneTextView.getText().toString());
                }
            });
            dateTextView.setText(product.getCreatedAt());

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Hides the city view when the city or its name is missing, and shows it again when a
            // later product has one.
            if (product.getCity() != null && product.getCity().getName() != null) {
                cityNameTextView.setVisibility(View.VISIBLE);
                cityNameTextView.setText(product.getCity().getName());
            } else {
                cityNameTextView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text is the price, a space and a currency symbol; for example, a price of 120 shows
        // as 120 followed by the symbol.
        productPriceTextView.setText(product.getPrice() + " \u20aa");
        try {
            // The name and description come only from the first productlangs entry.
            productNameTextView.setText(product.getProductlangs().get(0).getName());
            // Hides the description view when the description is null or empty.
            if (product.getProductlangs().get(0).getDescription() != null && !product.getProductlangs().get(0).getDescription().equals("")) {
                productDescriptionTextView.setText(product.getProductlangs().get(0).getDescription());
            } else {
                productDescriptionTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The attribute rows also come from the first productlangs entry. A new adapter and
            // layout manager are set on every bind.
            List<ProdTypeAttribute> allAttributes = product.getProductlangs().get(0).getAllAttributes();
            ProductAttrsAdapter adapter = new ProductAttrsAdapter();
            adapter.setAllAttributes(allAttributes);
            moreInfoRecycler.setAdapter(adapter);
            moreInfoRecycler.setLayoutManager(new LinearLayoutManager(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes the listener before setting the initial state so that drawing the product does
        // not send a favorite request. A getIsfavorit value of 1 means checked, and any other
        // value means unchecked.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(product.getIsfavorit() == 1);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A user change runs setFavorite through checkLoginAndPerform. The second lambda
                // undoes the visual toggle when the action is not taken.
                checkLoginAndPerform(
                        ProductActivity.this::setFavorite,
                        () -> {
                            // Not logged in: revert the checkbox without re-triggering this listener
                            checkbox.setOnCheckedChangeListener(null);
                            checkbox.setChecked(!checkbox.isChecked());
                            // Inside the lambda, this refers to the enclosing anonymous listener,
                            // so the same listener is reattached after the silent revert.
                            checkbox.setOnCheckedChangeListener(this);
                        }
                );
            }
        });
        // Each bind creates a new pager adapter. The activity is its click listener so taps open
        // the zoom screen, and the dots indicator is attached after the adapter so it sees the
        // page count.
        ImagesPagerAdapter adapter = new ImagesPagerAdapter(product.getImages(), LayoutInflater.from(this));
        adapter.setOnPagerImageClickListener(this);
        imagesPager.setAdapter(adapter);
        springDotsIndicator.setViewPager(imagesPager);
    }

    /**
     * Sends a favorite request for productId. The checkbox already shows the new state, and
     * neither the response nor a failure changes it.
     */
    final void setFavorite() {
        LorvotecApi.getRoutes().favoriteProduct(productId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled as back in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setLogo(R.drawable.toolbar_lorvotec_logo);
    }

    @Override
    public boolean onNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow arrives as android.R.id.home and acts like the back button. Other items
            // go to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns each image's relative path into a full URL on the site's base address, keeping list
     * order, then opens the zoom screen at the tapped page. For example, tapping the second of
     * three images passes three URLs and position 1.
     */
    @Override
    public void onPagerImageClick(List<Image> imageList, int position) {
        String[] res = new String[imageList.size()];
        for (int i = 0; i < imageList.size(); i++) {
            res[i] = "https://www.marketplace.example/" + imageList.get(i).getImage();
        }
        ZoomImagesActivity.start(this, res, position);
    }

    /**
     * Pages one ImageView per product image. Each page view is itself the key returned from
     * instantiateItem, which is why isViewFromObject compares by identity and destroyItem removes
     * the key as a view.
     */
    public static class ImagesPagerAdapter extends PagerAdapter {
        List<Image> imageList;
        LayoutInflater inflater;
        /**
         * Optional; while it is null, taps on images do nothing.
         */
        OnPagerImageClickListener onPagerImageClickListener;

        public ImagesPagerAdapter(List<Image> imageList, LayoutInflater inflater) {
            this.imageList = imageList;
            this.inflater = inflater;
        }

        public void setOnPagerImageClickListener(OnPagerImageClickListener onPagerImageClickListener) {
            this.onPagerImageClickListener = onPagerImageClickListener;
        }

        @Override
        public int getCount() {
            return imageList.size();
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
            // Inflated with attachToRoot false and then added to the container below, because
            // instantiateItem must add its own view. Glide shows the default product drawable
            // until the image loads.
            ImageView view = (ImageView) inflater.inflate(R.layout.product_images_pager_item_image, container, false);
            GlideApp.with(view)
                    .load("https://www.marketplace.example/" + imageList.get(position).getImage())
                    .placeholder(R.drawable.ic_default_product)
                    .into(view);
            // The listener captures this page's position and reports it together with the whole
            // list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPagerImageClickListener != null) {
                        onPagerImageClickListener.onPagerImageClick(imageList, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }
    }

    /**
     * Shows each label as one text row using the platform's simple list item layout.
     */
    private static final class SampleListAdapter extends ArrayAdapter<String> {
        public SampleListAdapter(Context context, List<String> labels) {
            super(context, android.R.layout.simple_list_item_1, labels);
        }
    }
}
