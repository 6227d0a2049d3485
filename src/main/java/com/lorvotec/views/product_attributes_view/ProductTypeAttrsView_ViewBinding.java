/*
 * Sets and clears the layoutContainer field of a ProductTypeAttrsView under ButterKnife's Unbinder
 * contract.
 */
package com.lorvotec.views.product_attributes_view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class ProductTypeAttrsView_ViewBinding implements Unbinder {
  private ProductTypeAttrsView target;

  @UiThread
  public ProductTypeAttrsView_ViewBinding(ProductTypeAttrsView target) {
    // Uses the view itself as the source to search.
    this(target, target);
  }

  @UiThread
  public ProductTypeAttrsView_ViewBinding(ProductTypeAttrsView target, View source) {
    this.target = target;

    // Finds the container by id and casts it to LinearLayout, failing when the id is absent.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductTypeAttrsView target = this.target;
    // A second unbind is rejected because the first cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
  }
}
