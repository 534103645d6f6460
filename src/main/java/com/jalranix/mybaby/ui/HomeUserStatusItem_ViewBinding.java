/*
 * Wires a HomeUserStatusItem to its inflated layout with Butter Knife. The constructor finds
 * fourteen required child views in source and stores them in the target's fields. It also gives
 * four of them click listeners that call the target's today_tv, left_tv, right_tv and content_ll
 * methods. Those four views are also kept in private fields so that unbind can detach their
 * listeners. unbind nulls every bound field and listener and may run only once; a second call
 * throws.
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

public class HomeUserStatusItem_ViewBinding<T extends HomeUserStatusItem> implements Unbinder {
  /**
   * The view being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held apart from target.todayTv so that unbind can still reach this view's listener after the
   * target field is nulled; the same holds for the three fields below.
   */
  private View todayTvView;

  private View leftTvView;

  private View rightTvView;

  private View contentLlView;

  @UiThread
  public HomeUserStatusItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.today_tv, "field 'todayTv' and method 'today_tv'");
    target.todayTv = Utils.castView(view, R.id.today_tv, "field 'todayTv'", TextView.class);
    todayTvView = view;
    // This anonymous listener captures target, so the view keeps the target reachable until unbind
    // removes it; the debouncing base class drops further clicks until the main thread re-enables
    // it after the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.today_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'left_tv'");
    target.leftTv = Utils.castView(view, R.id.left_tv, "field 'leftTv'", TextView.class);
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_tv();
      }
    });
    target.statusMidTv = Utils.findRequiredViewAsType(source, R.id.status_mid_tv, "field 'statusMidTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'right_tv'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_tv();
      }
    });
    target.statusLeftLab = Utils.findRequiredViewAsType(source, R.id.status_left_lab, "field 'statusLeftLab'", TextView.class);
    target.statusLeftCon = Utils.findRequiredViewAsType(source, R.id.status_left_con, "field 'statusLeftCon'", TextView.class);
    target.status2Lab = Utils.findRequiredViewAsType(source, R.id.status2_lab, "field 'status2Lab'", TextView.class);
    target.status2MidTv = Utils.findRequiredViewAsType(source, R.id.status2_mid_tv, "field 'status2MidTv'", TextView.class);
    target.babyTimeLl = Utils.findRequiredViewAsType(source, R.id.baby_time_ll, "field 'babyTimeLl'", LinearLayout.class);
    target.statusRightLab = Utils.findRequiredViewAsType(source, R.id.status_right_lab, "field 'statusRightLab'", TextView.class);
    target.statusRightCon = Utils.findRequiredViewAsType(source, R.id.status_right_con, "field 'statusRightCon'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'introTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_ll, "field 'contentLl' and method 'content_ll'");
    target.contentLl = Utils.castView(view, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    contentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.content_ll();
      }
    });
    target.normalLl = Utils.findRequiredViewAsType(source, R.id.normal_ll, "field 'normalLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.todayTv = null;
    target.leftTv = null;
    target.statusMidTv = null;
    target.rightTv = null;
    target.statusLeftLab = null;
    target.statusLeftCon = null;
    target.status2Lab = null;
    target.status2MidTv = null;
    target.babyTimeLl = null;
    target.statusRightLab = null;
    target.statusRightCon = null;
    target.introTv = null;
    target.contentLl = null;
    target.normalLl = null;

    // Detaching each listener breaks the reference from these views back to the target that the
    // anonymous listeners hold.
    todayTvView.setOnClickListener(null);
    todayTvView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    contentLlView.setOnClickListener(null);
    contentLlView = null;

    // Clearing target last marks the binding as spent, so calling unbind again hits the check
    // above and throws.
    this.target = null;
  }
}
