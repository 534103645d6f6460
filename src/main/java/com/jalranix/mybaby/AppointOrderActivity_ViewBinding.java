/*
 * Connects AppointOrderActivity's view fields and click handlers to a view hierarchy, and later
 * disconnects them. The constructor looks up each view by id, casts it to the field's type and
 * assigns it to the target. The two clickable views also get debounced listeners that call
 * update_tv and order_tv. unbind reverses all of this: it nulls every field, removes both
 * listeners and clears target, so a second unbind throws IllegalStateException.
 */
package com.jalranix.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.ui.BaseListItem;

public class AppointOrderActivity_ViewBinding<T extends AppointOrderActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the update_tv listener.
   */
  private View view2131624074;

  /**
   * Kept so that unbind can detach the order_tv listener.
   */
  private View view2131624079;

  @UiThread
  public AppointOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.detailLabTv = Utils.findRequiredViewAsType(source, R.id.detail_lab_tv, "field 'detailLabTv'", TextView.class);
    target.docBli = Utils.findRequiredViewAsType(source, R.id.doc_bli, "field 'docBli'", BaseListItem.class);
    target.dptBli = Utils.findRequiredViewAsType(source, R.id.dpt_bli, "field 'dptBli'", BaseListItem.class);
    target.timeBli = Utils.findRequiredViewAsType(source, R.id.time_bli, "field 'timeBli'", BaseListItem.class);
    target.priceBli = Utils.findRequiredViewAsType(source, R.id.price_bli, "field 'priceBli'", BaseListItem.class);
    target.userLabTv = Utils.findRequiredViewAsType(source, R.id.user_lab_tv, "field 'userLabTv'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is fetched untyped first
    // and cast separately.
    View view = Utils.findRequiredView(source, R.id.update_tv, "field 'updateTv' and method 'update_tv'");
    target.updateTv = Utils.castView(view, R.id.update_tv, "field 'updateTv'", TextView.class);
    view2131624074 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap triggers update_tv only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_tv();
      }
    });
    target.nameBli = Utils.findRequiredViewAsType(source, R.id.name_bli, "field 'nameBli'", BaseListItem.class);
    target.medicCardBli = Utils.findRequiredViewAsType(source, R.id.medic_card_bli, "field 'medicCardBli'", BaseListItem.class);
    target.idBli = Utils.findRequiredViewAsType(source, R.id.id_bli, "field 'idBli'", BaseListItem.class);
    target.notifyTv = Utils.findRequiredViewAsType(source, R.id.notify_tv, "field 'notifyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'order_tv'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
    view2131624079 = view;
    // The same debouncing keeps a quick double tap on order_tv from sending two confirm requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order_tv();
      }
    });
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.detailLabTv = null;
    target.docBli = null;
    target.dptBli = null;
    target.timeBli = null;
    target.priceBli = null;
    target.userLabTv = null;
    target.updateTv = null;
    target.nameBli = null;
    target.medicCardBli = null;
    target.idBli = null;
    target.notifyTv = null;
    target.orderTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    view2131624074.setOnClickListener(null);
    view2131624074 = null;
    view2131624079.setOnClickListener(null);
    view2131624079 = null;

    // Marks the binding as released; any further unbind fails the check above.
    this.target = null;
  }
}
