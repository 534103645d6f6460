/*
 * Finds the required views of the post creation screen inside the source view and stores them in
 * the target activity's fields. Clicks on right_tv and photo_ll are forwarded to the target's
 * right_tv and photo_ll methods. The two clickable views are also kept here, so unbind can null
 * the activity's fields, detach both listeners and drop the target. Bind once, before the fields
 * are used, and unbind at most once.
 */
package com.jalranix.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.ui.BaseListItem;
import com.jalranix.mybaby.ui.UploadImage;

public class BBSCreateActivity_ViewBinding<T extends BBSCreateActivity> implements Unbinder {
  protected T target;

  /**
   * The right_tv view, kept only so unbind can remove its click listener.
   */
  private View view2131624094;

  /**
   * The photo_ll view, kept for the same reason as the field above.
   */
  private View view2131624100;

  @UiThread
  public BBSCreateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View first because the same instance also has to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'right_tv'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131624094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_tv();
      }
    });
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.textAccountTv1 = Utils.findRequiredViewAsType(source, R.id.text_account_tv1, "field 'textAccountTv1'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.textAccountTv2 = Utils.findRequiredViewAsType(source, R.id.text_account_tv2, "field 'textAccountTv2'", TextView.class);
    target.photo1Iv = Utils.findRequiredViewAsType(source, R.id.photo1_iv, "field 'photo1Iv'", UploadImage.class);
    target.photo2Iv = Utils.findRequiredViewAsType(source, R.id.photo2_iv, "field 'photo2Iv'", UploadImage.class);
    target.photo3Iv = Utils.findRequiredViewAsType(source, R.id.photo3_iv, "field 'photo3Iv'", UploadImage.class);
    // castView throws if the view with this id is not a LinearLayout, so a layout change to
    // another view type fails at bind time, not later at use.
    view = Utils.findRequiredView(source, R.id.photo_ll, "field 'photoLl' and method 'photo_ll'");
    target.photoLl = Utils.castView(view, R.id.photo_ll, "field 'photoLl'", LinearLayout.class);
    view2131624100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_ll();
      }
    });
    target.sortItem = Utils.findRequiredViewAsType(source, R.id.sort_item, "field 'sortItem'", BaseListItem.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rightTv = null;
    target.titleEt = null;
    target.textAccountTv1 = null;
    target.contentEt = null;
    target.textAccountTv2 = null;
    target.photo1Iv = null;
    target.photo2Iv = null;
    target.photo3Iv = null;
    target.photoLl = null;
    target.sortItem = null;
    target.contentLl = null;

    // The listeners are cleared here, after the fields, so the detached views no longer call back
    // into the activity.
    view2131624094.setOnClickListener(null);
    view2131624094 = null;
    view2131624100.setOnClickListener(null);
    view2131624100 = null;

    // Nulling target last lets the guard above catch any repeated unbind.
    this.target = null;
  }
}
