package com.lorvotec.activities.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.activities.category_products.ProductsActivity;
import com.lorvotec.activities.product.ProductActivity;
import com.lorvotec.data.snappydb.LorvotecSnappyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest extends ServerTestBase {

    @Test
    public void homeShowsCategoriesWithProductsAndOpensThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);

        View cars = list.getChildAt(0);
        assertEquals("سيارات", ((TextView) cars.findViewById(R.id.name_text_view)).getText().toString());
        RecyclerView carProducts = cars.findViewById(R.id.recyclerView);
        assertEquals(3, carProducts.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(3, LorvotecSnappyDB.getInstance().getCategoryList().size());

        cars.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra(ProductsActivity.EXTRA_CATEGORY_ID, 0));

        carProducts.getChildAt(0).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra(ProductActivity.EXTRA_PRODUCT_ID, 0));
    }
}
