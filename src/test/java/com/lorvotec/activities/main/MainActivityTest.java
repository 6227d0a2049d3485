/*
 * Covers the home screen and its navigation drawer. The home list shows categories with their
 * products and opens either one. The drawer header and menu follow the sign-in state, members-only
 * items go through sign-up while signed out, and the drawer's back button closes it. Sign-in is
 * simulated by storing a token and then answering the sign-up request with `RESULT_OK`, which
 * makes the screen refresh its drawer.
 */
package com.lorvotec.activities.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.activities.about.AboutActivity;
import com.lorvotec.activities.add_product.AddProductActivity;
import com.lorvotec.activities.category_products.ProductsActivity;
import com.lorvotec.activities.favorite.FavoriteActivity;
import com.lorvotec.activities.last_views.LastViewsActivity;
import com.lorvotec.activities.my_products.MyProductsActivity;
import com.lorvotec.activities.settings.SettingsActivity;
import com.lorvotec.activities.signup.SignUpActivity;
import com.lorvotec.data.Prefs;
import com.lorvotec.data.snappydb.LorvotecSnappyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest extends ServerTestBase {

    @Test
    public void homeShowsCategoriesWithProductsAndOpensThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three category rows must be laid out before individual rows are read.
        waitFor(() -> list.getChildCount() == 3);

        View cars = list.getChildAt(0);
        assertEquals("سيارات", text(cars, R.id.name_text_view));
        RecyclerView carProducts = cars.findViewById(R.id.recyclerView);
        // The first category row carries three products. The progress bar is gone, and the three
        // categories have also been cached in the SnappyDB singleton.
        assertEquals(3, carProducts.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(3, LorvotecSnappyDB.getInstance().getCategoryList().size());

        // Tapping the category row opens the products screen for category id 1.
        cars.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra(ProductsActivity.EXTRA_CATEGORY_ID, 0));

        // Tapping a product inside the row opens that product, id 3.
        carProducts.getChildAt(0).performClick();
        assertOpenedProduct(activity, 3);
    }

    @Test
    public void drawerFollowsTheUserAndOpensItsScreensBehindTheLoginCheck() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        // Signed out, the header shows the visitor name and the logout item is hidden.
        assertEquals("زائر", text(header, R.id.navNameTextView));
        assertFalse(nav.getMenu().findItem(R.id.logout).isVisible());

        // The favourites item is gated: signed out, it starts sign-up for a result. That request
        // is kept so it can be answered later.
        nav.getMenu().performIdentifierAction(R.id.favorite, 0);
        ShadowActivity.IntentForResult signUp = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignUpActivity.class.getName(), signUp.intent.getComponent().getClassName());
        // About opens without sign-in, and building it confirms its action bar title.
        nav.getMenu().performIdentifierAction(R.id.aboutUs, 0);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("من نحن", aboutActivity.getSupportActionBar().getTitle());

        // The token is stored first, then the sign-up request gets `RESULT_OK`. The idle runs the
        // refresh, after which the header shows the customer's name and logout is visible.
        signIn("seed-token-ahmad");
        shadowOf(activity).receiveResult(signUp.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("أحمد خليل", text(header, R.id.navNameTextView));
        assertTrue(nav.getMenu().findItem(R.id.logout).isVisible());
        // The two arrays are parallel: `items[i]` must open `screens[i]`, so their orders must
        // match.
        int[] items = {R.id.settings, R.id.myLastViews, R.id.myAds, R.id.favorite};
        Class<?>[] screens = {SettingsActivity.class, LastViewsActivity.class, MyProductsActivity.class, FavoriteActivity.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // The add-product button in the header opens the add-product screen once signed in.
        header.findViewById(R.id.navAddProductButton).performClick();
        assertEquals(AddProductActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logout clears the stored auth response and returns the drawer to its signed-out state.
        nav.getMenu().performIdentifierAction(R.id.logout, 0);
        assertNull(Prefs.getInstance().getAuthResponse());
        assertFalse(nav.getMenu().findItem(R.id.logout).isVisible());
        assertEquals("زائر", text(header, R.id.navNameTextView));
    }

    @Test
    public void drawerBackButtonClosesTheDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer slides as the screen is drawn frame by frame.
        View screen = activity.getWindow().getDecorView();
        // The canvas wraps an off-screen bitmap sized to the decor view, so each poll can draw the
        // whole window.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.menuButton).performClick();
        waitFor(() -> {
            screen.draw(canvas);
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // The wait ends on `isDrawerVisible` being false, which holds only once the drawer has
        // fully slid away, not merely started closing.
        activity.findViewById(R.id.back_button).performClick();
        waitFor(() -> {
            screen.draw(canvas);
            return !drawer.isDrawerVisible(GravityCompat.START);
        });
    }
}
