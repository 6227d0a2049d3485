/*
 * Checks that the last-viewed screen lists the products a signed-in customer opened, most recent
 * first. Products are opened through the product screen, each view is confirmed on the server, and
 * only then is the list screen built.
 */
package com.lorvotec.activities.last_views;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.activities.product.ProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LastViewsActivityTest extends ServerTestBase {

    @Test
    public void listsTheOpenedProductsNewestFirst() {
        signIn("seed-token-sara");
        // Each product is opened and its view awaited on the server before the next one, so the
        // server records product 2 before product 4.
        for (int productId : new int[]{2, 4}) {
            Robolectric.buildActivity(ProductActivity.class, new Intent().putExtra(ProductActivity.EXTRA_PRODUCT_ID, productId)).setup();
            waitFor(() -> server.customerByEmail("sara@example.com").getAsJsonArray("last_views").contains(new JsonPrimitive(productId)));
        }
        LastViewsActivity activity = Robolectric.buildActivity(LastViewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        // Product 4, opened last, is the first row, and product 2 follows it.
        assertEquals("شقة في البيرة", text(list.getChildAt(0), R.id.productNameTextView));
        assertEquals("هيونداي النترا 2020", text(list.getChildAt(1), R.id.productNameTextView));
    }
}
