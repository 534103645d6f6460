/*
 * Connects each view field of SelfCenterFragment to the view with the matching id in a given root
 * view, and disconnects them again. The constructor fills all thirteen fields in one pass, and
 * unbind sets the same thirteen to null and then drops the target. A second unbind call throws, so
 * the binding must be released exactly once.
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
import com.jalranix.mybaby.ui.BaseListItem;
import com.jalranix.mybaby.ui.SelfCenterHeader;

public class SelfCenterFragment_ViewBinding<T extends SelfCenterFragment> implements Unbinder {
  /**
   * This is non-null between construction and unbind. unbind uses it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public SelfCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    target.loginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", SelfCenterHeader.class);
    target.baseInfoBli = Utils.findRequiredViewAsType(source, R.id.base_info_bli, "field 'baseInfoBli'", BaseListItem.class);
    target.messageBli = Utils.findRequiredViewAsType(source, R.id.message_bli, "field 'messageBli'", BaseListItem.class);
    target.myAppointBli = Utils.findRequiredViewAsType(source, R.id.my_appoint_bli, "field 'myAppointBli'", BaseListItem.class);
    target.inquiryBli = Utils.findRequiredViewAsType(source, R.id.inquiry_bli, "field 'inquiryBli'", BaseListItem.class);
    target.bbsBli = Utils.findRequiredViewAsType(source, R.id.bbs_bli, "field 'bbsBli'", BaseListItem.class);
    target.favorBli = Utils.findRequiredViewAsType(source, R.id.favor_bli, "field 'favorBli'", BaseListItem.class);
    target.settingBli = Utils.findRequiredViewAsType(source, R.id.setting_bli, "field 'settingBli'", BaseListItem.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    // refreshMrl is bound last, but the fragment only reads the fields after construction, so the
    // order of these assignments does not matter.
    target.refreshMrl = Utils.findRequiredViewAsType(source, R.id.refresh_mrl, "field 'refreshMrl'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets updatePage's null check on loginLl skip refreshes once the views
    // are gone.
    target.loginTv = null;
    target.registerTv = null;
    target.loginLl = null;
    target.header = null;
    target.baseInfoBli = null;
    target.messageBli = null;
    target.myAppointBli = null;
    target.inquiryBli = null;
    target.bbsBli = null;
    target.favorBli = null;
    target.settingBli = null;
    target.logoutTv = null;
    target.refreshMrl = null;

    // Dropping the target releases the fragment and marks this binding as cleared for the check
    // above.
    this.target = null;
  }
}
