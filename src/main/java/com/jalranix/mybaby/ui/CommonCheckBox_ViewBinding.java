/*
 * Wires a CommonCheckBox to its child views. The constructor looks up three required views by id
 * under source and stores them in the target's fields. unbind clears those fields and drops the
 * held target.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class CommonCheckBox_ViewBinding<T extends CommonCheckBox> implements Unbinder {
  protected T target;

  @UiThread
  public CommonCheckBox_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view has another type.
    target.checkboxIv = Utils.findRequiredViewAsType(source, R.id.checkbox_iv, "field 'checkboxIv'", ImageView.class);
    target.checkboxTv = Utils.findRequiredViewAsType(source, R.id.checkbox_tv, "field 'checkboxTv'", TextView.class);
    target.checkboxLl = Utils.findRequiredViewAsType(source, R.id.checkbox_ll, "field 'checkboxLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkboxIv = null;
    target.checkboxTv = null;
    target.checkboxLl = null;

    this.target = null;
  }
}
