/*
 * Connects ProductsActivity's annotated view fields and its filter click handler to views in a
 * layout, and undoes that in unbind. The constructor looks up each view by id, assigns it into the
 * target, and keeps the clickable view so unbind can later detach its listener. unbind may run
 * only once.
 */
package com.lorvotec.activities.category_products;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class ProductsActivity_ViewBinding implements Unbinder {
    private ProductsActivity target;

    /**
     * Kept so that unbind can remove the click listener installed on it.
     */
    private View filterResultsLayoutView;

    @UiThread
    public ProductsActivity_ViewBinding(ProductsActivity target) {
        // With no source given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductsActivity_ViewBinding(final ProductsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.categoriesBarRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoriesBarRecyclerView, "field 'categoriesBarRecyclerView'", RecyclerView.class);
        target.productsRecyclerView = Utils.findRequiredViewAsType(source, R.id.productsRecyclerView, "field 'productsRecyclerView'", RecyclerView.class);
        target.progressCircularBar = Utils.findRequiredViewAsType(source, R.id.progress_circular_bar, "field 'progressCircularBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.filterResultsLayout, "method 'onFilterResultsLayoutClick'");
        filterResultsLayoutView = view;
        // DebouncingOnClickListener ignores further clicks arriving in quick succession, so one
        // tap opens the filter screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterResultsLayoutClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductsActivity target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.categoriesBarRecyclerView = null;
        target.productsRecyclerView = null;
        target.progressCircularBar = null;

        // Clearing the listener drops the anonymous class, which holds a reference to the
        // activity.
        filterResultsLayoutView.setOnClickListener(null);
        filterResultsLayoutView = null;
    }
}
