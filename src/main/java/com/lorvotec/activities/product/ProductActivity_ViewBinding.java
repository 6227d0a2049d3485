/*
 * Binds ProductActivity's view fields to the views in its layout, wires the seller row's click to
 * onSellerNameLayoutClick, and undoes both in unbind. Binding must run after the content view is
 * set, because every lookup requires its view to exist with the stated type. unbind may run only
 * once per binding.
 */
package com.lorvotec.activities.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  private View sellerNameLayoutView;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // With no source view given, lookups search the activity window's decor view, which contains
    // the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.sellerNameTextView = Utils.findRequiredViewAsType(source, R.id.sellerNameTextView, "field 'sellerNameTextView'", TextView.class);
    // Looks up the seller row once and uses it for both the field and the click method. It is kept
    // in sellerNameLayoutView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.sellerNameLayout, "field 'sellerNameLayout' and method 'onSellerNameLayoutClick'");
    target.sellerNameLayout = Utils.castView(view, R.id.sellerNameLayout, "field 'sellerNameLayout'", LinearLayout.class);
    sellerNameLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap opens only one seller dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellerNameLayoutClick();
      }
    });
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.productNameTextView, "field 'productNameTextView'", TextView.class);
    target.cityNameTextView = Utils.findRequiredViewAsType(source, R.id.cityNameTextView, "field 'cityNameTextView'", TextView.class);
    target.productPriceTextView = Utils.findRequiredViewAsType(source, R.id.productPriceTextView, "field 'productPriceTextView'", TextView.class);
    target.imagesPager = Utils.findRequiredViewAsType(source, R.id.imagesPager, "field 'imagesPager'", ViewPager.class);
    target.springDotsIndicator = Utils.findRequiredViewAsType(source, R.id.spring_dots_indicator, "field 'springDotsIndicator'", SpringDotsIndicator.class);
    target.moreInfoRecycler = Utils.findRequiredViewAsType(source, R.id.moreInfoRecycler, "field 'moreInfoRecycler'", RecyclerView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
    target.productDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.productDescriptionTextView, "field 'productDescriptionTextView'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.productImageView = null;
    target.checkbox = null;
    target.sellerNameTextView = null;
    target.sellerNameLayout = null;
    target.productNameTextView = null;
    target.cityNameTextView = null;
    target.productPriceTextView = null;
    target.imagesPager = null;
    target.springDotsIndicator = null;
    target.moreInfoRecycler = null;
    target.dateTextView = null;
    target.phoneTextView = null;
    target.productDescriptionTextView = null;
    target.layout = null;
    target.progressBar = null;
    target.phoneLayout = null;

    sellerNameLayoutView.setOnClickListener(null);
    sellerNameLayoutView = null;
  }
}
