/*
 * Gives every RecyclerView item the same margin on all four sides.
 */
package com.lorvotec.helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MainCategoryItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public MainCategoryItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Neighbouring margins add up: with space 8, two items sit 16 pixels apart while the outer
        // edges get 8.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;

    }
}
