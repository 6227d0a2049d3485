/*
 * Exercises the product detail screen for a product id passed as an intent extra. It covers the
 * offline spinner, drawn fields and attributes, the server-side view record, favourites gated on
 * sign-in, and the seller dialog, phone and image taps that start other screens. Started intents
 * are read back through Robolectric's shadow of the activity. `open` is public and static, and
 * waits until the product layout is shown.
 */
package com.lorvotec.activities.product;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.activities.seller.SellerActivity;
import com.lorvotec.activities.signup.SignUpActivity;
import com.lorvotec.activities.zoom_image.ZoomImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest extends ServerTestBase {

    /**
     * Returns only once the content layout is visible, so callers can read fields right away.
     */
    public static ProductActivity open(int productId) {
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class,
                new Intent().putExtra(ProductActivity.EXTRA_PRODUCT_ID, productId)).setup().get();
        waitFor(() -> activity.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void withoutConnectionTheSpinnerStops() {
        // Offline, the content layout is never shown, so this builds the activity directly rather
        // than through `open`. It then waits for the progress bar to be hidden.
        goOffline();
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class,
                new Intent().putExtra(ProductActivity.EXTRA_PRODUCT_ID, 1)).setup().get();
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    @Test
    public void drawsTheProductAndReportsTheView() {
        // Signing in first makes opening the product count as a view for this customer.
        signIn("seed-token-sara");
        ProductActivity activity = open(1);
        assertEquals("تويوتا كورولا 2018", text(activity, R.id.productNameTextView));
        // The price shows the amount followed by the shekel sign.
        assertEquals("45000 ₪", text(activity, R.id.productPriceTextView));
        assertEquals("رام الله", text(activity, R.id.cityNameTextView));
        assertEquals("أحمد خليل", text(activity, R.id.sellerNameTextView));
        // The image pager has three pages, and five attribute rows are listed. The second row
        // pairs the model attribute with its value.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.imagesPager)).getAdapter().getCount());
        RecyclerView attributes = activity.findViewById(R.id.moreInfoRecycler);
        assertEquals(5, attributes.getAdapter().getItemCount());
        assertEquals("الطراز", text(attributes.getChildAt(1), R.id.attrName));
        assertEquals("كورولا", text(attributes.getChildAt(1), R.id.attrValue));
        // Exactly one last-view entry appears on the server for this customer.
        waitFor(() -> server.customerByEmail("sara@example.com").getAsJsonArray("last_views").size() == 1);
    }

    @Test
    public void favouriteIsRevertedWhenSignedOutAndSentWhenSignedIn() {
        ProductActivity activity = open(2);
        CheckBox favourite = activity.findViewById(R.id.checkbox);
        // Signed out, the tap is reverted, so the box ends unchecked, and the sign-up screen is
        // started.
        favourite.performClick();
        assertFalse(favourite.isChecked());
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("seed-token-ahmad");
        favourite.performClick();
        // Signed in, the same tap is sent, and the customer's favourites grow from one to two.
        waitFor(() -> server.customerByEmail("ahmad@example.com").getAsJsonArray("favorites").size() == 2);
    }

    @Test
    public void sellerDialogPhoneAndImageOpenTheirScreens() {
        ProductActivity activity = open(1);
        // Tapping the seller opens a dialog whose list offers two actions. Position 0 dials the
        // seller's number through `ACTION_DIAL`.
        activity.findViewById(R.id.sellerNameLayout).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.listView);
        shadowOf(options).performItemClick(0);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0599000001", dial.getData().toString());

        // Idling runs the queued main-thread work before the dialog is opened a second time.
        idle();
        activity.findViewById(R.id.sellerNameLayout).performClick();
        options = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.listView);
        // Position 1 opens the seller screen with seller id 1.
        shadowOf(options).performItemClick(1);
        Intent seller = shadowOf(activity).getNextStartedActivity();
        assertEquals(SellerActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals(1, seller.getIntExtra(SellerActivity.EXTRA_SELLER_ID, 0));

        // The phone row dials the same number directly, without a dialog.
        activity.findViewById(R.id.phoneLayout).performClick();
        assertEquals("tel:0599000001", shadowOf(activity).getNextStartedActivity().getData().toString());

        ViewPager pager = activity.findViewById(R.id.imagesPager);
        // Idling after `setCurrentItem(1)` lets the pager lay out its pages before child 1 is
        // tapped.
        pager.setCurrentItem(1);
        idle();
        pager.getChildAt(1).performClick();
        // The zoom screen must start at position 1 and receive all three image addresses in pager
        // order.
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomImagesActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(1, zoom.getIntExtra(ZoomImagesActivity.EXTRA_START_FROM_POSITION, -1));
        assertArrayEquals(new String[]{"https://www.marketplace.example/uploads/products/1-1.jpg",
                        "https://www.marketplace.example/uploads/products/1-2.jpg", "https://www.marketplace.example/uploads/products/1-3.jpg"},
                zoom.getStringArrayExtra(ZoomImagesActivity.EXTRA_IMAGES_ARRAY));
    }
}
