/*
 * Binds SettingsActivity's annotated fields to views found under a root view. It also attaches
 * debounced click listeners to the profile image and the save button, which call
 * onProfileImageViewClick and onSaveButtonClick. The two clickable views are kept in their own
 * fields so unbind can remove their listeners after clearing the activity's fields. unbind clears
 * target first, so it can run only once.
 */
package com.lorvotec.activities.settings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as already used.
     */
    private SettingsActivity target;

    /**
     * Kept apart from the activity's fields so unbind can remove the listeners after those fields
     * are set to null.
     */
    private View profileImageClickView;
    private View saveButtonClickView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the decor view as the root, so every bound id must exist in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // Found once without a type so the same view serves both the profileImageView field and
        // the click listener; the message names both in the error for a missing view.
        view = Utils.findRequiredView(source, R.id.profileImageView, "field 'profileImageView' and method 'onProfileImageViewClick'");
        target.profileImageView = Utils.castView(view, R.id.profileImageView, "field 'profileImageView'", CircleImageView.class);
        profileImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileImageViewClick();
            }
        });
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onSaveButtonClick'");
        target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
        saveButtonClickView = view;
        // Debounced, so quick repeated taps on save call onSaveButtonClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonClick();
            }
        });
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", AppCompatEditText.class);
        target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'", AppCompatEditText.class);
        target.passwordTextInput = Utils.findRequiredViewAsType(source, R.id.passwordTextInput, "field 'passwordTextInput'", TextInputLayout.class);
        target.confirmPasswordTextInput = Utils.findRequiredViewAsType(source, R.id.confirmPasswordTextInput, "field 'confirmPasswordTextInput'", TextInputLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // Guards against a second unbind; target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.profileImageView = null;
        target.emailEditText = null;
        target.saveButton = null;
        target.layout = null;
        target.progressBar = null;
        target.passwordEditText = null;
        target.confirmPasswordEditText = null;
        target.passwordTextInput = null;
        target.confirmPasswordTextInput = null;

        // Removes the listeners so these views no longer call into the unbound activity.
        profileImageClickView.setOnClickListener(null);
        profileImageClickView = null;
        saveButtonClickView.setOnClickListener(null);
        saveButtonClickView = null;
    }
}
