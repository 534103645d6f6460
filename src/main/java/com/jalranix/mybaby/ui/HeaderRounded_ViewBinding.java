/*
 * Wires a HeaderRounded to its inflated views. The constructor fills transIv and faceIv from the
 * source view, and unbind nulls them and then drops the target, so unbind can run only once.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranix.mybaby.R;

public class HeaderRounded_ViewBinding<T extends HeaderRounded> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderRounded_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so a layout
    // missing either view fails here rather than later.
    target.transIv = Utils.findRequiredViewAsType(source, R.id.trans_iv, "field 'transIv'", TransImageView.class);
    target.faceIv = Utils.findRequiredViewAsType(source, R.id.face_iv, "field 'faceIv'", RoundedImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.transIv = null;
    target.faceIv = null;

    this.target = null;
  }
}
