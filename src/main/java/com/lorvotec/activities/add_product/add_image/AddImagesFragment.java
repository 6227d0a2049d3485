/*
 * Lets the user pick product images from the device gallery, shows them in a grid and hands the
 * chosen list to the host activity. A tap on the large add image checks storage permissions and,
 * once both are granted, opens the picker. The picker's result comes back through
 * onActivityResult, which merges the new picks into the adapter's list. The adapter and the
 * fragment share one list object: the fragment reads it, replaces it and removes entries from it
 * in place, while the adapter calls back into removeImage and addMoreImages. The done button
 * passes the list to the host only when the list holds images and the host implements the
 * callback.
 */
package com.lorvotec.activities.add_product.add_image;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.R;
import com.lorvotec.activities.add_product.AddProductActivity;
import com.lorvotec.activities.add_product.AddProductFragmentsCallback;
import com.lorvotec.helpers.GifSizeFilter;
import com.lorvotec.helpers.Glide4Engine;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static android.app.Activity.RESULT_OK;

public class AddImagesFragment extends Fragment implements ImagesAdapterCallback {
    /**
     * Only identifies the picker result in onActivityResult; results with any other request code
     * are ignored there.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGES = 69;

    /**
     * Null until the first non-empty pick. After setImagesList it is the same object the adapter
     * holds, so removals made in removeImage also show up here.
     */
    private List<String> imageList;
    private ImagesAdapter adapter;

    /**
     * Null unless the host activity implements this interface, and reset to null on detach.
     */
    AddProductFragmentsCallback.AddImagesFragmentCallback fragmentCallback;

    @BindView(R.id.addImageBig)
    ImageView addImageBig;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.done_button)
    Button addButton;

    public static AddImagesFragment getInstance() {
        return new AddImagesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_images, container, false);
        // Binding fills the annotated views and click handlers and must run before initRecycler,
        // which uses recyclerView. The host is cast to AddProductActivity, so this fragment only
        // works inside that activity.
        ButterKnife.bind(this, rootView);
        ((AddProductActivity)getActivity()).setActionBarTitle(getString(R.string.add_product_add_images_title));

        initRecycler();
        return rootView;
    }

    private void initRecycler() {
        // The new adapter starts with an empty list, so the grid shows nothing, not even the add
        // tile, until a pick succeeds.
        adapter = new ImagesAdapter();
        adapter.setAdapterCallback(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(context instanceof AddProductFragmentsCallback.AddImagesFragmentCallback) {
            fragmentCallback = (AddProductFragmentsCallback.AddImagesFragmentCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        fragmentCallback = null;
    }

    @OnClick(R.id.done_button)
    public void onDoneButtonClick() {
        // Needs both a non-empty list and an attached host; otherwise the click does nothing.
        if((imageList != null && !imageList.isEmpty()) && fragmentCallback != null) {
            fragmentCallback.onAddImagesDoneButtonClick(imageList);
        }
    }

    @OnClick(R.id.addImageBig)
    public void onAddImageBigClick() {
        // Both storage permissions are checked together. The picker opens only if every one is
        // granted; otherwise nothing visible happens.
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            requestImages();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                    }
                })
                .check();
    }

    private void requestImages() {
        // Allows up to 20 images with numbered selection, uses 0.85-scale thumbnails loaded
        // through Glide4Engine, and passes 320, 320 and 5 * Filter.K * Filter.K to GifSizeFilter.
        // The result returns under REQUEST_CODE_CHOOSE_IMAGES.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(20)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_CHOOSE_IMAGES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_CHOOSE_IMAGES && resultCode == RESULT_OK) {
            List<String> imageUris = Matisse.obtainPathResult(data);
            if(imageUris != null && imageUris.size() > 0) {
                // get a full list of images
                imageList = adapter.getImagesList();
                // LinkedHashSet keeps first-seen order and drops repeats. For example, existing
                // [a, b] plus picked [b, c] gives [a, b, c].
                Set<String> totalList = new LinkedHashSet<>(imageList); // get unique images
                totalList.addAll(imageUris);

                // A new list replaces the adapter's list, and setImagesList refreshes the whole
                // grid.
                imageList = new ArrayList<>(totalList);
                adapter.setImagesList(imageList);

                if(imageList.isEmpty()) {
                    addImageBig.setVisibility(View.VISIBLE);
                } else {
                    addImageBig.setVisibility(View.GONE);
                }
            } else {
                // A null or empty pick result wipes every image already shown and brings the big
                // add image back.
                adapter.clearList();
                addImageBig.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void removeImage(String photoUrl, int position) {
        // This local shadows the field and is the adapter's own list, so removing from it changes
        // the grid's data directly, before any notify call.
        List<String> imageList = adapter.getImagesList();
        // The row is located by url rather than by the passed position. remove(Object) drops the
        // same first occurrence that indexOf found.
        int foundAt = imageList.indexOf(photoUrl);
        if(foundAt > -1) {
            imageList.remove(photoUrl);

            // Removing the last image drops the row count from 2 to 0, because the add tile
            // disappears too. A single notifyItemRemoved would not match that, so the whole grid
            // is refreshed and the big add image returns.
            if(imageList.isEmpty()) {
                adapter.notifyDataSetChanged();
                addImageBig.setVisibility(View.VISIBLE);
            } else {
                // Otherwise exactly one row leaves. For example, removing b from [a, b, c] gives
                // foundAt 1, the count goes from 4 to 3, and the add tile shifts up.
                adapter.notifyItemRemoved(foundAt);
            }
        }
    }

    @Override
    public void addMoreImages() {
        // Goes straight to the picker without the permission check. It is reached from the add
        // tile, which appears only after a successful pick.
        requestImages();
    }
}
