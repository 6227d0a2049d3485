/*
 * Wires AddImagesFragment's views and click handlers to a given root view, and undoes the wiring
 * on unbind. The constructor looks up each required view by id and casts it into the fragment's
 * field. For the add image and the done button it also installs a debouncing listener that calls
 * the fragment's handler. Those two views are kept so that unbind can detach their listeners;
 * unbind also nulls the fragment's fields.
 */
package com.lorvotec.activities.add_product.add_image;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class AddImagesFragment_ViewBinding implements Unbinder {
  private AddImagesFragment target;

  private View addImageBigListenerView;

  private View doneButtonListenerView;

  @UiThread
  public AddImagesFragment_ViewBinding(final AddImagesFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing from the layout. The string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.addImageBig, "field 'addImageBig' and method 'onAddImageBigClick'");
    target.addImageBig = Utils.castView(view, R.id.addImageBig, "field 'addImageBig'", ImageView.class);
    addImageBigListenerView = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap triggers the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddImageBigClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.done_button, "field 'addButton' and method 'onDoneButtonClick'");
    target.addButton = Utils.castView(view, R.id.done_button, "field 'addButton'", Button.class);
    doneButtonListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddImagesFragment target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addImageBig = null;
    target.recyclerView = null;
    target.addButton = null;

    addImageBigListenerView.setOnClickListener(null);
    addImageBigListenerView = null;
    doneButtonListenerView.setOnClickListener(null);
    doneButtonListenerView = null;
  }
}
