/*
 * Binds InfoGrid's labelTv and contentLl from the inflated layout with Butter Knife, and unbind
 * nulls them again; no listeners are attached here.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class InfoGrid_ViewBinding<T extends InfoGrid> implements Unbinder {
  protected T target;

  @UiThread
  public InfoGrid_ViewBinding(T target, View source) {
    this.target = target;

    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    // Both ids must exist in the layout, or the lookup throws IllegalStateException naming the
    // quoted field.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has cleared target, calling it again throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labelTv = null;
    target.contentLl = null;

    this.target = null;
  }
}
