/*
 * Fills a ProductInfoItemVH's attrName, attrValue and layout fields from its item view, throwing
 * if an id is missing or has another type. unbind nulls the fields again and throws if called a
 * second time.
 */
package com.lorvotec.activities.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class ProductAttrsAdapter$ProductInfoItemVH_ViewBinding implements Unbinder {
  private ProductAttrsAdapter.ProductInfoItemVH target;

  @UiThread
  public ProductAttrsAdapter$ProductInfoItemVH_ViewBinding(ProductAttrsAdapter.ProductInfoItemVH target,
      View source) {
    this.target = target;

    target.attrName = Utils.findRequiredViewAsType(source, R.id.attrName, "field 'attrName'", TextView.class);
    target.attrValue = Utils.findRequiredViewAsType(source, R.id.attrValue, "field 'attrValue'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAttrsAdapter.ProductInfoItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets a repeated unbind be detected by the null check
    // above.
    this.target = null;

    target.attrName = null;
    target.attrValue = null;
    target.layout = null;
  }
}
