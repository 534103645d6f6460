/*
 * Attaches the ten views of an InquiryListItem to its fields and releases them on unbind. Every
 * field except the divider is located and type-checked in one call. The divider is a plain View,
 * so it only has to exist. unbind nulls each field and then the target, after which a second call
 * throws.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class InquiryListItem_ViewBinding<T extends InquiryListItem> implements Unbinder {
  protected T target;

  @UiThread
  public InquiryListItem_ViewBinding(T target, View source) {
    this.target = target;

    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", HeaderRounded.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.headerLl = Utils.findRequiredViewAsType(source, R.id.header_ll, "field 'headerLl'", LinearLayout.class);
    target.conTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'conTv'", TextView.class);
    target.docTv = Utils.findRequiredViewAsType(source, R.id.doc_tv, "field 'docTv'", TextView.class);
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.reply_tv, "field 'replyTv'", TextView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    // hDiv is declared as View, so no cast is needed and any view class at this id is accepted.
    target.hDiv = Utils.findRequiredView(source, R.id.h_div, "field 'hDiv'");
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target has been cleared ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeader = null;
    target.nameTv = null;
    target.statusTv = null;
    target.headerLl = null;
    target.conTv = null;
    target.docTv = null;
    target.replyTv = null;
    target.rootLl = null;
    target.hDiv = null;
    target.levelTv = null;

    this.target = null;
  }
}
