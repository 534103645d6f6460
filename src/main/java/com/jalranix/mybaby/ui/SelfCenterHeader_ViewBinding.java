/*
 * Binds SelfCenterHeader's fields to views by id and routes clicks on the root layout to root_ll.
 * Every lookup is required, so a layout that lacks one of the ids, or holds a different view type,
 * fails in the constructor. The root view is the only clickable one, and it is kept in a field so
 * unbind can detach its listener. unbind clears every field and refuses a second call.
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

public class SelfCenterHeader_ViewBinding<T extends SelfCenterHeader> implements Unbinder {
  protected T target;

  /**
   * The same view as target.rootLl, held here so unbind can still reach it after that field is
   * nulled.
   */
  private View view2131624125;

  @UiThread
  public SelfCenterHeader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", HeaderRounded.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root_ll, "field 'rootLl' and method 'root_ll'");
    target.rootLl = Utils.castView(view, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    view2131624125 = view;
    // Debounced, so rapid repeated taps on the header call root_ll once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.root_ll();
      }
    });
    target.fansTv = Utils.findRequiredViewAsType(source, R.id.fans_tv, "field 'fansTv'", TextView.class);
    target.followsTv = Utils.findRequiredViewAsType(source, R.id.follows_tv, "field 'followsTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeader = null;
    target.nameTv = null;
    target.emailTv = null;
    target.rootLl = null;
    target.fansTv = null;
    target.followsTv = null;
    target.scoreTv = null;

    // The listener is removed before the reference is dropped, so the root view stops calling into
    // the header.
    view2131624125.setOnClickListener(null);
    view2131624125 = null;

    this.target = null;
  }
}
