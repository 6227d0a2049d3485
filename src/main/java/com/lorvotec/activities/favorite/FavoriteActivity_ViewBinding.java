/*
 * Assigns FavoriteActivity's four annotated view fields from a layout and clears them again in
 * unbind. Each view is found by id and type-checked when the binding is constructed, and unbind
 * sets the fields to null and can be called only once.
 */
package com.lorvotec.activities.favorite;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity target;

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target) {
        // Defaults the lookup root to the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws, naming the field given in the quoted text.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.progressCircularBar = Utils.findRequiredViewAsType(source, R.id.progress_circular_bar, "field 'progressCircularBar'", ProgressBar.class);
        target.noFavotitesTextView = Utils.findRequiredViewAsType(source, R.id.noFavotitesTextView, "field 'noFavotitesTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteActivity target = this.target;
        // The first unbind sets target to null, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.progressCircularBar = null;
        target.noFavotitesTextView = null;
    }
}
