/*
 * Wires the product item holder's four display views and its clickable row layout to the inflated
 * item view, and routes debounced clicks on that row to the holder's onViewLayoutClick. unbind
 * reverses this by clearing every bound field and the click listener, so the holder no longer
 * references the views.
 */
package com.lorvotec.activities.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class HomeCategoryProductsAdapter$HomeCategoryProductItemVH_ViewBinding implements Unbinder {
  private HomeCategoryProductsAdapter.HomeCategoryProductItemVH target;

  private View viewLayoutView;

  @UiThread
  public HomeCategoryProductsAdapter$HomeCategoryProductItemVH_ViewBinding(HomeCategoryProductsAdapter.HomeCategoryProductItemVH target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given type; the quoted text names the field in that error.
    target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.productNameTextView, "field 'productNameTextView'", TextView.class);
    target.productPriceTextView = Utils.findRequiredViewAsType(source, R.id.productPriceTextView, "field 'productPriceTextView'", TextView.class);
    target.productPostDateTextView = Utils.findRequiredViewAsType(source, R.id.productPostDateTextView, "field 'productPostDateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewLayout, "field 'viewLayout' and method 'onViewLayoutClick'");
    target.viewLayout = Utils.castView(view, R.id.viewLayout, "field 'viewLayout'", LinearLayout.class);
    // Kept so unbind can still detach the click listener after the target's viewLayout field has
    // been cleared.
    viewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryProductsAdapter.HomeCategoryProductItemVH target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImageView = null;
    target.productNameTextView = null;
    target.productPriceTextView = null;
    target.productPostDateTextView = null;
    target.viewLayout = null;

    viewLayoutView.setOnClickListener(null);
    viewLayoutView = null;
  }
}
