/*
 * Binds the eleven views of an InquiryReplyItem and sends taps on the reply icon to reply_iv. Only
 * the reply icon gets a listener, so only that view is kept in a private field. unbind uses that
 * field to detach the listener before nulling the reference. Views are looked up in constructor
 * order, and a missing required id stops binding with an exception that names the field.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class InquiryReplyItem_ViewBinding<T extends InquiryReplyItem> implements Unbinder {
  protected T target;

  private View view2131624298;

  @UiThread
  public InquiryReplyItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.docTabTv = Utils.findRequiredViewAsType(source, R.id.doc_tab_tv, "field 'docTabTv'", TextView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", HeaderRounded.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.headerLl = Utils.findRequiredViewAsType(source, R.id.header_ll, "field 'headerLl'", LinearLayout.class);
    target.parentTv = Utils.findRequiredViewAsType(source, R.id.parent_tv, "field 'parentTv'", TextView.class);
    target.conTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'conTv'", TextView.class);
    target.photoGridLine = Utils.findRequiredViewAsType(source, R.id.photo_grid_line, "field 'photoGridLine'", PhotoGridLine.class);
    // Found first as a plain View, so the same reference can be type-checked for the field, given
    // the listener and stored for unbind.
    view = Utils.findRequiredView(source, R.id.reply_iv, "field 'replyIv' and method 'reply_iv'");
    target.replyIv = Utils.castView(view, R.id.reply_iv, "field 'replyIv'", ImageView.class);
    view2131624298 = view;
    // The debouncing listener drops a tap that arrives while the previous one is still being
    // processed, so a double tap does not call reply_iv twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reply_iv();
      }
    });
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.hDiv = Utils.findRequiredView(source, R.id.h_div, "field 'hDiv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when called after an earlier unbind, because the target reference is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.docTabTv = null;
    target.userHeader = null;
    target.nameTv = null;
    target.statusTv = null;
    target.headerLl = null;
    target.parentTv = null;
    target.conTv = null;
    target.photoGridLine = null;
    target.replyIv = null;
    target.rootLl = null;
    target.hDiv = null;

    // Detaching the listener releases the anonymous class's reference to the target.
    view2131624298.setOnClickListener(null);
    view2131624298 = null;

    this.target = null;
  }
}
