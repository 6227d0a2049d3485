/*
 * Looks up the category row's logo image, name text, card and nested product list in the inflated
 * view and stores them on the holder; unbind sets those fields back to null. No click listeners
 * are attached here, since the holder sets its own.
 */
package com.lorvotec.activities.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class HomePageAdapter$HomePageCategoryItemVH_ViewBinding implements Unbinder {
  private HomePageAdapter.HomePageCategoryItemVH target;

  @UiThread
  public HomePageAdapter$HomePageCategoryItemVH_ViewBinding(
      HomePageAdapter.HomePageCategoryItemVH target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.HomePageCategoryItemVH target = this.target;
    // Calling unbind twice fails, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameTextView = null;
    target.cardView = null;
    target.recyclerView = null;
  }
}
