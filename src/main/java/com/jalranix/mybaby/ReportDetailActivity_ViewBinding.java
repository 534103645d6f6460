/*
 * Looks up the report detail screen's views in a given root view, writes them into the matching
 * fields of a ReportDetailActivity, and clears them again on unbind. Every lookup is required, so
 * the constructor must run after the layout holding these ids is in place. unbind releases the
 * view references and may run only once per binding.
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

public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> implements Unbinder {
  /**
   * Held so unbind can reach the same activity; it is set to null after unbinding, which is how a
   * second unbind call is detected.
   */
  protected T target;

  @UiThread
  public ReportDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // message names the field. The fields are written directly, so they cannot be private in the
    // activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
    target.info1Ll = Utils.findRequiredViewAsType(source, R.id.info1_ll, "field 'info1Ll'", LinearLayout.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.checkDateTv = Utils.findRequiredViewAsType(source, R.id.check_date_tv, "field 'checkDateTv'", TextView.class);
    target.reportDateTv = Utils.findRequiredViewAsType(source, R.id.report_date_tv, "field 'reportDateTv'", TextView.class);
    target.info2Ll = Utils.findRequiredViewAsType(source, R.id.info2_ll, "field 'info2Ll'", LinearLayout.class);
    target.reportDocTv = Utils.findRequiredViewAsType(source, R.id.report_doc_tv, "field 'reportDocTv'", TextView.class);
    target.reviewDocTv = Utils.findRequiredViewAsType(source, R.id.review_doc_tv, "field 'reviewDocTv'", TextView.class);
    target.info3Ll = Utils.findRequiredViewAsType(source, R.id.info3_ll, "field 'info3Ll'", LinearLayout.class);
    target.moreWaitingLl = Utils.findRequiredViewAsType(source, R.id.more_waiting_ll, "field 'moreWaitingLl'", LinearLayout.class);
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.declareTv = Utils.findRequiredViewAsType(source, R.id.declare_tv, "field 'declareTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.nameTv = null;
    target.noTv = null;
    target.info1Ll = null;
    target.sexTv = null;
    target.ageTv = null;
    target.checkDateTv = null;
    target.reportDateTv = null;
    target.info2Ll = null;
    target.reportDocTv = null;
    target.reviewDocTv = null;
    target.info3Ll = null;
    target.moreWaitingLl = null;
    target.scrollLl = null;
    target.scrollView = null;
    target.declareTv = null;

    // Dropping the activity reference last stops the binding from holding the activity once its
    // views are released.
    this.target = null;
  }
}
