/*
 * Prints the home screen as text and asserts nothing. It launches MainActivity against the stub
 * server from ServerTestBase and waits for the category list to lay out rows. Then it writes each
 * category's name, followed by the name and price of each product row under it. The h4000dp
 * qualifier gives a tall screen, so the RecyclerViews lay out more rows, because only laid-out
 * rows are printed.
 */
package com.lorvotec;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.activities.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command: starts the stub server, launches MainActivity against it and prints
 * what the home screen draws. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class StartApp extends ServerTestBase {

    @Test
    public void showHomeScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView categories = activity.findViewById(R.id.recycler_view);
        // Server answers arrive on the main looper, so waitFor runs it until the first row is laid
        // out.
        waitFor(() -> categories.getChildCount() > 0);
        StringBuilder screen = new StringBuilder("\n=== Home screen (MainActivity) ===\n");
        // getChildCount counts only rows that have views, not all adapter items.
        for (int i = 0; i < categories.getChildCount(); i++) {
            View category = categories.getChildAt(i);
            screen.append(text(category, R.id.name_text_view)).append('\n');
            RecyclerView products = category.findViewById(R.id.recyclerView);
            for (int j = 0; j < products.getChildCount(); j++) {
                View product = products.getChildAt(j);
                screen.append("    ").append(text(product, R.id.productNameTextView))
                        .append("  |  ").append(text(product, R.id.productPriceTextView)).append('\n');
            }
        }
        System.out.println(screen);
    }
}
