/*
 * Binds a ZhuankaUploadItem. type_tv is assigned to typeTv and given a debouncing click listener
 * that calls the item's type_tv; icon_iv is assigned to iconIv. unbind nulls both fields, detaches
 * the listener and clears the target. A repeated unbind throws IllegalStateException.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class ZhuankaUploadItem_ViewBinding<T extends ZhuankaUploadItem> implements Unbinder {
  protected T target;

  /**
   * The label view that carries the click listener, kept so unbind can detach it.
   */
  private View view2131624497;

  @UiThread
  public ZhuankaUploadItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up untyped and then cast, because the label is both the typed field and the view that
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'type_tv'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    view2131624497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type_tv();
      }
    });
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeTv = null;
    target.iconIv = null;

    // Detaching first means the view no longer holds a listener that captures the item.
    view2131624497.setOnClickListener(null);
    view2131624497 = null;

    this.target = null;
  }
}
