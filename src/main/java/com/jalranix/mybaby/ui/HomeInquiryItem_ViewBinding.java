/*
 * Binds HomeInquiryItem. It looks up the three text views, the row frame and the avatar header,
 * and routes debounced row clicks to root_fl. On unbind it nulls those fields, removes the row
 * listener and releases the target, after which a second unbind throws.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class HomeInquiryItem_ViewBinding<T extends HomeInquiryItem> implements Unbinder {
  protected T target;

  /**
   * The row frame, kept so unbind can clear its click listener.
   */
  private View view2131624085;

  @UiThread
  public HomeInquiryItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.conTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'conTv'", TextView.class);
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.reply_tv, "field 'replyTv'", TextView.class);
    // The same found view is cast for the field and used for the listener, so both refer to one
    // frame.
    view = Utils.findRequiredView(source, R.id.root_fl, "field 'rootFl' and method 'root_fl'");
    target.rootFl = Utils.castView(view, R.id.root_fl, "field 'rootFl'", FrameLayout.class);
    view2131624085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.root_fl();
      }
    });
    // The typed lookup throws if user_header is missing or is not a HeaderRounded.
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", HeaderRounded.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.conTv = null;
    target.replyTv = null;
    target.rootFl = null;
    target.userHeader = null;

    // Removing the listener stops a later tap from reaching root_fl on a target whose fields are
    // now null.
    view2131624085.setOnClickListener(null);
    view2131624085 = null;

    this.target = null;
  }
}
