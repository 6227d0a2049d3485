/*
 * Connects DetailsFragment's fields to the views in its layout and wires the Next button, then
 * undoes both on unbind. The constructor looks up each required id and fails with a message naming
 * the field when a view is missing or has the wrong type. unbind runs once; it nulls each bound
 * field and removes the click listener, so the fragment stops holding the views.
 */
package com.lorvotec.activities.add_product.set_details;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;
import com.lorvotec.views.batat_spinner.LorvotecSpinner;

public class DetailsFragment_ViewBinding implements Unbinder {
  private DetailsFragment target;

  /**
   * Kept so that unbind can detach the click listener from the Next button.
   */
  private View nextButtonView;

  @UiThread
  public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextButtonClick'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // The debouncing listener sends Next taps to onNextButtonClick and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    target.productNameEditText = Utils.findRequiredViewAsType(source, R.id.productNameEditText, "field 'productNameEditText'", AppCompatEditText.class);
    target.productPriceEditText = Utils.findRequiredViewAsType(source, R.id.productPriceEditText, "field 'productPriceEditText'", AppCompatEditText.class);
    target.statesSpinner = Utils.findRequiredViewAsType(source, R.id.statesSpinner, "field 'statesSpinner'", LorvotecSpinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'citySpinner'", LorvotecSpinner.class);
    target.productDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.productDescriptionEditText, "field 'productDescriptionEditText'", AppCompatEditText.class);
    target.outsideView = Utils.findRequiredViewAsType(source, R.id.outsideView, "field 'outsideView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragment target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;
    target.productNameEditText = null;
    target.productPriceEditText = null;
    target.statesSpinner = null;
    target.citySpinner = null;
    target.productDescriptionEditText = null;
    target.outsideView = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
