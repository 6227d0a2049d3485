/*
 * Connects the attributes fragment's two spinners, attribute view and next button to the
 * fragment's fields, and routes next button clicks to onNext_buttonClick. unbind() reverses each
 * step: it clears the four view fields, detaches the click listener and forgets the fragment.
 * Calling it a second time throws IllegalStateException.
 */
package com.lorvotec.activities.add_product.set_attributes;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;
import com.lorvotec.views.batat_spinner.LorvotecSpinner;
import com.lorvotec.views.product_attributes_view.ProductTypeAttrsView;

public class AttributesFragment_ViewBinding implements Unbinder {
  private AttributesFragment target;

  private View nextButtonView;

  @UiThread
  public AttributesFragment_ViewBinding(final AttributesFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another class, and the quoted
    // field name appears in the message.
    target.subCategorySpinner = Utils.findRequiredViewAsType(source, R.id.subCategorySpinner, "field 'subCategorySpinner'", LorvotecSpinner.class);
    target.productTypeSpinner = Utils.findRequiredViewAsType(source, R.id.productTypeSpinner, "field 'productTypeSpinner'", LorvotecSpinner.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNext_buttonClick'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    // The raw view is kept so unbind can remove the listener after the fragment's field has been
    // nulled.
    nextButtonView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables it,
    // so a quick double tap runs onNext_buttonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext_buttonClick();
      }
    });
    target.productTypeAttrsView = Utils.findRequiredViewAsType(source, R.id.productTypeAttrsView, "field 'productTypeAttrsView'", ProductTypeAttrsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttributesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a later unbind fail fast instead of clearing again.
    this.target = null;

    target.subCategorySpinner = null;
    target.productTypeSpinner = null;
    target.nextButton = null;
    target.productTypeAttrsView = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
