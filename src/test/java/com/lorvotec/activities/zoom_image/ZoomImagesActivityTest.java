/*
 * Checks the zoom screen that is built from an intent. With three image URLs and a start position
 * of 2, the pager has three pages and opens on index 2, the last one. With no images extra at all,
 * the activity finishes during setup.
 */
package com.lorvotec.activities.zoom_image;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.lorvotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZoomImagesActivityTest {

    @Test
    public void pagesTheImagesFromTheGivenPosition() {
        Intent intent = new Intent()
                .putExtra(ZoomImagesActivity.EXTRA_IMAGES_ARRAY, new String[]{"https://a.example/1.jpg", "https://a.example/2.jpg", "https://a.example/3.jpg"})
                .putExtra(ZoomImagesActivity.EXTRA_START_FROM_POSITION, 2);
        ZoomImagesActivity activity = Robolectric.buildActivity(ZoomImagesActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void withoutImagesTheScreenCloses() {
        // Builds with no intent extras at all, so the images array is absent rather than empty.
        assertTrue(Robolectric.buildActivity(ZoomImagesActivity.class).setup().get().isFinishing());
    }
}
