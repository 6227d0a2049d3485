/*
 * Binds SearchActivity's four @BindView fields to views found by id. unbind clears those
 * references again. Each lookup goes through findRequiredViewAsType, which throws if the view is
 * missing or of the wrong type, and the quoted field name appears in that error.
 */
package com.lorvotec.activities.search;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotec.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole content set by
    // setContentView. That means binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressCircularBar = Utils.findRequiredViewAsType(source, R.id.progress_circular_bar, "field 'progressCircularBar'", ProgressBar.class);
    target.noResultsTextView = Utils.findRequiredViewAsType(source, R.id.noResultsTextView, "field 'noResultsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call reach the IllegalStateException check
    // instead of nulling fields twice.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.progressCircularBar = null;
    target.noResultsTextView = null;
  }
}
