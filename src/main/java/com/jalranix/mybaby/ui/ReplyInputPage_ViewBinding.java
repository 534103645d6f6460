/*
 * Wires a ReplyInputPage to its layout with Butterknife. The constructor looks up each bound view
 * in source, assigns it to the page's field, and attaches debounced click listeners that forward
 * to trans_view and reply_fl. The two clicked views are kept in fields so that unbind can detach
 * their listeners. unbind then clears the page fields, the listeners and the target, and a second
 * call throws.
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

public class ReplyInputPage_ViewBinding<T extends ReplyInputPage> implements Unbinder {
  protected T target;

  /**
   * Holds the trans_view view so unbind can remove its click listener.
   */
  private View view2131624489;

  /**
   * Holds the reply_fl view for the same reason.
   */
  private View view2131624491;

  @UiThread
  public ReplyInputPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing or has the wrong type; the quoted text names the field in
    // that error.
    target.replayPanel2 = Utils.findRequiredViewAsType(source, R.id.replay_panel2, "field 'replayPanel2'", ReplyPanelItem.class);
    view = Utils.findRequiredView(source, R.id.trans_view, "field 'transView' and method 'trans_view'");
    target.transView = view;
    view2131624489 = view;
    // Butterknife's debouncing listener drops rapid repeat clicks before forwarding to the page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trans_view();
      }
    });
    target.replayTitleTv = Utils.findRequiredViewAsType(source, R.id.replay_title_tv, "field 'replayTitleTv'", TextView.class);
    target.replyBbsItem = Utils.findRequiredViewAsType(source, R.id.reply_bbs_item, "field 'replyBbsItem'", BBSReplyItem.class);
    target.inquiryReplyItem = Utils.findRequiredViewAsType(source, R.id.reply_inquiry_item, "field 'inquiryReplyItem'", InquiryReplyItem.class);
    view = Utils.findRequiredView(source, R.id.reply_fl, "field 'replyFl' and method 'reply_fl'");
    // The raw view keeps the listener, while the field gets the checked FrameLayout cast.
    target.replyFl = Utils.castView(view, R.id.reply_fl, "field 'replyFl'", FrameLayout.class);
    view2131624491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reply_fl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.replayPanel2 = null;
    target.transView = null;
    target.replayTitleTv = null;
    target.replyBbsItem = null;
    target.inquiryReplyItem = null;
    target.replyFl = null;

    view2131624489.setOnClickListener(null);
    view2131624489 = null;
    view2131624491.setOnClickListener(null);
    view2131624491 = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
