/*
 * Assigns a category row holder's card, image and name fields from views found by id under the
 * row's root view, and clears them in unbind. Each lookup throws if its id is missing or its view
 * has another type.
 */
package com.lorvotec.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class MainAdapter$MainCategoryItemVH_ViewBinding implements Unbinder {
  private MainAdapter.MainCategoryItemVH target;

  @UiThread
  public MainAdapter$MainCategoryItemVH_ViewBinding(MainAdapter.MainCategoryItemVH target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAdapter.MainCategoryItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeat unbind throw above instead of clearing the
    // fields twice.
    this.target = null;

    target.cardView = null;
    target.imageView = null;
    target.nameTextView = null;
  }
}
