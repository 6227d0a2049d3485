/*
 * ButterKnife binding for MainDrawerFragment: the constructor finds back_button in the inflated
 * view, stores it in the fragment's field and routes its clicks to onClick(); unbind() undoes
 * both.
 */
package com.lorvotec.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class MainDrawerFragment_ViewBinding implements Unbinder {
  private MainDrawerFragment target;

  private View backButtonView;

  @UiThread
  public MainDrawerFragment_ViewBinding(final MainDrawerFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back_button view, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDrawerFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;

    // Removing the listener drops the view's reference to this binding and so to the fragment.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
