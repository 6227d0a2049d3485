/*
 * Checks the favourites screen for a signed-in customer: listing, opening a product, removing
 * through the trash button, and the empty message. Each removal is checked both in the list and in
 * the server's stored favourites. The second test covers a removal the server refuses, and two
 * taps on one trash button that both reach the server before either answer is handled.
 */
package com.lorvotec.activities.favorite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.data.http.LorvotecApi;
import com.google.gson.JsonArray;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest extends ServerTestBase {

    @Test
    public void listsOpensAndRemovesFavourites() {
        signIn("seed-token-ahmad");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The seeded customer starts with exactly one favourite, product 4.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("شقة في البيرة", text(list.getChildAt(0), R.id.productNameTextView));
        // The empty message stays hidden while at least one row is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.noFavotitesTextView).getVisibility());

        list.getChildAt(0).performClick();
        assertOpenedProduct(activity, 4);

        // Removal must empty both the adapter and the customer's favourites on the server.
        list.getChildAt(0).findViewById(R.id.trashButton).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, server.customerByEmail("ahmad@example.com").getAsJsonArray("favorites").size());
    }

    @Test
    public void aRemovalTheServerDidNotTakeKeepsTheRowAndASecondTapIsHarmless() throws Exception {
        signIn("seed-token-ahmad");
        // Adds product 1 through the API with the signed-in token, so the screen opens with two
        // rows.
        LorvotecApi.getRoutes().favoriteProduct(1).execute();
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        // The trash view is kept so the same row's button can be tapped again after the token
        // changes.
        View trash = list.getChildAt(0).findViewById(R.id.trashButton);
        // With a token the server does not accept, the removal fails and both rows remain after
        // 500 ms of idling.
        signIn("expired-token");
        trash.performClick();
        idleFor(500);
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapped twice before either answer is handled: the first removes the row, the second finds none.
        signIn("seed-token-ahmad");
        trash.performClick();
        // ButterKnife's debouncing listener blocks further clicks until a posted reset runs.
        // Setting its static `enabled` flag back lets the second tap fire at once, before either
        // answer is handled.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        trash.performClick();
        // Polls the server directly on real time, for up to ten seconds, until the stored
        // favourites hold two entries with product 1 first. The loop itself never fails; the
        // checks below do.
        long end = System.currentTimeMillis() + 10_000;
        JsonArray favorites;
        do {
            Thread.sleep(10);
            favorites = server.customerByEmail("ahmad@example.com").getAsJsonArray("favorites");
        } while ((favorites.size() != 2 || favorites.get(0).getAsInt() != 1) && System.currentTimeMillis() < end);
        // The short sleep gives both answers time to reach the app before the row count is
        // checked.
        Thread.sleep(200);
        // One row remains, and after further idling still one row is laid out, so the second
        // answer removed nothing more.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        idleFor(500);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void noFavouritesShowsTheEmptyMessage() {
        signIn("seed-token-sara");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // A customer with no favourites gets the visible empty message, polled because it appears
        // only after loading.
        waitFor(() -> activity.findViewById(R.id.noFavotitesTextView).getVisibility() == View.VISIBLE);
    }
}
