/*
 * Fills ItemGridImageViewHolder's image and remove-button fields from an inflated grid item, and
 * clears them on unbind. Each lookup fails if its id is missing from the layout. unbind may run
 * only once; a second call throws because target is already null.
 */
package com.lorvotec.activities.add_product.add_image;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class ImagesAdapter$ItemGridImageViewHolder_ViewBinding implements Unbinder {
  private ImagesAdapter.ItemGridImageViewHolder target;

  @UiThread
  public ImagesAdapter$ItemGridImageViewHolder_ViewBinding(ImagesAdapter.ItemGridImageViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // removeButton is typed as ImageView, so the layout's view must be castable to it.
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.removeButton, "field 'removeButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesAdapter.ItemGridImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.removeButton = null;
  }
}
