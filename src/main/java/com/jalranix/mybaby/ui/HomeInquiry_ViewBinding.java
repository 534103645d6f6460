/*
 * Binds HomeInquiry. It finds the title header, the content list and the root layout, and sets a
 * debounced listener on the more_tv view that calls more_tv. unbind reverses this, and only once.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class HomeInquiry_ViewBinding<T extends HomeInquiry> implements Unbinder {
  protected T target;

  /**
   * Holds the more view so unbind can detach its listener.
   */
  private View view2131624313;

  @UiThread
  public HomeInquiry_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.homeBlockTitle = Utils.findRequiredViewAsType(source, R.id.home_block_title, "field 'homeBlockTitle'", HomeBlockTitle.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.rootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'rootFl'", LinearLayout.class);
    // Only a click method is bound to more_tv, with no field, so the view is found by id without a
    // type check and any view class is accepted.
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'more_tv'");
    view2131624313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_tv();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeBlockTitle = null;
    target.contentLl = null;
    target.rootFl = null;

    // The listener is cleared before the reference is dropped, so the target gets no clicks after
    // unbind.
    view2131624313.setOnClickListener(null);
    view2131624313 = null;

    this.target = null;
  }
}
