/*
 * Wires the choose-category fragment's list and next button from its view and tears that wiring
 * down again. The constructor assigns the RecyclerView and Button fields and routes button clicks
 * to onNextButtonClick. unbind() clears the fields and removes the click listener, and it can run
 * only once.
 */
package com.lorvotec.activities.add_product.choose_category;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class ChooseCategoryFragment_ViewBinding implements Unbinder {
  private ChooseCategoryFragment target;

  private View nextButtonView;

  @UiThread
  public ChooseCategoryFragment_ViewBinding(final ChooseCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click method, so the error message names both if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextButtonClick'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap calls onNextButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nextButton = null;

    // Removing the listener stops the button from calling back into the fragment after unbind.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
