/*
 * Connects a WaittingItem to its inflated layout. The constructor looks up twelve child views by
 * id in the source view and assigns each to the matching field of the item. unbind sets every one
 * of those fields back to null and drops the item. Each lookup throws if the id is missing or the
 * view has another type; the message names the field.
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

public class WaittingItem_ViewBinding<T extends WaittingItem> implements Unbinder {
  /**
   * The bound item. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run on the main thread, since it reads the view hierarchy.
   */
  @UiThread
  public WaittingItem_ViewBinding(T target, View source) {
    this.target = target;

    target.dptNameTv = Utils.findRequiredViewAsType(source, R.id.dpt_name_tv, "field 'dptNameTv'", TextView.class);
    target.roomIdTv = Utils.findRequiredViewAsType(source, R.id.room_id_tv, "field 'roomIdTv'", TextView.class);
    target.dptLl = Utils.findRequiredViewAsType(source, R.id.dpt_ll, "field 'dptLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.numberLab = Utils.findRequiredViewAsType(source, R.id.number_lab, "field 'numberLab'", TextView.class);
    target.numberCon = Utils.findRequiredViewAsType(source, R.id.number_con, "field 'numberCon'", TextView.class);
    target.roomLab = Utils.findRequiredViewAsType(source, R.id.room_lab, "field 'roomLab'", TextView.class);
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'roomTv'", TextView.class);
    target.timeLab = Utils.findRequiredViewAsType(source, R.id.time_lab, "field 'timeLab'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dptNameTv = null;
    target.roomIdTv = null;
    target.dptLl = null;
    target.nameTv = null;
    target.numberLab = null;
    target.numberCon = null;
    target.roomLab = null;
    target.roomTv = null;
    target.timeLab = null;
    target.timeTv = null;
    target.rootLl = null;
    target.statusTv = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
