/*
 * Binds an UploadImage's image view and wires its select and delete views to debounced click
 * handlers that call select_view and closeContent on the target. The two clickable views are also
 * kept in private fields. After the target's fields are cleared, unbind still has them and can
 * detach their listeners.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class UploadImage_ViewBinding<T extends UploadImage> implements Unbinder {
  protected T target;

  /**
   * These are the same views as selectView and deleteIv, held here so unbind can reach them after
   * the target's fields are nulled.
   */
  private View view2131624530;

  private View view2131624470;

  @UiThread
  public UploadImage_ViewBinding(final T target, View source) {
    this.target = target;

    target.uploadIv = Utils.findRequiredViewAsType(source, R.id.upload_iv, "field 'uploadIv'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_view, "field 'selectView' and method 'select_view'");
    target.selectView = view;
    view2131624530 = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in quick succession, so
    // repeated taps trigger select_view only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'closeContent'");
    // The view is fetched untyped first, so one reference serves both the ImageView field (after
    // the checked cast) and the listener below.
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    view2131624470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeContent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uploadIv = null;
    target.selectView = null;
    target.deleteIv = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // target after unbind.
    view2131624530.setOnClickListener(null);
    view2131624530 = null;
    view2131624470.setOnClickListener(null);
    view2131624470 = null;

    this.target = null;
  }
}
