/*
 * Exercises the category products screen against the test server. `open` loads home, then builds
 * the screen for a category id, and the tests drive the product list and the category bar, toolbar
 * search, the favourite box and the seller name. Another test checks that the screen closes when
 * no category is given. `open` and `firstName` are public and static so that other test classes
 * can reach the same screen state. Counts are polled with `waitFor` rather than asserted at once,
 * because the lists fill after `setup()` has returned.
 */
package com.lorvotec.activities.category_products;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.activities.seller.SellerActivity;
import com.lorvotec.activities.signup.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest extends ServerTestBase {

    /**
     * Calls `loadHome` before building, so the screen starts from whatever that prepares. The
     * category id is the only intent extra, and Robolectric's `setup()` takes the activity through
     * create, start and resume before it is returned.
     */
    public static ProductsActivity open(int categoryId) {
        loadHome();
        Intent intent = new Intent().putExtra(ProductsActivity.EXTRA_CATEGORY_ID, categoryId);
        return Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
    }

    /**
     * Reads the first laid-out row, not adapter position 0. `getChildAt(0)` is null when no row
     * has been laid out yet, so callers wait for rows first.
     */
    public static String firstName(RecyclerView list) {
        return text(list.getChildAt(0), R.id.productNameTextView);
    }

    @Test
    public void listsTheCategoryAndSwitchesCategoryFromTheBar() {
        ProductsActivity activity = open(1);
        RecyclerView products = activity.findViewById(R.id.productsRecyclerView);
        RecyclerView bar = activity.findViewById(R.id.categoriesBarRecyclerView);
        // Category 1 is seeded with three products, and the bar holds three categories.
        waitFor(() -> products.getAdapter().getItemCount() == 3);
        assertEquals(3, bar.getAdapter().getItemCount());

        // Clicking the third bar entry replaces the list with that category's two products.
        bar.getChildAt(2).performClick();
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertEquals("حاسوب محمول لينوفو", firstName(products));

        // Opened for a category missing from the bar, a pick from the bar lists the picked one.
        ProductsActivity unlisted = open(4);
        RecyclerView unlistedProducts = unlisted.findViewById(R.id.productsRecyclerView);
        RecyclerView unlistedBar = unlisted.findViewById(R.id.categoriesBarRecyclerView);
        // This waits on laid-out bar children rather than the adapter count, because the row
        // clicked next must exist as a view.
        waitFor(() -> unlistedBar.getChildCount() == 3);
        unlistedBar.getChildAt(2).performClick();
        waitFor(() -> unlistedProducts.getAdapter().getItemCount() == 2);
    }

    @Test
    public void toolbarSearchShowsTheMatchingProductsInTheList() {
        ProductsActivity activity = open(1);
        RecyclerView products = activity.findViewById(R.id.productsRecyclerView);
        waitFor(() -> products.getAdapter().getItemCount() == 3);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The search item is expanded first so that its `SearchView` is live. Passing `true` to
        // `setQuery` also submits the query, which starts the search.
        toolbar.getMenu().findItem(R.id.search_view).expandActionView();
        ((SearchView) toolbar.getMenu().findItem(R.id.search_view).getActionView()).setQuery("سامسونج", true);

        // Only one of the three listed products matches the query.
        waitFor(() -> products.getAdapter().getItemCount() == 1);
        assertEquals("هاتف سامسونج جالاكسي", firstName(products));
    }

    @Test
    public void favouriteNeedsSignInAndSellerNameOpensTheSeller() {
        ProductsActivity activity = open(1);
        RecyclerView products = activity.findViewById(R.id.productsRecyclerView);
        waitFor(() -> products.getAdapter().getItemCount() == 3);

        // While signed out, the favourite tap starts the sign-up screen instead of changing
        // anything on the server.
        products.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("seed-token-ahmad");
        products.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // After sign-in the same tap reaches the server, and the customer's stored favourites grow
        // from one to two.
        waitFor(() -> server.customerByEmail("ahmad@example.com").getAsJsonArray("favorites").size() == 2);

        // The second row's seller name opens the seller screen for that product's seller, id 2.
        products.getChildAt(1).findViewById(R.id.sellerNameTextView).performClick();
        Intent seller = shadowOf(activity).getNextStartedActivity();
        assertEquals(SellerActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals(2, seller.getIntExtra(SellerActivity.EXTRA_SELLER_ID, 0));
    }

    @Test
    public void withoutCategoryTheScreenCloses() {
        // Built with no category extra, the activity is already finishing once `setup()` returns.
        assertTrue(Robolectric.buildActivity(ProductsActivity.class).setup().get().isFinishing());
    }
}
