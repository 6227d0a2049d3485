/*
 * Connects a favorite-item view holder to its row views. The constructor looks up the image, name
 * and trash views in the inflated row, stores them in the holder's fields, and sends trash clicks
 * to onTrashButtonClick. unbind undoes each of these assignments and detaches the listener.
 */
package com.lorvotec.activities.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class FavoritesAdapter$FavoriteProductItemViewHolder_ViewBinding implements Unbinder {
  private FavoritesAdapter.FavoriteProductItemViewHolder target;

  /**
   * Kept separately so unbind can detach the click listener after the holder's own field is
   * cleared.
   */
  private View trashButtonView;

  @UiThread
  public FavoritesAdapter$FavoriteProductItemViewHolder_ViewBinding(final FavoritesAdapter.FavoriteProductItemViewHolder target,
      View source) {
    this.target = target;

    target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.productNameTextView, "field 'productNameTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.trashButton, "field 'trashButton' and method 'onTrashButtonClick'");
    target.trashButton = Utils.castView(view, R.id.trashButton, "field 'trashButton'", ImageView.class);
    trashButtonView = view;
    // Clicks pass through the debouncing listener before they reach the holder, so rapid repeat
    // taps are filtered out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTrashButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesAdapter.FavoriteProductItemViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImageView = null;
    target.productNameTextView = null;
    target.trashButton = null;

    trashButtonView.setOnClickListener(null);
    trashButtonView = null;
  }
}
