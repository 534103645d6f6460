/*
 * Binds views from a source view hierarchy into the fields of a YYJKViewActivity and sends clicks
 * on apply_tv to the activity's apply_tv method. The constructor finds each view by resource id
 * and casts it to the field's type; it fails if a view is missing or has the wrong type. unbind
 * later nulls every field and removes the click listener. The two calls must come in that order,
 * and unbind can run only once because it clears the stored target.
 */
package com.jalranix.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.ui.BaseListItem;

/**
 * Generic over T, so a subclass of YYJKViewActivity can be bound by the same code.
 */
public class YYJKViewActivity_ViewBinding<T extends YYJKViewActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable apply_tv view so unbind can remove its listener after the target's field
   * has been cleared.
   */
  private View view2131624228;

  @UiThread
  public YYJKViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is not found under
    // source, so a layout without any of these views fails here rather than on first use.
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.notifyTv = Utils.findRequiredViewAsType(source, R.id.notify_tv, "field 'notifyTv'", TextView.class);
    target.bli1 = Utils.findRequiredViewAsType(source, R.id.bli1, "field 'bli1'", BaseListItem.class);
    target.bli2 = Utils.findRequiredViewAsType(source, R.id.bli2, "field 'bli2'", BaseListItem.class);
    target.bli4 = Utils.findRequiredViewAsType(source, R.id.bli4, "field 'bli4'", BaseListItem.class);
    target.bli5 = Utils.findRequiredViewAsType(source, R.id.bli5, "field 'bli5'", BaseListItem.class);
    target.bli6 = Utils.findRequiredViewAsType(source, R.id.bli6, "field 'bli6'", BaseListItem.class);
    target.bli7 = Utils.findRequiredViewAsType(source, R.id.bli7, "field 'bli7'", BaseListItem.class);
    target.bli8 = Utils.findRequiredViewAsType(source, R.id.bli8, "field 'bli8'", BaseListItem.class);
    target.bli9 = Utils.findRequiredViewAsType(source, R.id.bli9, "field 'bli9'", BaseListItem.class);
    target.bli10 = Utils.findRequiredViewAsType(source, R.id.bli10, "field 'bli10'", BaseListItem.class);
    target.bli11 = Utils.findRequiredViewAsType(source, R.id.bli11, "field 'bli11'", BaseListItem.class);
    target.bli12 = Utils.findRequiredViewAsType(source, R.id.bli12, "field 'bli12'", BaseListItem.class);
    target.bli13 = Utils.findRequiredViewAsType(source, R.id.bli13, "field 'bli13'", BaseListItem.class);
    target.bli14 = Utils.findRequiredViewAsType(source, R.id.bli14, "field 'bli14'", BaseListItem.class);
    target.bli15 = Utils.findRequiredViewAsType(source, R.id.bli15, "field 'bli15'", BaseListItem.class);
    // Finding and casting are two separate steps because the same instance is needed both for the
    // field and for the listener below; the description names both uses, so an error reports both.
    view = Utils.findRequiredView(source, R.id.apply_tv, "field 'applyTv' and method 'apply_tv'");
    target.applyTv = Utils.castView(view, R.id.apply_tv, "field 'applyTv'", TextView.class);
    view2131624228 = view;
    // The debouncing listener ignores a second tap that arrives before clicks are re-enabled, so a
    // quick double tap calls apply_tv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply_tv();
      }
    });
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The last step of this method nulls target, so a second unbind stops here with an exception
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightTv = null;
    target.toolbar = null;
    target.iconIv = null;
    target.notifyTv = null;
    target.bli1 = null;
    target.bli2 = null;
    target.bli4 = null;
    target.bli5 = null;
    target.bli6 = null;
    target.bli7 = null;
    target.bli8 = null;
    target.bli9 = null;
    target.bli10 = null;
    target.bli11 = null;
    target.bli12 = null;
    target.bli13 = null;
    target.bli14 = null;
    target.bli15 = null;
    target.applyTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // Removing the listener means the view no longer holds the anonymous listener, which captures
    // the target activity.
    view2131624228.setOnClickListener(null);
    view2131624228 = null;

    this.target = null;
  }
}
