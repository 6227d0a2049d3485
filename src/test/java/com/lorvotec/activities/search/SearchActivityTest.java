/*
 * Drives the search screen under Robolectric by typing a query into the toolbar's search view and
 * submitting it. The tests then check the result list, the empty-results message and which screens
 * a tap on a result or on its seller name starts. The static submit helper serves both tests and
 * must run after setup, because it looks the menu item up in the toolbar that setup has already
 * built.
 */
package com.lorvotec.activities.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.activities.category_products.ProductsActivityTest;
import com.lorvotec.activities.seller.SellerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ServerTestBase {

    static void submit(SearchActivity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The action view is expanded first so the search view is open when its query is set, and
        // passing true to setQuery also submits that query.
        toolbar.getMenu().findItem(R.id.search_view).expandActionView();
        ((SearchView) toolbar.getMenu().findItem(R.id.search_view).getActionView()).setQuery(query, true);
    }

    @Test
    public void resultsOpenTheProductAndTheSeller() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        submit(activity, "تويوتا");
        // Waits on the laid-out child count as well as the adapter count, because getChildAt(0)
        // below needs a bound row view and not just data.
        waitFor(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        assertEquals("تويوتا كورولا 2018", ProductsActivityTest.firstName(results));
        assertEquals(View.GONE, activity.findViewById(R.id.noResultsTextView).getVisibility());

        results.getChildAt(0).performClick();
        assertOpenedProduct(activity, 1);

        results.getChildAt(0).findViewById(R.id.sellerNameTextView).performClick();
        assertEquals(SellerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noMatchShowsTheEmptyMessage() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        submit(activity, "غير موجود");
        waitFor(() -> activity.findViewById(R.id.noResultsTextView).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
