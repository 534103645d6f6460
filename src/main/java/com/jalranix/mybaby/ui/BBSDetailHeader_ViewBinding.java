/*
 * Connects a BBSDetailHeader to its inflated layout by filling its fields with the views of
 * matching ids found under source, including the custom HeaderRounded and PhotoGridLine views. No
 * click handlers are bound, so unbind only nulls the fields and drops target, and it throws if it
 * runs a second time.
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

public class BBSDetailHeader_ViewBinding<T extends BBSDetailHeader> implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  protected T target;

  @UiThread
  public BBSDetailHeader_ViewBinding(T target, View source) {
    this.target = target;

    // Typed lookups throw when the id is absent or the view does not match the requested class,
    // and the message names the field.
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", HeaderRounded.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sortTv'", TextView.class);
    target.headerLl = Utils.findRequiredViewAsType(source, R.id.header_ll, "field 'headerLl'", LinearLayout.class);
    target.titTv = Utils.findRequiredViewAsType(source, R.id.tit_tv, "field 'titTv'", TextView.class);
    target.conTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'conTv'", TextView.class);
    target.photoGridLine = Utils.findRequiredViewAsType(source, R.id.photo_grid_line, "field 'photoGridLine'", PhotoGridLine.class);
    target.favTv = Utils.findRequiredViewAsType(source, R.id.fav_tv, "field 'favTv'", TextView.class);
    target.upvoteTv = Utils.findRequiredViewAsType(source, R.id.upvote_tv, "field 'upvoteTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.previewTv = Utils.findRequiredViewAsType(source, R.id.preview_tv, "field 'previewTv'", TextView.class);
    target.replyCountTv = Utils.findRequiredViewAsType(source, R.id.reply_count_tv, "field 'replyCountTv'", TextView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    // hDiv uses the untyped lookup, so any view under that id is accepted without a cast.
    target.hDiv = Utils.findRequiredView(source, R.id.h_div, "field 'hDiv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind ends in an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeader = null;
    target.nameTv = null;
    target.statusTv = null;
    target.sortTv = null;
    target.headerLl = null;
    target.titTv = null;
    target.conTv = null;
    target.photoGridLine = null;
    target.favTv = null;
    target.upvoteTv = null;
    target.commentTv = null;
    target.previewTv = null;
    target.replyCountTv = null;
    target.rootLl = null;
    target.hDiv = null;

    // With target dropped, this binding holds no reference to the header view.
    this.target = null;
  }
}
