/*
 * Binds FilterActivity's view fields to the views in its layout and wires the filter button to
 * onFilterButtonClick; unbind clears them again. Each lookup is required, so a missing id or wrong
 * view type fails at bind time instead of leaving a null field.
 */
package com.lorvotec.activities.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;
import com.lorvotec.views.batat_spinner.LorvotecSpinner;
import com.lorvotec.views.product_attributes_view.ProductTypeAttrsView;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View filterButtonView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.filterCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterCategoriesRecyclerView, "field 'filterCategoriesRecyclerView'", RecyclerView.class);
    target.subCategorySpinner = Utils.findRequiredViewAsType(source, R.id.subCategorySpinner, "field 'subCategorySpinner'", LorvotecSpinner.class);
    target.productTypeAttrsView = Utils.findRequiredViewAsType(source, R.id.productTypeAttrsView, "field 'productTypeAttrsView'", ProductTypeAttrsView.class);
    target.productTypeSpinner = Utils.findRequiredViewAsType(source, R.id.productTypeSpinner, "field 'productTypeSpinner'", LorvotecSpinner.class);
    target.statesSpinner = Utils.findRequiredViewAsType(source, R.id.statesSpinner, "field 'statesSpinner'", LorvotecSpinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'citySpinner'", LorvotecSpinner.class);
    view = Utils.findRequiredView(source, R.id.filterButton, "method 'onFilterButtonClick'");
    // Kept only so unbind can remove the listener.
    filterButtonView = view;
    // The debouncing listener drops taps that arrive before the next main-thread pass, so a quick
    // double tap runs onFilterButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.filterCategoriesRecyclerView = null;
    target.subCategorySpinner = null;
    target.productTypeAttrsView = null;
    target.productTypeSpinner = null;
    target.statesSpinner = null;
    target.citySpinner = null;

    // The listener holds the activity; removing it stops the button from keeping a reference to
    // the released activity.
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
  }
}
