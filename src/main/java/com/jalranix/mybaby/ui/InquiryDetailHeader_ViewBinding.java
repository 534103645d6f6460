/*
 * Connects the ten view fields of an InquiryDetailHeader to the views found under a source view,
 * and clears them again on unbind. The constructor looks up each id once, checks its type, and
 * writes the result straight into the target's package-visible fields. unbind nulls those same
 * fields and then drops the target, so the pair cannot be released twice.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class InquiryDetailHeader_ViewBinding<T extends InquiryDetailHeader> implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it, so null means the bindings have already been
   * released.
   */
  protected T target;

  @UiThread
  public InquiryDetailHeader_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error message.
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", HeaderRounded.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.headerLl = Utils.findRequiredViewAsType(source, R.id.header_ll, "field 'headerLl'", LinearLayout.class);
    target.titTv = Utils.findRequiredViewAsType(source, R.id.tit_tv, "field 'titTv'", TextView.class);
    target.photoGridLine = Utils.findRequiredViewAsType(source, R.id.photo_grid_line, "field 'photoGridLine'", PhotoGridLine.class);
    target.addReplyIv = Utils.findRequiredViewAsType(source, R.id.add_reply_iv, "field 'addReplyIv'", ImageView.class);
    target.replyCountTv = Utils.findRequiredViewAsType(source, R.id.reply_count_tv, "field 'replyCountTv'", TextView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeader = null;
    target.nameTv = null;
    target.statusTv = null;
    target.headerLl = null;
    target.titTv = null;
    target.photoGridLine = null;
    target.addReplyIv = null;
    target.replyCountTv = null;
    target.rootLl = null;
    target.levelTv = null;

    this.target = null;
  }
}
