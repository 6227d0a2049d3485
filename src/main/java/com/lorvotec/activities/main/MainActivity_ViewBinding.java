/*
 * Binds MainActivity's navigation view, toolbar, drawer, list, menu container, progress bar and
 * buttons from its layout, and routes the search, menu and add-product taps to the activity's
 * handlers. Views are looked up once in the constructor; unbind nulls every field and detaches the
 * three listeners, and it may run only once.
 */
package com.lorvotec.activities.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.lorvotec.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View searchButtonView;

  private View menuButtonView;

  private View floatActionButtonView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // The search button both fills a field and gets a click handler, so it is found once as a
    // plain View, then cast to ImageView, and the View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.searchButton, "field 'searchIcon' and method 'onSearchIconClick'");
    target.searchIcon = Utils.castView(view, R.id.searchButton, "field 'searchIcon'", ImageView.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchIconClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.menuButton, "field 'menuButton' and method 'onMenuButtonClick'");
    target.menuButton = Utils.castView(view, R.id.menuButton, "field 'menuButton'", ImageView.class);
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuButtonClick();
      }
    });
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // This button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.floatActionButton, "method 'onAddProductFloatButtonClick'");
    floatActionButtonView = view;
    // Debounced like the others, so a fast double tap starts the add-product action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddProductFloatButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second call fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.searchIcon = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.menuButton = null;
    target.menuContainer = null;
    target.progressBar = null;

    // The three click listeners hold the activity; removing them stops the views from referring to
    // it.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    floatActionButtonView.setOnClickListener(null);
    floatActionButtonView = null;
  }
}
