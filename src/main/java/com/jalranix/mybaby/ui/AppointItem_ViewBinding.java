/*
 * Connects an AppointItem to its inflated layout. The constructor finds each view by id under
 * source, assigns it to the matching field of target, and routes the booking button's clicks to
 * target.appoint_tv(). unbind nulls every field, detaches the click listener and drops target, and
 * may run only once.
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

public class AppointItem_ViewBinding<T extends AppointItem> implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the booking button's click listener.
   */
  private View view2131624277;

  @UiThread
  public AppointItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing under source or the view is not of the given
    // class, and the quoted text names the field in the message.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
    target.docLevelTv = Utils.findRequiredViewAsType(source, R.id.doc_level_tv, "field 'docLevelTv'", TextView.class);
    target.docLl = Utils.findRequiredViewAsType(source, R.id.doc_ll, "field 'docLl'", LinearLayout.class);
    target.dptNameTv = Utils.findRequiredViewAsType(source, R.id.dpt_name_tv, "field 'dptNameTv'", TextView.class);
    target.appointTypeTv = Utils.findRequiredViewAsType(source, R.id.appoint_type_tv, "field 'appointTypeTv'", TextView.class);
    target.dptLl = Utils.findRequiredViewAsType(source, R.id.dpt_ll, "field 'dptLl'", LinearLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.remainTv = Utils.findRequiredViewAsType(source, R.id.remain_tv, "field 'remainTv'", TextView.class);
    // Found and cast in two steps because the same view is both stored as appointTv and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.appoint_tv, "field 'appointTv' and method 'appoint_tv'");
    target.appointTv = Utils.castView(view, R.id.appoint_tv, "field 'appointTv'", TextView.class);
    view2131624277 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls appoint_tv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appoint_tv();
      }
    });
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTv = null;
    target.timeTv = null;
    target.timeLl = null;
    target.docNameTv = null;
    target.docLevelTv = null;
    target.docLl = null;
    target.dptNameTv = null;
    target.appointTypeTv = null;
    target.dptLl = null;
    target.priceTv = null;
    target.remainTv = null;
    target.appointTv = null;
    target.rootLl = null;
    target.statusTv = null;

    // Removing the listener stops the button from keeping a reference to target after unbinding.
    view2131624277.setOnClickListener(null);
    view2131624277 = null;

    this.target = null;
  }
}
