/*
 * Wires the home screen's views into a HomeFragment: the constructor looks up each required view
 * by id inside the inflated source view and assigns it straight into the fragment's fields, and
 * unbind later clears those same fields. The constructor must run on the UI thread once the layout
 * exists, and unbind may be called only once per binding object.
 */
package com.jalranix.mybaby.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ui.refresh.MaterialRefreshLayout;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.ui.HeaderBanner;
import com.jalranix.mybaby.ui.HomeBBS;
import com.jalranix.mybaby.ui.HomeBlockTitle;
import com.jalranix.mybaby.ui.HomeInquiry;
import com.jalranix.mybaby.ui.HomeNotifyItem;
import com.jalranix.mybaby.ui.HomeUserStatusItem;
import com.jalranix.mybaby.ui.InfoGridLine;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks this binding as already
   * cleared.
   */
  protected T target;

  /**
   * Every lookup is required, so the layout behind source must contain all thirteen ids, each with
   * a view of the stated type; the quoted field name goes into the error raised when one is
   * missing or mismatched.
   */
  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HeaderBanner.class);
    target.userStatus = Utils.findRequiredViewAsType(source, R.id.user_status, "field 'userStatus'", HomeUserStatusItem.class);
    target.gridTitle = Utils.findRequiredViewAsType(source, R.id.grid_title, "field 'gridTitle'", HomeBlockTitle.class);
    target.gridLine = Utils.findRequiredViewAsType(source, R.id.grid_line, "field 'gridLine'", InfoGridLine.class);
    target.notify1 = Utils.findRequiredViewAsType(source, R.id.notify1, "field 'notify1'", HomeNotifyItem.class);
    target.notify2 = Utils.findRequiredViewAsType(source, R.id.notify2, "field 'notify2'", HomeNotifyItem.class);
    target.notify3 = Utils.findRequiredViewAsType(source, R.id.notify3, "field 'notify3'", HomeNotifyItem.class);
    target.notify4 = Utils.findRequiredViewAsType(source, R.id.notify4, "field 'notify4'", HomeNotifyItem.class);
    target.notifyContentLl = Utils.findRequiredViewAsType(source, R.id.notify_content_ll, "field 'notifyContentLl'", LinearLayout.class);
    target.homeInquiry = Utils.findRequiredViewAsType(source, R.id.home_inquiry, "field 'homeInquiry'", HomeInquiry.class);
    target.homeBbs = Utils.findRequiredViewAsType(source, R.id.home_bbs, "field 'homeBbs'", HomeBBS.class);
    // refreshMrl is bound as a plain ScrollView, while materialRefresh is a separate view with its
    // own id.
    target.refreshMrl = Utils.findRequiredViewAsType(source, R.id.refresh_mrl, "field 'refreshMrl'", ScrollView.class);
    target.materialRefresh = Utils.findRequiredViewAsType(source, R.id.material_refresh, "field 'materialRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field means the fragment no longer holds references to these views after
    // unbinding.
    target.banner = null;
    target.userStatus = null;
    target.gridTitle = null;
    target.gridLine = null;
    target.notify1 = null;
    target.notify2 = null;
    target.notify3 = null;
    target.notify4 = null;
    target.notifyContentLl = null;
    target.homeInquiry = null;
    target.homeBbs = null;
    target.refreshMrl = null;
    target.materialRefresh = null;

    // Dropping the reference is what makes the check above fire on any later call.
    this.target = null;
  }
}
