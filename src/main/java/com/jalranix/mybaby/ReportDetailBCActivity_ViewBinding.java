/*
 * Binds the imaging report screen's views from a root view into the annotated fields of
 * ReportDetailBCActivity and releases them on unbind. It mirrors the @BindView declarations in
 * that activity: each field declared there is looked up here by the same id, so adding or removing
 * a bound view means changing both. After construction, initAfterViews and refreshPage in the
 * activity can use these fields; after unbind they are all null.
 */
package com.jalranix.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.ui.BaseListItem;

public class ReportDetailBCActivity_ViewBinding<T extends ReportDetailBCActivity> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; setting it to null marks the binding
   * as spent.
   */
  protected T target;

  @UiThread
  public ReportDetailBCActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws during construction if its id is missing from the source view or has
    // another view type. Every one of these ids must therefore exist in the layout the activity
    // inflates, or the screen fails to start.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.reportItem1 = Utils.findRequiredViewAsType(source, R.id.report_item1, "field 'reportItem1'", BaseListItem.class);
    target.reportItem2 = Utils.findRequiredViewAsType(source, R.id.report_item2, "field 'reportItem2'", BaseListItem.class);
    target.reportItem3 = Utils.findRequiredViewAsType(source, R.id.report_item3, "field 'reportItem3'", BaseListItem.class);
    target.reportItem4 = Utils.findRequiredViewAsType(source, R.id.report_item4, "field 'reportItem4'", BaseListItem.class);
    target.reportItem5 = Utils.findRequiredViewAsType(source, R.id.report_item5, "field 'reportItem5'", BaseListItem.class);
    target.reportItem6 = Utils.findRequiredViewAsType(source, R.id.report_item6, "field 'reportItem6'", BaseListItem.class);
    target.reportItem7 = Utils.findRequiredViewAsType(source, R.id.report_item7, "field 'reportItem7'", BaseListItem.class);
    target.reportItem8 = Utils.findRequiredViewAsType(source, R.id.report_item8, "field 'reportItem8'", BaseListItem.class);
    target.reportIv = Utils.findRequiredViewAsType(source, R.id.report_iv, "field 'reportIv'", ImageView.class);
    target.userLabTv = Utils.findRequiredViewAsType(source, R.id.user_lab_tv, "field 'userLabTv'", TextView.class);
    target.conTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'conTv'", TextView.class);
    target.resultLab = Utils.findRequiredViewAsType(source, R.id.result_lab, "field 'resultLab'", TextView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
    target.suggestLab = Utils.findRequiredViewAsType(source, R.id.suggest_lab, "field 'suggestLab'", TextView.class);
    target.suggestTv = Utils.findRequiredViewAsType(source, R.id.suggest_tv, "field 'suggestTv'", TextView.class);
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.reportItem1 = null;
    target.reportItem2 = null;
    target.reportItem3 = null;
    target.reportItem4 = null;
    target.reportItem5 = null;
    target.reportItem6 = null;
    target.reportItem7 = null;
    target.reportItem8 = null;
    target.reportIv = null;
    target.userLabTv = null;
    target.conTv = null;
    target.resultLab = null;
    target.resultTv = null;
    target.suggestLab = null;
    target.suggestTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // Cleared after the fields, so the guard above trips on any later call.
    this.target = null;
  }
}
