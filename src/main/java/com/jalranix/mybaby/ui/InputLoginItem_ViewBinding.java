/*
 * Binds InputLoginItem's seven view fields and its two click handlers to views found in a source
 * view, then releases them in unbind. The clear icon and the SMS-code button are also kept in
 * their own fields, so unbind can detach the listeners it set. The other views are only assigned
 * to target.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class InputLoginItem_ViewBinding<T extends InputLoginItem> implements Unbinder {
  protected T target;

  private View clearInputIvView;

  private View identificationCodeView;

  @UiThread
  public InputLoginItem_ViewBinding(final T target, View source) {
    this.target = target;

    target.labTv = Utils.findRequiredViewAsType(source, R.id.lab_tv, "field 'labTv'", TextView.class);
    target.inputIconIv = Utils.findRequiredViewAsType(source, R.id.input_icon_iv, "field 'inputIconIv'", ImageView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    // The lookup message names both the field and the handler method, because this one view serves
    // both.
    View view = Utils.findRequiredView(source, R.id.clear_input_iv, "field 'clearInputIv' and method 'clear_input_iv'");
    target.clearInputIv = Utils.castView(view, R.id.clear_input_iv, "field 'clearInputIv'", ImageView.class);
    clearInputIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear_input_iv();
      }
    });
    target.vDiv = Utils.findRequiredView(source, R.id.v_div, "field 'vDiv'");
    // view is reused for the code button, which routes taps to identification_code. An SMS request
    // therefore starts only through this listener, and debouncing collapses rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.identification_code, "field 'identificationCode' and method 'identification_code'");
    target.identificationCode = Utils.castView(view, R.id.identification_code, "field 'identificationCode'", TextView.class);
    identificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.identification_code();
      }
    });
    target.hDiv = Utils.findRequiredView(source, R.id.h_div, "field 'hDiv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labTv = null;
    target.inputIconIv = null;
    target.inputEt = null;
    target.clearInputIv = null;
    target.vDiv = null;
    target.identificationCode = null;
    target.hDiv = null;

    // Clearing both listeners drops their captured target, so the views no longer reach the item.
    // A countdown tick still pending after this sees identificationCode as null.
    clearInputIvView.setOnClickListener(null);
    clearInputIvView = null;
    identificationCodeView.setOnClickListener(null);
    identificationCodeView = null;

    this.target = null;
  }
}
