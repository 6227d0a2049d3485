/*
 * Binds the category list, read from LorvotecSnappyDB after loadHome, to a bare RecyclerView. It
 * then checks the second card's name, its background colour and the category its click reports
 * through the listener.
 */
package com.lorvotec.adapters;

import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.snappydb.LorvotecSnappyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainAdapterTest extends ServerTestBase {

    @Test
    public void showsCategoryCardsAndReportsTheTappedOne() {
        loadHome();
        MainAdapter adapter = new MainAdapter();
        adapter.setCategoryList(LorvotecSnappyDB.getInstance().getCategoryList());
        List<Category> tapped = new ArrayList<>();
        adapter.setOnCategoryClickListener(tapped::add);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // The list is measured and laid out by hand at 480 by 1600 pixels because it is not
        // attached to a window. Without this step the RecyclerView creates no rows and
        // getChildCount gives 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        assertEquals(3, list.getChildCount());
        View estates = list.getChildAt(1);
        assertEquals("عقارات", text(estates, R.id.name_text_view));
        assertEquals(Color.parseColor("#2E7D32"), ((CardView) estates).getCardBackgroundColor().getDefaultColor());
        estates.performClick();
        // tapped collects each category the click listener receives, so tapping the second card
        // must report id 2.
        assertEquals(2, tapped.get(0).getId());
    }
}
