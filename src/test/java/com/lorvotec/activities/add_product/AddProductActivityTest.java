/*
 * Drives AddProductActivity against the stub server through its four steps (category, attributes,
 * details, images) and then the post. The action-bar title names the current step, so each check
 * that validation held the user back is a title that did not change after next. The first test
 * covers each step's checks and the image list, then finds the posted product in its category, in
 * my products and on its own screen. The second checks that a product type reset to its hint, or
 * left from an earlier sub category, is posted as none.
 */
package com.lorvotec.activities.add_product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.activities.category_products.ProductsActivityTest;
import com.lorvotec.activities.main.MainActivity;
import com.lorvotec.activities.my_products.MyProductsActivity;
import com.lorvotec.activities.product.ProductActivity;
import com.lorvotec.activities.product.ProductActivityTest;
import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddProductActivityTest extends ServerTestBase {

    /**
     * Set by each test or by openAttributes before next and title use it.
     */
    private AddProductActivity activity;

    /**
     * Presses the step button and runs the main looper once, so the step change or the toast is
     * applied.
     */
    private void next() {
        activity.findViewById(R.id.next_button).performClick();
        idle();
    }

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void fourStepsPostTheProductWhichIsThenListed() throws Exception {
        signIn("seed-token-ahmad");
        // loadHome saves the categories to the local store before the screen opens.
        loadHome();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.floatActionButton).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(AddProductActivity.class.getName(), start.getComponent().getClassName());
        // Builds the screen from the intent the home button started, so any extras it carries are
        // kept.
        activity = Robolectric.buildActivity(AddProductActivity.class, start).setup().get();
        idle();

        RecyclerView categories = activity.findViewById(R.id.recyclerView);
        // The seeded data has three categories.
        waitFor(() -> categories.getChildCount() == 3);
        // Going on with no category chosen stays on the step and asks for one in a toast.
        next();
        assertEquals(activity.getString(R.string.choose_category_please), ShadowToast.getTextOfLatestToast());
        categories.getChildAt(0).performClick();
        next();
        assertEquals(activity.getString(R.string.add_product_attributes_title), title());
        // Back returns to the categories with the earlier choice kept, so next goes straight to
        // the attributes again.
        activity.onBackPressed();
        idle();
        next();
        assertEquals(activity.getString(R.string.add_product_attributes_title), title());
        // A sub category set back to its hint is no longer chosen.
        pick(activity.findViewById(R.id.subCategorySpinner), 3, 2);
        // Picking the second sub category loads its single product type, shown as two rows with
        // the hint.
        Spinner types = activity.findViewById(R.id.productTypeSpinner);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        // Even with its types loaded, a sub category reset to the hint must keep the step from
        // moving on.
        pick(activity.findViewById(R.id.subCategorySpinner), 3, 0);
        next();
        assertEquals(activity.getString(R.string.add_product_attributes_title), title());

        // The first sub category offers two types, and its first type brings four attribute views.
        pick(activity.findViewById(R.id.subCategorySpinner), 3, 1);
        pick(activity.findViewById(R.id.productTypeSpinner), 3, 1);
        ViewGroup attributes = activity.findViewById(R.id.layoutContainer);
        // The attribute views are built only after the type's attributes arrive, so the test waits
        // for all four.
        waitFor(() -> attributes.getChildCount() == 4);
        // Required attributes that are still unset keep the step and put an error on the first
        // spinner.
        next();
        assertEquals(activity.getString(R.string.add_product_attributes_title), title());
        // The first view holds two spinners, the second is a text field, and the fourth holds the
        // year spinner; the third is left empty and the step still passes.
        Spinner company = (Spinner) ((ViewGroup) attributes.getChildAt(0)).getChildAt(0);
        assertNotNull(((TextView) company.getSelectedView()).getError());
        pick(company, 4, 1);
        pick((Spinner) ((ViewGroup) attributes.getChildAt(0)).getChildAt(1), 3, 2);
        ((EditText) attributes.getChildAt(1)).setText("أحمر");
        Spinner year = (Spinner) ((ViewGroup) attributes.getChildAt(3)).getChildAt(0);
        pick(year, year.getAdapter().getCount(), 1);
        // The year's first real value is kept to compare with what the product screen shows later.
        String yearValue = (String) year.getAdapter().getItem(1);
        next();
        assertEquals(activity.getString(R.string.add_product_product_details_title), title());

        // Without a name, the name field gets an error and the step stays.
        next();
        EditText name = activity.findViewById(R.id.productNameEditText);
        assertNotNull(name.getError());
        assertEquals(activity.getString(R.string.add_product_product_details_title), title());
        name.setText("تويوتا ياريس");
        ((EditText) activity.findViewById(R.id.productPriceEditText)).setText("61000");
        // Four state rows are three states plus the hint; the city spinner fills once a state is
        // chosen.
        pick(activity.findViewById(R.id.statesSpinner), 4, 1);
        pick(activity.findViewById(R.id.citySpinner), 3, 2);
        next();
        assertEquals(activity.getString(R.string.add_product_add_images_title), title());

        activity.findViewById(R.id.done_button).performClick();
        idle();
        // Done with no images does not finish the screen.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.addImageBig).performClick();
        String front = imageFile("front.jpg", new byte[]{7, 7});
        // A repeated pick is listed once; a GIF under the picker's size limits is not returned.
        pickImages(activity, front, imageFile("back.jpg", new byte[]{8}), front, imageFile("tiny.gif", new byte[]{1}));
        RecyclerView images = activity.findViewById(R.id.recyclerView);
        // The count is one more than the images kept, so 3 means two images: front and back.
        assertEquals(3, images.getAdapter().getItemCount());
        // Removing the second row, back, leaves one image plus the extra row.
        images.getChildAt(1).findViewById(R.id.removeButton).performClick();
        idle();
        assertEquals(2, images.getAdapter().getItemCount());
        // Removing the last image brings back the big add button.
        images.getChildAt(0).findViewById(R.id.removeButton).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addImageBig).getVisibility());
        activity.findViewById(R.id.addImageBig).performClick();
        // Front can be picked again, since the list no longer holds it.
        pickImages(activity, front);
        assertEquals(2, images.getAdapter().getItemCount());
        activity.findViewById(R.id.done_button).performClick();
        // With images present, done posts the product, and the screen finishes once the server
        // answers.
        waitFor(activity::isFinishing);

        RecyclerView cars = ProductsActivityTest.open(1).findViewById(R.id.productsRecyclerView);
        // The new product now makes four in category 1 and shows first.
        waitFor(() -> cars.getAdapter().getItemCount() == 4 && cars.getChildCount() > 0);
        assertEquals("تويوتا ياريس", ProductsActivityTest.firstName(cars));
        RecyclerView mine = Robolectric.buildActivity(MyProductsActivity.class).setup().get().findViewById(R.id.recyclerView);
        // My products lists four for the signed-in user.
        waitFor(() -> mine.getAdapter().getItemCount() == 4);

        // The stub server numbers the new product 7.
        ProductActivity posted = ProductActivityTest.open(7);
        assertEquals("61000 ₪", text(posted, R.id.productPriceTextView));
        assertEquals("البيرة", text(posted, R.id.cityNameTextView));
        RecyclerView rows = posted.findViewById(R.id.moreInfoRecycler);
        // Four attribute rows are shown, and two of them are checked against the picks made above.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("ياريس", text(rows.getChildAt(1), R.id.attrValue));
        assertEquals(yearValue, text(rows.getChildAt(3), R.id.attrValue));
        // The first stored upload holds front's bytes, {7, 7}.
        assertArrayEquals(new byte[]{7, 7}, server.uploads.values().iterator().next());
    }

    /**
     * Opens a fresh screen, chooses the first category and moves to the attribute step; the caller
     * signs in and loads home first.
     */
    private void openAttributes() {
        activity = Robolectric.buildActivity(AddProductActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recyclerView);
        waitFor(() -> categories.getChildCount() == 3);
        categories.getChildAt(0).performClick();
        next();
    }

    /** Goes through the remaining steps with plain values and returns the product as posted. */
    private Product post(int id) throws Exception {
        next();
        ((EditText) activity.findViewById(R.id.productNameEditText)).setText("دراجة");
        pick(activity.findViewById(R.id.statesSpinner), 4, 1);
        pick(activity.findViewById(R.id.citySpinner), 3, 2);
        next();
        activity.findViewById(R.id.addImageBig).performClick();
        pickImages(activity, imageFile("bike.jpg", new byte[]{9}));
        activity.findViewById(R.id.done_button).performClick();
        waitFor(activity::isFinishing);
        // Reads the product straight from the server, through the token interceptor, to see what
        // was stored rather than what a screen shows.
        return LorvotecApi.getRoutes().productById(id).execute().body();
    }

    @Test
    public void theProductTypeSentIsTheOneShown() throws Exception {
        signIn("seed-token-ahmad");
        loadHome();
        // A product type set back to its hint is not sent.
        openAttributes();
        pick(activity.findViewById(R.id.subCategorySpinner), 3, 1);
        pick(activity.findViewById(R.id.productTypeSpinner), 3, 1);
        ViewGroup attributes = activity.findViewById(R.id.layoutContainer);
        waitFor(() -> attributes.getChildCount() == 4);
        // Sets the type back to the hint after its attributes have loaded.
        pick(activity.findViewById(R.id.productTypeSpinner), 3, 0);
        assertNull(post(7).getProdtypeId());

        // Nor the type picked before going back and choosing another sub category.
        openAttributes();
        // The second sub category has one type, so two rows with the hint.
        pick(activity.findViewById(R.id.subCategorySpinner), 3, 2);
        pick(activity.findViewById(R.id.productTypeSpinner), 2, 1);
        next();
        // Back from the details returns to the attributes with the old type still chosen; picking
        // another sub category must drop it.
        activity.onBackPressed();
        idle();
        pick(activity.findViewById(R.id.subCategorySpinner), 3, 1);
        // Waits until the first sub category's types replace the old ones, then posts without
        // picking a type.
        waitFor(() -> ((Spinner) activity.findViewById(R.id.productTypeSpinner)).getAdapter().getCount() == 3);
        assertNull(post(8).getProdtypeId());
    }
}
