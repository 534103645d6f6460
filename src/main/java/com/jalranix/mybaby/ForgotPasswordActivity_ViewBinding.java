/*
 * Connects ForgotPasswordActivity's fields to views found under a source view and routes clicks on
 * the OK label to ok_tv; unbind later reverses this. The constructor must run before the activity
 * touches those fields, and unbind may run only once.
 */
package com.jalranix.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.ui.InputLoginItem;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view2131624084;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'phoneNo'", InputLoginItem.class);
    target.newPsw = Utils.findRequiredViewAsType(source, R.id.new_psw, "field 'newPsw'", InputLoginItem.class);
    target.confirmNewPsw = Utils.findRequiredViewAsType(source, R.id.confirm_new_psw, "field 'confirmNewPsw'", InputLoginItem.class);
    target.identificationCodeEt = Utils.findRequiredViewAsType(source, R.id.identification_code_et, "field 'identificationCodeEt'", InputLoginItem.class);
    // The OK view is looked up once and used both for the okTv field and as the click source.
    // DebouncingOnClickListener discards a click arriving right after another, which stops a quick
    // double tap from submitting twice.
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'ok_tv'");
    target.okTv = Utils.castView(view, R.id.ok_tv, "field 'okTv'", TextView.class);
    view2131624084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_tv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.phoneNo = null;
    target.newPsw = null;
    target.confirmNewPsw = null;
    target.identificationCodeEt = null;
    target.okTv = null;

    // Removing the listener drops the view's reference to the listener that captured target.
    view2131624084.setOnClickListener(null);
    view2131624084 = null;

    this.target = null;
  }
}
