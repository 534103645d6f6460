/*
 * Connects an AppointMyOrderItem to its inflated layout. Each annotated field of target is filled
 * with the view of the same id found under source, and clicks on the cancel button are routed to
 * target.cancel_tv(). unbind clears those fields, removes the click listener and drops target, and
 * throws if it is called again.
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

public class AppointMyOrderItem_ViewBinding<T extends AppointMyOrderItem> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel button only so that unbind can detach its listener.
   */
  private View view2131624282;

  @UiThread
  public AppointMyOrderItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw with the field named in the
    // message, so the layout and the fields must stay in step.
    target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
    target.docLevelTv = Utils.findRequiredViewAsType(source, R.id.doc_level_tv, "field 'docLevelTv'", TextView.class);
    target.docLl = Utils.findRequiredViewAsType(source, R.id.doc_ll, "field 'docLl'", LinearLayout.class);
    target.dptNameTv = Utils.findRequiredViewAsType(source, R.id.dpt_name_tv, "field 'dptNameTv'", TextView.class);
    target.appointTypeTv = Utils.findRequiredViewAsType(source, R.id.appoint_type_tv, "field 'appointTypeTv'", TextView.class);
    target.dptLl = Utils.findRequiredViewAsType(source, R.id.dpt_ll, "field 'dptLl'", LinearLayout.class);
    target.dateLab = Utils.findRequiredViewAsType(source, R.id.date_lab, "field 'dateLab'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.numberLab = Utils.findRequiredViewAsType(source, R.id.number_lab, "field 'numberLab'", TextView.class);
    target.numberCon = Utils.findRequiredViewAsType(source, R.id.number_con, "field 'numberCon'", TextView.class);
    // The cancel button is looked up once, then cast for the cancelTv field and reused as the
    // click target.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'cancel_tv'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131624282 = view;
    // Quick repeat taps are dropped, so one tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_tv();
      }
    });
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.docNameTv = null;
    target.docLevelTv = null;
    target.docLl = null;
    target.dptNameTv = null;
    target.appointTypeTv = null;
    target.dptLl = null;
    target.dateLab = null;
    target.dateTv = null;
    target.numberLab = null;
    target.numberCon = null;
    target.cancelTv = null;
    target.rootLl = null;
    target.statusTv = null;

    // Detaching the listener breaks the button's link back to target.
    view2131624282.setOnClickListener(null);
    view2131624282 = null;

    this.target = null;
  }
}
