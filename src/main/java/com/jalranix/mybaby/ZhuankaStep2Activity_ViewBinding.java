/*
 * Connects a ZhuankaStep2Activity to its inflated layout. The constructor looks up fifteen
 * required views under source and assigns each one to the matching activity field. Only the
 * zhuanka_tv view also gets a debouncing click listener, which calls the activity's zhuanka_tv
 * method. That view is kept in a private field so unbind can detach its listener. unbind nulls all
 * fifteen fields, clears the listener and drops the target, so it may run once per binding.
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

import com.jalranix.mybaby.ui.ZhuankaUploadItem;

public class ZhuankaStep2Activity_ViewBinding<T extends ZhuankaStep2Activity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener installed on the zhuanka_tv view.
   */
  private View view2131624253;

  /**
   * Must run on the UI thread. Each lookup throws if its id is absent under source or its view has
   * another type, so the layout must contain all fifteen ids.
   */
  @UiThread
  public ZhuankaStep2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rightTv is bound as a plain field with no click handler here, unlike the step-one binding,
    // which wires it to right_tv.
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.baseInfoTv = Utils.findRequiredViewAsType(source, R.id.base_info_tv, "field 'baseInfoTv'", TextView.class);
    target.upload1 = Utils.findRequiredViewAsType(source, R.id.upload1, "field 'upload1'", ZhuankaUploadItem.class);
    target.upload2 = Utils.findRequiredViewAsType(source, R.id.upload2, "field 'upload2'", ZhuankaUploadItem.class);
    target.upload3 = Utils.findRequiredViewAsType(source, R.id.upload3, "field 'upload3'", ZhuankaUploadItem.class);
    target.upload4 = Utils.findRequiredViewAsType(source, R.id.upload4, "field 'upload4'", ZhuankaUploadItem.class);
    target.upload5 = Utils.findRequiredViewAsType(source, R.id.upload5, "field 'upload5'", ZhuankaUploadItem.class);
    target.upload6 = Utils.findRequiredViewAsType(source, R.id.upload6, "field 'upload6'", ZhuankaUploadItem.class);
    target.daysTitTv = Utils.findRequiredViewAsType(source, R.id.days_tit_tv, "field 'daysTitTv'", TextView.class);
    target.idUpload1 = Utils.findRequiredViewAsType(source, R.id.id_upload1, "field 'idUpload1'", ZhuankaUploadItem.class);
    target.idUpload2 = Utils.findRequiredViewAsType(source, R.id.id_upload2, "field 'idUpload2'", ZhuankaUploadItem.class);
    // The raw view is fetched separately so it can be cast into zhuankaTv and also stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.zhuanka_tv, "field 'zhuankaTv' and method 'zhuanka_tv'");
    target.zhuankaTv = Utils.castView(view, R.id.zhuanka_tv, "field 'zhuankaTv'", TextView.class);
    view2131624253 = view;
    // Debounced so a rapid double tap does not run the submit checks, and possibly start the next
    // screen, twice.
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
    // A null target means unbind already ran; a second call fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rightTv = null;
    target.baseInfoTv = null;
    target.upload1 = null;
    target.upload2 = null;
    target.upload3 = null;
    target.upload4 = null;
    target.upload5 = null;
    target.upload6 = null;
    target.daysTitTv = null;
    target.idUpload1 = null;
    target.idUpload2 = null;
    target.zhuankaTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    view2131624253.setOnClickListener(null);
    view2131624253 = null;

    // Nulling target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
