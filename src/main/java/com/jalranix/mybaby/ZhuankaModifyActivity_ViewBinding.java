/*
 * Binds a ZhuankaModifyActivity's fields to views in a source hierarchy and sends clicks on
 * photo_iv and upload_tv to the activity's methods of the same names. Each clickable view is kept
 * in its own field so unbind can remove both listeners after it nulls the target's fields. unbind
 * then clears the target, and a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZhuankaModifyActivity_ViewBinding<T extends ZhuankaModifyActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the photo_iv view; the field below holds the upload_tv view.
   */
  private View view2131624229;

  private View view2131624230;

  @UiThread
  public ZhuankaModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.notifyTv = Utils.findRequiredViewAsType(source, R.id.notify_tv, "field 'notifyTv'", TextView.class);
    // The local view is reused for the second clickable view below, so each instance is saved to
    // its own field before it is replaced.
    view = Utils.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'photo_iv'");
    target.photoIv = Utils.castView(view, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    view2131624229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_iv();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_tv, "field 'uploadTv' and method 'upload_tv'");
    target.uploadTv = Utils.castView(view, R.id.upload_tv, "field 'uploadTv'", TextView.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload_tv();
      }
    });
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rightTv = null;
    target.notifyTv = null;
    target.photoIv = null;
    target.uploadTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // Both listeners are removed because each one captures the target activity and could still
    // call into it.
    view2131624229.setOnClickListener(null);
    view2131624229 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;

    this.target = null;
  }
}
