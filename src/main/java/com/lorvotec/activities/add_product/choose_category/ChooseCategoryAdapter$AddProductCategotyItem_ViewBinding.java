/*
 * Binds the category row holder's image and name views from its item view and clears them again on
 * unbind. The constructor looks up both views by id and assigns them to the holder's fields.
 * unbind() nulls those fields and the stored target, so a second unbind() throws.
 */
package com.lorvotec.activities.add_product.choose_category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class ChooseCategoryAdapter$AddProductCategotyItem_ViewBinding implements Unbinder {
  private ChooseCategoryAdapter.AddProductCategotyItem target;

  @UiThread
  public ChooseCategoryAdapter$AddProductCategotyItem_ViewBinding(ChooseCategoryAdapter.AddProductCategotyItem target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and names
    // the field in its message.
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.categoryImageView, "field 'categoryImageView'", ImageView.class);
    target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.categoryNameTextView, "field 'categoryNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCategoryAdapter.AddProductCategotyItem target = this.target;
    // Clearing target first makes unbind a one-shot call, and a repeat call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImageView = null;
    target.categoryNameTextView = null;
  }
}
