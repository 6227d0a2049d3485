/*
 * Opens the seller screen for seller id 1 as a signed-in user and walks through it: the seller's
 * name, the pager of that seller's products, opening a product, ticking its favourite box and
 * tapping the phone number. The favourite check reads the stored customer from the server, so it
 * can pass only once the toggle has reached the server.
 */
package com.lorvotec.activities.seller;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SellerActivityTest extends ServerTestBase {

    @Test
    public void showsTheSellerAndOpensProductsFavouritesAndDialer() {
        signIn("seed-token-sara");
        SellerActivity activity = Robolectric.buildActivity(SellerActivity.class,
                new Intent().putExtra(SellerActivity.EXTRA_SELLER_ID, 1)).setup().get();
        waitFor(() -> activity.findViewById(R.id.sellerLayout).getVisibility() == View.VISIBLE);
        assertEquals("أحمد خليل", text(activity, R.id.sellerNameTextView));
        ViewPager pager = activity.findViewById(R.id.productsViewPager);
        assertEquals(3, pager.getAdapter().getCount());

        View card = pager.getChildAt(0);
        assertEquals("هاتف سامسونج جالاكسي", text(card, R.id.productNameTextView));
        card.performClick();
        assertOpenedProduct(activity, 5);

        card.findViewById(R.id.checkbox).performClick();
        // One click should leave exactly one stored favourite, and a further click on the same box
        // would toggle it back off.
        waitFor(() -> server.customerByEmail("sara@example.com").getAsJsonArray("favorites").size() == 1);

        activity.findViewById(R.id.phoneTextView).performClick();
        assertEquals("tel:0599000001", shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
