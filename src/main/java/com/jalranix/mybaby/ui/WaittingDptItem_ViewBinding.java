/*
 * Binds eleven views of the waiting-department item layout to WaittingDptItem's fields, and
 * releases them in unbind. Ten are looked up with a type check against their declared widget
 * class. hDiv is bound as a plain View. unbind nulls every field in the same set and then forgets
 * the target, so it may be called only once per binding.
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

public class WaittingDptItem_ViewBinding<T extends WaittingDptItem> implements Unbinder {
  protected T target;

  /**
   * source is the view searched for every id. A missing id or a wrong widget type throws during
   * construction, leaving the remaining fields unset.
   */
  @UiThread
  public WaittingDptItem_ViewBinding(T target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.dptNameTv = Utils.findRequiredViewAsType(source, R.id.dpt_name_tv, "field 'dptNameTv'", TextView.class);
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'roomTv'", TextView.class);
    target.dptLl = Utils.findRequiredViewAsType(source, R.id.dpt_ll, "field 'dptLl'", LinearLayout.class);
    target.numberLab = Utils.findRequiredViewAsType(source, R.id.number_lab, "field 'numberLab'", TextView.class);
    target.numberCon = Utils.findRequiredViewAsType(source, R.id.number_con, "field 'numberCon'", TextView.class);
    target.remainLab = Utils.findRequiredViewAsType(source, R.id.remain_lab, "field 'remainLab'", TextView.class);
    target.remainTv = Utils.findRequiredViewAsType(source, R.id.remain_tv, "field 'remainTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    // findRequiredView does no cast because hDiv is declared as View, so any view type under h_div
    // is accepted.
    target.hDiv = Utils.findRequiredView(source, R.id.h_div, "field 'hDiv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconIv = null;
    target.dptNameTv = null;
    target.roomTv = null;
    target.dptLl = null;
    target.numberLab = null;
    target.numberCon = null;
    target.remainLab = null;
    target.remainTv = null;
    target.arrowIv = null;
    target.rootLl = null;
    target.hDiv = null;

    // Nulling target after the fields ensures the guard fails on any later call rather than
    // clearing a stale object.
    this.target = null;
  }
}
