/*
 * Binds views from an inflated layout into fields of a MultiAddressList and routes clicks on six
 * views to the target's no-argument handler methods. The constructor looks up each view by
 * resource id and assigns the target's fields. It also keeps each clicked view in a private field
 * so that unbind can detach its listener later. The four level text views are fetched twice: once
 * for their click handlers and once to build the ordered levels list. unbind reverses all of this
 * once: it nulls the target's fields, removes the listeners and drops the target.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class MultiAddressList_ViewBinding<T extends MultiAddressList> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  /**
   * Each private view field holds one view that got a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view2131624470;

  private View view2131624121;

  private View view2131624463;

  private View view2131624465;

  private View view2131624467;

  private View view2131624469;

  @UiThread
  public MultiAddressList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.resultLabLl = Utils.findRequiredViewAsType(source, R.id.result_lab_ll, "field 'resultLabLl'", LinearLayout.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // delete_iv is both a target field and a click source, so the description string names both
    // uses for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv' and method 'delete_iv'");
    target.delete_iv = view;
    view2131624470 = view;
    // The debouncing listener ignores a click that arrives before it re-enables, so a rapid double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete_iv();
      }
    });
    // back_iv is only a click source, so no target field is assigned for it.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back_iv'");
    view2131624121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_iv();
      }
    });
    view = Utils.findRequiredView(source, R.id.level0_tv, "method 'level0_tv'");
    view2131624463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level0_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.level1_tv, "method 'level1_tv'");
    view2131624465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level1_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.level2_tv, "method 'level2_tv'");
    view2131624467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level2_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.level3_tv, "method 'level3_tv'");
    view2131624469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level3_tv();
      }
    });
    // List order follows the level number, so levels.get(2) is level2_tv; these same views already
    // carry the click listeners set above.
    target.levels = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.level0_tv, "field 'levels'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.level1_tv, "field 'levels'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.level2_tv, "field 'levels'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.level3_tv, "field 'levels'", TextView.class));
    // Only three images are looked up, so levels_iv index i pairs with levels index i for i from 0
    // to 2, and level3_tv has no image.
    target.levels_iv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.level0_iv, "field 'levels_iv'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.level1_iv, "field 'levels_iv'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.level2_iv, "field 'levels_iv'", ImageView.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind reaches here with target already null and throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLl = null;
    target.resultLabLl = null;
    target.titleLl = null;
    target.recyclerView = null;
    target.title_tv = null;
    target.delete_iv = null;
    target.levels = null;
    target.levels_iv = null;

    // Clearing each listener releases the anonymous listener that captured target, so the views
    // stop holding it.
    view2131624470.setOnClickListener(null);
    view2131624470 = null;
    view2131624121.setOnClickListener(null);
    view2131624121 = null;
    view2131624463.setOnClickListener(null);
    view2131624463 = null;
    view2131624465.setOnClickListener(null);
    view2131624465 = null;
    view2131624467.setOnClickListener(null);
    view2131624467 = null;
    view2131624469.setOnClickListener(null);
    view2131624469 = null;

    // Cleared last so that the guard above rejects any later call.
    this.target = null;
  }
}
