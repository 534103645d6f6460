/*
 * Binds the six views of the info menu layout into an InfoMenuFragment and clears them again on
 * unbind, with the same single construct-then-unbind contract as HomeFragment_ViewBinding.
 */
package com.jalranix.mybaby.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.ui.InfoGrid;

public class InfoMenuFragment_ViewBinding<T extends InfoMenuFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a layout missing one of these ids, or holding a view of another
   * type there, makes construction fail.
   */
  @UiThread
  public InfoMenuFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.grid1 = Utils.findRequiredViewAsType(source, R.id.grid1, "field 'grid1'", InfoGrid.class);
    target.grid2 = Utils.findRequiredViewAsType(source, R.id.grid2, "field 'grid2'", InfoGrid.class);
    target.grid3 = Utils.findRequiredViewAsType(source, R.id.grid3, "field 'grid3'", InfoGrid.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.refreshMrl = Utils.findRequiredViewAsType(source, R.id.refresh_mrl, "field 'refreshMrl'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are null, InfoMenuFragment.refreshPage sees contentLl as null and skips
    // loading and drawing.
    target.titleTv = null;
    target.grid1 = null;
    target.grid2 = null;
    target.grid3 = null;
    target.contentLl = null;
    target.refreshMrl = null;

    this.target = null;
  }
}
