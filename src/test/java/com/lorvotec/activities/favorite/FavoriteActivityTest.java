package com.lorvotec.activities.favorite;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.activities.product.ProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest extends ServerTestBase {

    @Test
    public void listsOpensAndRemovesFavourites() {
        signIn("seed-token-ahmad");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("شقة في البيرة", text(list.getChildAt(0), R.id.productNameTextView));
        assertEquals(View.GONE, activity.findViewById(R.id.noFavotitesTextView).getVisibility());

        list.getChildAt(0).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(4, product.getIntExtra(ProductActivity.EXTRA_PRODUCT_ID, 0));

        list.getChildAt(0).findViewById(R.id.trashButton).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, server.customerByEmail("ahmad@example.com").getAsJsonArray("favorites").size());
    }

    @Test
    public void noFavouritesShowsTheEmptyMessage() {
        signIn("seed-token-sara");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.noFavotitesTextView).getVisibility() == View.VISIBLE);
    }
}
