/*
 * Connects ReportChanjianActivity's view fields to views found under a given root, and later
 * disconnects them. The constructor looks up each id under source and writes the typed result
 * directly into the matching package-visible field of target, so the layout must contain every
 * bound id with a compatible class. unbind nulls the same fields and then drops its own reference,
 * which makes it a one-shot call.
 */
package com.jalranix.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.ui.BaseListItem;

/**
 * The type parameter lets the same binding fill a subclass of the activity, because the fields are
 * reached through T.
 */
public class ReportChanjianActivity_ViewBinding<T extends ReportChanjianActivity> implements Unbinder {
  /**
   * This is kept so unbind can reach the fields it assigned. It becomes null once unbind finishes,
   * and that null is how a repeat call is detected.
   */
  protected T target;

  @UiThread
  public ReportChanjianActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException, with this field description in
    // the message, if the id is missing under source or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.baseInfoTv = Utils.findRequiredViewAsType(source, R.id.base_info_tv, "field 'baseInfoTv'", TextView.class);
    // Each BaseListItem id must resolve to that custom view class or a subclass of it; otherwise
    // the lookup fails here, before any refresh method can run.
    target.base1Bli = Utils.findRequiredViewAsType(source, R.id.base1_bli, "field 'base1Bli'", BaseListItem.class);
    target.base2Bli = Utils.findRequiredViewAsType(source, R.id.base2_bli, "field 'base2Bli'", BaseListItem.class);
    target.base3Bli = Utils.findRequiredViewAsType(source, R.id.base3_bli, "field 'base3Bli'", BaseListItem.class);
    target.base4Bli = Utils.findRequiredViewAsType(source, R.id.base4_bli, "field 'base4Bli'", BaseListItem.class);
    target.base5Bli = Utils.findRequiredViewAsType(source, R.id.base5_bli, "field 'base5Bli'", BaseListItem.class);
    target.base6Bli = Utils.findRequiredViewAsType(source, R.id.base6_bli, "field 'base6Bli'", BaseListItem.class);
    target.base7Bli = Utils.findRequiredViewAsType(source, R.id.base7_bli, "field 'base7Bli'", BaseListItem.class);
    target.base8Bli = Utils.findRequiredViewAsType(source, R.id.base8_bli, "field 'base8Bli'", BaseListItem.class);
    target.xcTitTv = Utils.findRequiredViewAsType(source, R.id.xc_tit_tv, "field 'xcTitTv'", TextView.class);
    target.tg1Bli = Utils.findRequiredViewAsType(source, R.id.tg1_bli, "field 'tg1Bli'", BaseListItem.class);
    target.tg2Bli = Utils.findRequiredViewAsType(source, R.id.tg2_bli, "field 'tg2Bli'", BaseListItem.class);
    target.tg3Bli = Utils.findRequiredViewAsType(source, R.id.tg3_bli, "field 'tg3Bli'", BaseListItem.class);
    target.tg4Bli = Utils.findRequiredViewAsType(source, R.id.tg4_bli, "field 'tg4Bli'", BaseListItem.class);
    target.tg5Bli = Utils.findRequiredViewAsType(source, R.id.tg5_bli, "field 'tg5Bli'", BaseListItem.class);
    target.daysTitTv = Utils.findRequiredViewAsType(source, R.id.days_tit_tv, "field 'daysTitTv'", TextView.class);
    target.fk1Bli = Utils.findRequiredViewAsType(source, R.id.fk1_bli, "field 'fk1Bli'", BaseListItem.class);
    target.fk2Bli = Utils.findRequiredViewAsType(source, R.id.fk2_bli, "field 'fk2Bli'", BaseListItem.class);
    target.fk3Bli = Utils.findRequiredViewAsType(source, R.id.fk3_bli, "field 'fk3Bli'", BaseListItem.class);
    target.fk4Bli = Utils.findRequiredViewAsType(source, R.id.fk4_bli, "field 'fk4Bli'", BaseListItem.class);
    target.fk5Bli = Utils.findRequiredViewAsType(source, R.id.fk5_bli, "field 'fk5Bli'", BaseListItem.class);
    target.caichaoTv = Utils.findRequiredViewAsType(source, R.id.caichao_tv, "field 'caichaoTv'", TextView.class);
    target.hy1Bli = Utils.findRequiredViewAsType(source, R.id.hy1_bli, "field 'hy1Bli'", BaseListItem.class);
    target.hy2Bli = Utils.findRequiredViewAsType(source, R.id.hy2_bli, "field 'hy2Bli'", BaseListItem.class);
    target.hy3Bli = Utils.findRequiredViewAsType(source, R.id.hy3_bli, "field 'hy3Bli'", BaseListItem.class);
    target.hy4Bli = Utils.findRequiredViewAsType(source, R.id.hy4_bli, "field 'hy4Bli'", BaseListItem.class);
    target.hy5Bli = Utils.findRequiredViewAsType(source, R.id.hy5_bli, "field 'hy5Bli'", BaseListItem.class);
    target.hy6Bli = Utils.findRequiredViewAsType(source, R.id.hy6_bli, "field 'hy6Bli'", BaseListItem.class);
    target.hy7Bli = Utils.findRequiredViewAsType(source, R.id.hy7_bli, "field 'hy7Bli'", BaseListItem.class);
    target.hy8Bli = Utils.findRequiredViewAsType(source, R.id.hy8_bli, "field 'hy8Bli'", BaseListItem.class);
    target.hy9Bli = Utils.findRequiredViewAsType(source, R.id.hy9_bli, "field 'hy9Bli'", BaseListItem.class);
    target.pg1Bli = Utils.findRequiredViewAsType(source, R.id.pg1_bli, "field 'pg1Bli'", BaseListItem.class);
    target.pg2Bli = Utils.findRequiredViewAsType(source, R.id.pg2_bli, "field 'pg2Bli'", BaseListItem.class);
    target.pg3Bli = Utils.findRequiredViewAsType(source, R.id.pg3_bli, "field 'pg3Bli'", BaseListItem.class);
    target.reportTv = Utils.findRequiredViewAsType(source, R.id.report_tv, "field 'reportTv'", TextView.class);
    target.ccNotifyTv = Utils.findRequiredViewAsType(source, R.id.cc_notify_tv, "field 'ccNotifyTv'", TextView.class);
    // The container types are checked as strictly as the item types, so changing the root of
    // scroll_ll or scroll_view in the layout requires changing the field type as well.
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The field is copied into a local first, so the null check and the clearing work on the same
    // reference.
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the activity's references to the view tree. Any code that
    // touches these fields after unbind gets null.
    target.toolbar = null;
    target.rightTv = null;
    target.baseInfoTv = null;
    target.base1Bli = null;
    target.base2Bli = null;
    target.base3Bli = null;
    target.base4Bli = null;
    target.base5Bli = null;
    target.base6Bli = null;
    target.base7Bli = null;
    target.base8Bli = null;
    target.xcTitTv = null;
    target.tg1Bli = null;
    target.tg2Bli = null;
    target.tg3Bli = null;
    target.tg4Bli = null;
    target.tg5Bli = null;
    target.daysTitTv = null;
    target.fk1Bli = null;
    target.fk2Bli = null;
    target.fk3Bli = null;
    target.fk4Bli = null;
    target.fk5Bli = null;
    target.caichaoTv = null;
    target.hy1Bli = null;
    target.hy2Bli = null;
    target.hy3Bli = null;
    target.hy4Bli = null;
    target.hy5Bli = null;
    target.hy6Bli = null;
    target.hy7Bli = null;
    target.hy8Bli = null;
    target.hy9Bli = null;
    target.pg1Bli = null;
    target.pg2Bli = null;
    target.pg3Bli = null;
    target.reportTv = null;
    target.ccNotifyTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // Clearing the reference last keeps the guard above valid and stops this binding from holding
    // on to the activity.
    this.target = null;
  }
}
