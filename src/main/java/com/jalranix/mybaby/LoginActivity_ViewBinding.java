/*
 * Connects a LoginActivity to its inflated layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that forward to the
 * activity's handler methods. The five clickable views are also kept in private fields so that
 * unbind can detach their listeners later. Calls must come in construct-then-unbind order, and a
 * second unbind throws because target is already null.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Clickable views are held here only so unbind can remove their listeners; each is set once in
   * the constructor.
   */
  private View registerTvView;

  private View loginTvView;

  private View forgotPsTvView;

  private View weichatLoginIvView;

  private View sinaLoginIvView;

  /**
   * This is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread. If an id is missing from source, or a view has the wrong class, the
   * Utils lookup throws, so the layout must contain every id used below.
   */
  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the registerTv field and its click handler. The view is cast
    // separately so the raw View can be kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'register_tv'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    registerTvView = view;
    // The listener captures the constructor's target argument, not this.target, so it keeps the
    // activity reachable until unbind replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register_tv();
      }
    });
    // The two input items have no click handlers, so they need no private View field.
    target.phoneNoEt = Utils.findRequiredViewAsType(source, R.id.phone_no_et, "field 'phoneNoEt'", InputLoginItem.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", InputLoginItem.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'login_tv'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_ps_tv, "field 'forgotPsTv' and method 'forgot_ps_tv'");
    target.forgotPsTv = Utils.castView(view, R.id.forgot_ps_tv, "field 'forgotPsTv'", TextView.class);
    forgotPsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgot_ps_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.weichat_login_iv, "field 'weichatLoginIv' and method 'weichat_login_iv'");
    target.weichatLoginIv = Utils.castView(view, R.id.weichat_login_iv, "field 'weichatLoginIv'", ImageView.class);
    weichatLoginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weichat_login_iv();
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_login_iv, "field 'sinaLoginIv' and method 'sina_login_iv'");
    target.sinaLoginIv = Utils.castView(view, R.id.sina_login_iv, "field 'sinaLoginIv'", ImageView.class);
    sinaLoginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sina_login_iv();
      }
    });
  }

  /**
   * Valid only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets the views be collected even if the activity outlives its
    // layout.
    target.toolbar = null;
    target.registerTv = null;
    target.phoneNoEt = null;
    target.passwordEt = null;
    target.loginTv = null;
    target.forgotPsTv = null;
    target.weichatLoginIv = null;
    target.sinaLoginIv = null;

    // Each listener is removed before its field is cleared, because that field is this class's
    // only handle to the view.
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    forgotPsTvView.setOnClickListener(null);
    forgotPsTvView = null;
    weichatLoginIvView.setOnClickListener(null);
    weichatLoginIvView = null;
    sinaLoginIvView.setOnClickListener(null);
    sinaLoginIvView = null;

    this.target = null;
  }
}
