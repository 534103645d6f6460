/*
 * Connects a ZhuankaStep1Activity to its inflated layout. The constructor looks up each required
 * view under source and stores it in the activity's matching field. For six of those views it also
 * installs a debouncing click listener that calls back into the activity, and keeps the raw view
 * in a private field. unbind reverses all of this: it nulls every activity field, removes the six
 * listeners and drops the target, so it may run once per binding and a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.ui.BaseListItem;

/**
 * Generic over T so a subclass of the activity can reuse this binding; target stays non-null from
 * construction until unbind.
 */
public class ZhuankaStep1Activity_ViewBinding<T extends ZhuankaStep1Activity> implements Unbinder {
  protected T target;

  /**
   * Holds the right_tv view only so unbind can remove its listener; the five view fields below do
   * the same for the cj1, cj2, cj3, appoint_cc and zhuanka views, in that order.
   */
  private View view2131624094;

  private View view2131624255;

  private View view2131624256;

  private View view2131624257;

  private View view2131624258;

  private View view2131624253;

  /**
   * Must run on the UI thread with source containing every listed id. A missing id or a view of
   * another type makes the lookup throw, and fields assigned before that point stay set.
   */
  @UiThread
  public ZhuankaStep1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch variable for each view that needs both a field and a click listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the raw View is also needed for the listener field.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'right_tv'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131624094 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not run right_tv twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_tv();
      }
    });
    // Views with no click binding are found and cast in a single call.
    target.remainTv = Utils.findRequiredViewAsType(source, R.id.remain_tv, "field 'remainTv'", TextView.class);
    target.baseInfoTv = Utils.findRequiredViewAsType(source, R.id.base_info_tv, "field 'baseInfoTv'", TextView.class);
    target.base1Bli = Utils.findRequiredViewAsType(source, R.id.base1_bli, "field 'base1Bli'", BaseListItem.class);
    target.base2Bli = Utils.findRequiredViewAsType(source, R.id.base2_bli, "field 'base2Bli'", BaseListItem.class);
    target.base3Bli = Utils.findRequiredViewAsType(source, R.id.base3_bli, "field 'base3Bli'", BaseListItem.class);
    target.base4Bli = Utils.findRequiredViewAsType(source, R.id.base4_bli, "field 'base4Bli'", BaseListItem.class);
    target.base5Bli = Utils.findRequiredViewAsType(source, R.id.base5_bli, "field 'base5Bli'", BaseListItem.class);
    target.xcTitTv = Utils.findRequiredViewAsType(source, R.id.xc_tit_tv, "field 'xcTitTv'", TextView.class);
    // The field and the handler share the name cj1Bli; Java keeps fields and methods in separate
    // namespaces, so the call inside doClick resolves to the no-argument method.
    view = Utils.findRequiredView(source, R.id.cj1_bli, "field 'cj1Bli' and method 'cj1Bli'");
    target.cj1Bli = Utils.castView(view, R.id.cj1_bli, "field 'cj1Bli'", BaseListItem.class);
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cj1Bli();
      }
    });
    view = Utils.findRequiredView(source, R.id.cj2_bli, "field 'cj2Bli' and method 'cj2Bli'");
    target.cj2Bli = Utils.castView(view, R.id.cj2_bli, "field 'cj2Bli'", BaseListItem.class);
    view2131624256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cj2Bli();
      }
    });
    view = Utils.findRequiredView(source, R.id.cj3_bli, "field 'cj3Bli' and method 'cj3Bli'");
    target.cj3Bli = Utils.castView(view, R.id.cj3_bli, "field 'cj3Bli'", BaseListItem.class);
    view2131624257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cj3Bli();
      }
    });
    target.daysTitTv = Utils.findRequiredViewAsType(source, R.id.days_tit_tv, "field 'daysTitTv'", TextView.class);
    target.other1Bli = Utils.findRequiredViewAsType(source, R.id.other1_bli, "field 'other1Bli'", BaseListItem.class);
    target.other5Bli = Utils.findRequiredViewAsType(source, R.id.other5_bli, "field 'other5Bli'", BaseListItem.class);
    target.other6Bli = Utils.findRequiredViewAsType(source, R.id.other6_bli, "field 'other6Bli'", BaseListItem.class);
    target.other7Bli = Utils.findRequiredViewAsType(source, R.id.other7_bli, "field 'other7Bli'", BaseListItem.class);
    target.caichaoTv = Utils.findRequiredViewAsType(source, R.id.caichao_tv, "field 'caichaoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appoint_cc_bli, "field 'appointCcBli' and method 'appointCcBli'");
    target.appointCcBli = Utils.castView(view, R.id.appoint_cc_bli, "field 'appointCcBli'", BaseListItem.class);
    view2131624258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appointCcBli();
      }
    });
    target.other3Bli = Utils.findRequiredViewAsType(source, R.id.other3_bli, "field 'other3Bli'", BaseListItem.class);
    target.other4Bli = Utils.findRequiredViewAsType(source, R.id.other4_bli, "field 'other4Bli'", BaseListItem.class);
    target.ccNotifyTv = Utils.findRequiredViewAsType(source, R.id.cc_notify_tv, "field 'ccNotifyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhuanka_tv, "field 'zhuankaTv' and method 'zhuanka_tv'");
    target.zhuankaTv = Utils.castView(view, R.id.zhuanka_tv, "field 'zhuankaTv'", TextView.class);
    view2131624253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhuanka_tv();
      }
    });
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  /**
   * Clears the activity's view fields, then detaches the stored listeners so no click can reach
   * the activity afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call fails here rather than dereferencing
    // the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rightTv = null;
    target.remainTv = null;
    target.baseInfoTv = null;
    target.base1Bli = null;
    target.base2Bli = null;
    target.base3Bli = null;
    target.base4Bli = null;
    target.base5Bli = null;
    target.xcTitTv = null;
    target.cj1Bli = null;
    target.cj2Bli = null;
    target.cj3Bli = null;
    target.daysTitTv = null;
    target.other1Bli = null;
    target.other5Bli = null;
    target.other6Bli = null;
    target.other7Bli = null;
    target.caichaoTv = null;
    target.appointCcBli = null;
    target.other3Bli = null;
    target.other4Bli = null;
    target.ccNotifyTv = null;
    target.zhuankaTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // Each anonymous listener captures target, so nulling the listeners breaks the reference from
    // these views back to the activity.
    view2131624094.setOnClickListener(null);
    view2131624094 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624256.setOnClickListener(null);
    view2131624256 = null;
    view2131624257.setOnClickListener(null);
    view2131624257 = null;
    view2131624258.setOnClickListener(null);
    view2131624258 = null;
    view2131624253.setOnClickListener(null);
    view2131624253 = null;

    // Nulling target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
