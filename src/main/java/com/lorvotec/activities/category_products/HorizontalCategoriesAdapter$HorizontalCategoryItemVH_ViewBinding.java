/*
 * Finds the category image and name views inside a horizontal category item and assigns them to
 * the view holder. It fails with a message naming the field if either id is missing or has the
 * wrong type. unbind clears both fields and may run only once; a second call throws because target
 * is already null.
 */
package com.lorvotec.activities.category_products;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class HorizontalCategoriesAdapter$HorizontalCategoryItemVH_ViewBinding implements Unbinder {
  private HorizontalCategoriesAdapter.HorizontalCategoryItemVH target;

  @UiThread
  public HorizontalCategoriesAdapter$HorizontalCategoryItemVH_ViewBinding(
      HorizontalCategoriesAdapter.HorizontalCategoryItemVH target, View source) {
    this.target = target;

    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.categoryImageView, "field 'categoryImageView'", ImageView.class);
    target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.categoryNameTextView, "field 'categoryNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalCategoriesAdapter.HorizontalCategoryItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImageView = null;
    target.categoryNameTextView = null;
  }
}
