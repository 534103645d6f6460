/*
 * Copies four required views from an inflated layout into a PhotoGridLine's fields: three image
 * views and their enclosing linear layout, each found by resource id. unbind clears those fields
 * and the stored target. Only the first unbind succeeds; a second call throws
 * IllegalStateException.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class PhotoGridLine_ViewBinding<T extends PhotoGridLine> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoGridLine_ViewBinding(T target, View source) {
    this.target = target;

    target.photo1Iv = Utils.findRequiredViewAsType(source, R.id.photo1_iv, "field 'photo1Iv'", ImageView.class);
    target.photo2Iv = Utils.findRequiredViewAsType(source, R.id.photo2_iv, "field 'photo2Iv'", ImageView.class);
    target.photo3Iv = Utils.findRequiredViewAsType(source, R.id.photo3_iv, "field 'photo3Iv'", ImageView.class);
    target.photoLl = Utils.findRequiredViewAsType(source, R.id.photo_ll, "field 'photoLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo1Iv = null;
    target.photo2Iv = null;
    target.photo3Iv = null;
    target.photoLl = null;

    // Nulling the target last leaves the guard above to reject any repeated unbind.
    this.target = null;
  }
}
