/*
 * Binds HomeBBS. It finds the more link, the content list and the title header in the inflated
 * view, and sets a debounced click listener on the more link that calls more_tv. On unbind it
 * nulls the fields, detaches the listener and drops the target. A second unbind throws.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class HomeBBS_ViewBinding<T extends HomeBBS> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it set on the more link.
   */
  private View view2131624313;

  @UiThread
  public HomeBBS_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'more_tv'");
    target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
    view2131624313 = view;
    // The debounced listener ignores further clicks until a reset posted by the first click runs,
    // so a quick double tap starts the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_tv();
      }
    });
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.homeBlockTitle = Utils.findRequiredViewAsType(source, R.id.home_block_title, "field 'homeBlockTitle'", HomeBlockTitle.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreTv = null;
    target.contentLl = null;
    target.homeBlockTitle = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the released target.
    view2131624313.setOnClickListener(null);
    view2131624313 = null;

    this.target = null;
  }
}
