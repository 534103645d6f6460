/*
 * Copies views found in a source hierarchy into the fields of a ZhuankaActivity and sends clicks
 * on zhuanka_tv to the activity's zhuanka_tv method. The constructor binds every field in one pass
 * and stops at the first id that is missing or has the wrong type. unbind reverses this: it nulls
 * each field, removes the listener and drops the target. After that, a second unbind throws.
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

public class ZhuankaActivity_ViewBinding<T extends ZhuankaActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from zhuanka_tv. No other bound view gets a
   * listener here; the long press on other6Bli is set by the activity itself in refreshPage.
   */
  private View view2131624253;

  @UiThread
  public ZhuankaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup order does not change the result, but the first failing lookup ends the
    // constructor, so the fields after it stay unassigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.notifyTv = Utils.findRequiredViewAsType(source, R.id.notify_tv, "field 'notifyTv'", TextView.class);
    target.baseInfoTv = Utils.findRequiredViewAsType(source, R.id.base_info_tv, "field 'baseInfoTv'", TextView.class);
    target.base1Bli = Utils.findRequiredViewAsType(source, R.id.base1_bli, "field 'base1Bli'", BaseListItem.class);
    target.base2Bli = Utils.findRequiredViewAsType(source, R.id.base2_bli, "field 'base2Bli'", BaseListItem.class);
    target.base3Bli = Utils.findRequiredViewAsType(source, R.id.base3_bli, "field 'base3Bli'", BaseListItem.class);
    target.base4Bli = Utils.findRequiredViewAsType(source, R.id.base4_bli, "field 'base4Bli'", BaseListItem.class);
    target.base5Bli = Utils.findRequiredViewAsType(source, R.id.base5_bli, "field 'base5Bli'", BaseListItem.class);
    target.daysTitTv = Utils.findRequiredViewAsType(source, R.id.days_tit_tv, "field 'daysTitTv'", TextView.class);
    target.other1Bli = Utils.findRequiredViewAsType(source, R.id.other1_bli, "field 'other1Bli'", BaseListItem.class);
    target.other2Bli = Utils.findRequiredViewAsType(source, R.id.other2_bli, "field 'other2Bli'", BaseListItem.class);
    target.other3Bli = Utils.findRequiredViewAsType(source, R.id.other3_bli, "field 'other3Bli'", BaseListItem.class);
    target.other4Bli = Utils.findRequiredViewAsType(source, R.id.other4_bli, "field 'other4Bli'", BaseListItem.class);
    target.other5Bli = Utils.findRequiredViewAsType(source, R.id.other5_bli, "field 'other5Bli'", BaseListItem.class);
    target.other6Bli = Utils.findRequiredViewAsType(source, R.id.other6_bli, "field 'other6Bli'", BaseListItem.class);
    target.other7Bli = Utils.findRequiredViewAsType(source, R.id.other7_bli, "field 'other7Bli'", BaseListItem.class);
    target.fileTv = Utils.findRequiredViewAsType(source, R.id.file_tv, "field 'fileTv'", TextView.class);
    // One lookup serves both the zhuankaTv field and the click binding, so the listener is
    // attached to the same instance the field holds.
    view = Utils.findRequiredView(source, R.id.zhuanka_tv, "field 'zhuankaTv' and method 'zhuanka_tv'");
    target.zhuankaTv = Utils.castView(view, R.id.zhuanka_tv, "field 'zhuankaTv'", TextView.class);
    view2131624253 = view;
    // The listener captures target and calls zhuanka_tv directly; that method is package-private,
    // so this works only because this class is in the activity's package.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhuanka_tv();
      }
    });
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rightTv = null;
    target.notifyTv = null;
    target.baseInfoTv = null;
    target.base1Bli = null;
    target.base2Bli = null;
    target.base3Bli = null;
    target.base4Bli = null;
    target.base5Bli = null;
    target.daysTitTv = null;
    target.other1Bli = null;
    target.other2Bli = null;
    target.other3Bli = null;
    target.other4Bli = null;
    target.other5Bli = null;
    target.other6Bli = null;
    target.other7Bli = null;
    target.fileTv = null;
    target.zhuankaTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // Once the listener is removed, a later click on the view can no longer call zhuanka_tv on an
    // activity whose fields are already null.
    view2131624253.setOnClickListener(null);
    view2131624253 = null;

    this.target = null;
  }
}
