/*
 * Assigns SignUpActivity's view fields from views found by id under a root view and attaches the
 * join button's click handler; unbind reverses both. The one-argument constructor uses the
 * activity's decor view as the root, so setContentView must already have run. Each lookup throws
 * if its id is missing or its view has the wrong type, and the quoted field name appears in the
 * message.
 */
package com.lorvotec.activities.signup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Kept separately so that unbind can still detach the click listener after the activity's
   * joinButton field is cleared.
   */
  private View joinButtonView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.joinLorvotecTextView = Utils.findRequiredViewAsType(source, R.id.joinLorvotecTextView, "field 'joinLorvotecTextView'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.join_button, "field 'joinButton' and method 'onJoinButtonClick'");
    target.joinButton = Utils.castView(view, R.id.join_button, "field 'joinButton'", Button.class);
    joinButtonView = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself, so
    // a quick double tap calls onJoinButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onJoinButtonClick();
      }
    });
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", AppCompatEditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", AppCompatEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", AppCompatEditText.class);
    target.varifyPasswordEditText = Utils.findRequiredViewAsType(source, R.id.varifyPasswordEditText, "field 'varifyPasswordEditText'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.joinLorvotecTextView = null;
    target.emailEditText = null;
    target.joinButton = null;
    target.nameEditText = null;
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.varifyPasswordEditText = null;

    // Removing the listener drops its hold on the activity through the captured target.
    joinButtonView.setOnClickListener(null);
    joinButtonView = null;
  }
}
