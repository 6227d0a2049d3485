/*
 * Checks that the my-products screen lists the signed-in customer's three products and that the
 * home button closes it.
 */
package com.lorvotec.activities.my_products;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyProductsActivityTest extends ServerTestBase {

    @Test
    public void listsTheSignedInUsersProducts() {
        signIn("seed-token-sara");
        MyProductsActivity activity = Robolectric.buildActivity(MyProductsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both conditions are needed: the adapter must hold all three items, and at least one row
        // must be laid out before `getChildAt(0)` is read.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals("حاسوب محمول لينوفو", text(list.getChildAt(0), R.id.productNameTextView));
        // Clicking the `android.R.id.home` item, the action bar's up button, finishes the
        // activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
