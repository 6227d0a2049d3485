/*
 * Binds ZoomImagesActivity's toolbar and view pager from its layout, failing at once if either is
 * missing, and clears both on unbind.
 */
package com.lorvotec.activities.zoom_image;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class ZoomImagesActivity_ViewBinding implements Unbinder {
  private ZoomImagesActivity target;

  @UiThread
  public ZoomImagesActivity_ViewBinding(ZoomImagesActivity target) {
    // Uses the decor view, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoomImagesActivity_ViewBinding(ZoomImagesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomImagesActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewpager = null;
  }
}
