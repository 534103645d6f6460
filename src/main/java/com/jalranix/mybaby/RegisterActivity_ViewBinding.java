/*
 * Binds a RegisterActivity's toolbar and three InputLoginItem fields, then wires clicks on
 * agree_iv, agree_tv and register_tv through debounced listeners to the activity's matching
 * handlers. The three clickable views are stored privately so that unbind can strip their
 * listeners after nulling the activity's fields. unbind may run only once: afterwards target is
 * null, and another call throws IllegalStateException.
 */
package com.jalranix.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.ui.InputLoginItem;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Only views with click handlers get a field here; the input items and toolbar are reached
   * through target.
   */
  private View agreeIvView;

  private View agreeTvView;

  private View registerTvView;

  protected T target;

  /**
   * Every id must exist in source with the expected class. Otherwise a lookup throws partway
   * through, and the fields assigned before it stay set.
   */
  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneNoEt = Utils.findRequiredViewAsType(source, R.id.phone_no_et, "field 'phoneNoEt'", InputLoginItem.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", InputLoginItem.class);
    target.identificationCodeEt = Utils.findRequiredViewAsType(source, R.id.identification_code_et, "field 'identificationCodeEt'", InputLoginItem.class);
    // The agree image and the agree text each get their own listener, both calling separate
    // handlers on the activity.
    View view = Utils.findRequiredView(source, R.id.agree_iv, "field 'agreeIv' and method 'agree_iv'");
    target.agreeIv = Utils.castView(view, R.id.agree_iv, "field 'agreeIv'", ImageView.class);
    agreeIvView = view;
    // The debounced listener drops a rapid repeat click, so the handler does not run twice for one
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree_iv();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "field 'agreeTv' and method 'agree_tv'");
    target.agreeTv = Utils.castView(view, R.id.agree_tv, "field 'agreeTv'", TextView.class);
    agreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'register_tv'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register_tv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard turns a double unbind into an explicit error instead of a NullPointerException on
    // the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.phoneNoEt = null;
    target.passwordEt = null;
    target.identificationCodeEt = null;
    target.agreeIv = null;
    target.agreeTv = null;
    target.registerTv = null;

    // The listeners hold the activity, so removing them breaks that reference from the views.
    agreeIvView.setOnClickListener(null);
    agreeIvView = null;
    agreeTvView.setOnClickListener(null);
    agreeTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;

    this.target = null;
  }
}
