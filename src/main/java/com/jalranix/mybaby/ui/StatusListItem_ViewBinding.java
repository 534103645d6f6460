/*
 * Binds the ten child views of a status list item into the matching fields of a StatusListItem,
 * and clears them again when unbound. The constructor looks up each view by resource id under the
 * source view and checks its type. unbind nulls the same fields and then drops the target, so the
 * binding can be released only once.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class StatusListItem_ViewBinding<T extends StatusListItem> implements Unbinder {
  protected T target;

  @UiThread
  public StatusListItem_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // TextView. The quoted field name is used only in that error message.
    target.timeLabTv = Utils.findRequiredViewAsType(source, R.id.time_lab_tv, "field 'timeLabTv'", TextView.class);
    target.time1Tv = Utils.findRequiredViewAsType(source, R.id.time1_tv, "field 'time1Tv'", TextView.class);
    target.time2Tv = Utils.findRequiredViewAsType(source, R.id.time2_tv, "field 'time2Tv'", TextView.class);
    target.timeFl = Utils.findRequiredViewAsType(source, R.id.time_fl, "field 'timeFl'", FrameLayout.class);
    target.time3Tv = Utils.findRequiredViewAsType(source, R.id.time3_tv, "field 'time3Tv'", TextView.class);
    target.contentBbLab = Utils.findRequiredViewAsType(source, R.id.content_bb_lab, "field 'contentBbLab'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.contentMumLab = Utils.findRequiredViewAsType(source, R.id.content_mum_lab, "field 'contentMumLab'", TextView.class);
    target.contentMumTv = Utils.findRequiredViewAsType(source, R.id.content_mum_tv, "field 'contentMumTv'", TextView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeLabTv = null;
    target.time1Tv = null;
    target.time2Tv = null;
    target.timeFl = null;
    target.time3Tv = null;
    target.contentBbLab = null;
    target.contentTv = null;
    target.contentMumLab = null;
    target.contentMumTv = null;
    target.rootLl = null;

    // Clearing the target last is what arms the guard above for any later call.
    this.target = null;
  }
}
