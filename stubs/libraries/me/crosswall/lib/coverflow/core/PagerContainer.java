/*
 * Stand-in for the coverflow library's PagerContainer (see CoverFlow.java): a frame around a
 * ViewPager that lets the pages beside the current one show.
 */
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout {

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }
}
