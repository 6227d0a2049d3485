/*
 * Shows a full-screen, swipeable pager of zoomable images loaded from URL strings passed in the
 * launching Intent. start packs the array and the start index as extras. onCreate reads them back,
 * closes at once if no array was passed, and otherwise hands the array to an inner PagerAdapter.
 * The adapter inflates one PhotoView page per URL when the pager needs it, loads the image with
 * Glide, and removes the page when the pager discards it.
 */
package com.lorvotec.activities.zoom_image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotec.GlideApp;
import com.lorvotec.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ZoomImagesActivity extends AppCompatActivity {

    /**
     * These keys are shared by start and onCreate; changing one side without the other makes
     * onCreate find no images and finish.
     */
    public static final String EXTRA_IMAGES_ARRAY = "extra_images_array";
    public static final String EXTRA_START_FROM_POSITION = "extra_start_from_position";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] imagesArray;
    private int startFromPosition;

    public static void start(Activity activity, String[] imagesArray, int startFromPosition) {
        activity.startActivity(new Intent(activity, ZoomImagesActivity.class)
                .putExtra(EXTRA_IMAGES_ARRAY, imagesArray)
                .putExtra(EXTRA_START_FROM_POSITION, startFromPosition)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_images);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        imagesArray = getIntent().getStringArrayExtra(EXTRA_IMAGES_ARRAY);
        // Defaults to the first page when the extra is absent.
        startFromPosition = getIntent().getIntExtra(EXTRA_START_FROM_POSITION, 0);

        if (imagesArray == null) {
            // Images url array is null, nothing to show
            finish();
        } else {
            // Images url array is not null, setup view pager
            viewpager.setAdapter(new ZoomImagePagerAdapter(imagesArray, this));
            // Set after the adapter so the index refers to the pages just supplied; ViewPager
            // clamps an out-of-range index into the valid range.
            viewpager.setCurrentItem(startFromPosition);
        }
    }

    private class ZoomImagePagerAdapter extends PagerAdapter {

        private String[] imagesArray;
        private LayoutInflater inflater;

        public ZoomImagePagerAdapter(String[] imagesArray, Context context) {
            this.imagesArray = imagesArray;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // An empty array gives zero pages, which leaves the pager blank instead of finishing
            // the activity.
            return imagesArray.length;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the page root returned by instantiateItem, so this undoes the addView
            // made there.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // attachToRoot is false because the page is added to the container explicitly below.
            View zoomImageItemLayout = inflater.inflate(R.layout.item_zoom_image, container, false);
            PhotoView photoView = zoomImageItemLayout.findViewById(R.id.photo_view);
            // Glide ties the load to the lifecycle of the view's host, so a pending load stops
            // when that host is destroyed.
            GlideApp.with(photoView)
                    .load(imagesArray[position])
                    .into(photoView);
            container.addView(zoomImageItemLayout);
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return zoomImageItemLayout;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
