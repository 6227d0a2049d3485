/*
 * Drives the filter screen as the products screen launches it. The tests tap the products screen's
 * filter entry, take the intent it started, and build `FilterActivity` from that intent. They then
 * choose spinners and read the result map from the filter button. Keys are the `FilterActivity`
 * constants, plus attribute names for attribute choices. The first test also feeds the result back
 * to the products screen and checks that the list narrows. The other test checks that the map
 * holds only what is still chosen on screen, across resets to the hint row and category changes.
 */
package com.lorvotec.activities.filter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.activities.category_products.ProductsActivity;
import com.lorvotec.activities.category_products.ProductsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest extends ServerTestBase {

    @Test
    public void chosenFilterGoesBackToTheProductsScreenWhichListsTheMatches() {
        ProductsActivity products = ProductsActivityTest.open(1);
        RecyclerView list = products.findViewById(R.id.productsRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        products.findViewById(R.id.filterResultsLayout).performClick();
        Intent request = shadowOf(products).getNextStartedActivity();
        // Reusing the started intent makes the filter screen receive exactly what the products
        // screen sent. `visible()` attaches the window so the spinners can be driven.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request).setup().visible().get();

        ViewGroup company = pickCompany(filter);
        // Position 1 in the company row's second spinner is the first real entry, since position 0
        // is the hint row.
        pick((Spinner) company.getChildAt(1), 3, 1);
        Spinner states = filter.findViewById(R.id.statesSpinner);
        Spinner cities = filter.findViewById(R.id.citySpinner);
        pick(states, 4, 2);
        pick(cities, 3, 1);
        // Back on the hint row, the state and its city are no longer chosen.
        pick(states, 4, 0);
        // Resetting the state to its hint row hides the city spinner.
        assertEquals(View.GONE, cities.getVisibility());
        // The adapter is kept to compare identities: a new state's cities arrive as a new adapter
        // object, and picking before then would hit the old list.
        SpinnerAdapter otherStatesCities = cities.getAdapter();
        pick(states, 4, 1);
        waitFor(() -> cities.getAdapter() != otherStatesCities);
        pick(cities, 3, 1);
        filter.findViewById(R.id.filterButton).performClick();

        // The result must be `RESULT_OK`, with every value stored as a string. For example, sub
        // category `"11"`, product type `"111"`, city `"1"`, and the model attribute under its
        // attribute name.
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        HashMap<?, ?> map = (HashMap<?, ?>) result.getSerializableExtra(FilterActivity.EXTRA_RESULT_FILTER);
        assertEquals("11", map.get(FilterActivity.SUB_CATEGORY_ID));
        assertEquals("111", map.get(FilterActivity.PRODUCT_TYPE_ID));
        assertEquals("1", map.get(FilterActivity.CITY_ID));
        assertEquals("كورولا", map.get("الطراز"));

        // Delivering the result against the original request runs the products screen's result
        // handling, which reloads the list down to the one matching product.
        shadowOf(products).receiveResult(request, Activity.RESULT_OK, result);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("تويوتا كورولا 2018", ProductsActivityTest.firstName(list));
    }

    /**
     * Taps the filter entry on the given products screen and builds the filter from the intent
     * that tap started.
     */
    private static FilterActivity openFilter(ProductsActivity products) {
        products.findViewById(R.id.filterResultsLayout).performClick();
        return Robolectric.buildActivity(FilterActivity.class, shadowOf(products).getNextStartedActivity()).setup().visible().get();
    }

    /**
     * Presses the filter button and returns the map carried in the resulting intent.
     */
    private static HashMap<?, ?> filter(FilterActivity filter) {
        filter.findViewById(R.id.filterButton).performClick();
        return (HashMap<?, ?>) shadowOf(filter).getResultIntent().getSerializableExtra(FilterActivity.EXTRA_RESULT_FILTER);
    }

    /**
     * Choosing a sub category and then a product type loads four attribute rows. The first row's
     * first spinner is set to position 1, and the row is returned so a test can set its second
     * spinner.
     */
    private static ViewGroup pickCompany(FilterActivity filter) {
        pick(filter.findViewById(R.id.subCategorySpinner), 3, 1);
        pick(filter.findViewById(R.id.productTypeSpinner), 3, 1);
        ViewGroup attributes = filter.findViewById(R.id.layoutContainer);
        // Attribute rows are added only after the product type's attributes load, so their count
        // is awaited.
        waitFor(() -> attributes.getChildCount() == 4);
        ViewGroup company = (ViewGroup) attributes.getChildAt(0);
        pick((Spinner) company.getChildAt(0), 4, 1);
        return company;
    }

    @Test
    public void theFilterHoldsOnlyWhatIsShownChosen() {
        // A model set back to its hint is not filtered on.
        FilterActivity filter = openFilter(ProductsActivityTest.open(1));
        ViewGroup company = pickCompany(filter);
        // Choosing the model and then returning it to position 0 must leave the company in the map
        // but no model key.
        pick((Spinner) company.getChildAt(1), 3, 1);
        pick((Spinner) company.getChildAt(1), 3, 0);
        HashMap<?, ?> map = filter(filter);
        assertEquals("تويوتا", map.get("الشركة"));
        assertFalse(map.containsKey("الطراز"));

        // Another category drops the last one's sub category, product type and attributes.
        FilterActivity other = openFilter(ProductsActivityTest.open(1));
        pickCompany(other);
        ((RecyclerView) other.findViewById(R.id.filterCategoriesRecyclerView)).getChildAt(1).performClick();
        idle();
        assertEquals(Collections.singletonMap(FilterActivity.CATEGORY_ID, "2"), filter(other));

        // A category missing from the list still goes back as the one filtered, until one is picked.
        assertEquals("4", filter(openFilter(ProductsActivityTest.open(4))).get(FilterActivity.CATEGORY_ID));
        FilterActivity unlisted = openFilter(ProductsActivityTest.open(4));
        ((RecyclerView) unlisted.findViewById(R.id.filterCategoriesRecyclerView)).getChildAt(2).performClick();
        assertEquals("3", filter(unlisted).get(FilterActivity.CATEGORY_ID));
    }
}
