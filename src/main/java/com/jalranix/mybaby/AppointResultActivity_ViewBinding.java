/*
 * Finds each required view of the appointment result screen inside the given source view, stores
 * it in the matching field of the target activity, and routes clicks on the ok_tv view to the
 * target's ok_tv method. The constructor must run before the activity touches those fields, and
 * unbind reverses it by nulling every field, detaching the click listener and dropping the target.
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

public class AppointResultActivity_ViewBinding<T extends AppointResultActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the ok_tv view so unbind can still detach its click listener after the target's okTv
   * field has been cleared.
   */
  private View view2131624084;

  @UiThread
  public AppointResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.notifyTv = Utils.findRequiredViewAsType(source, R.id.notify_tv, "field 'notifyTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.resultLab = Utils.findRequiredViewAsType(source, R.id.result_lab, "field 'resultLab'", TextView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
    target.numberBli = Utils.findRequiredViewAsType(source, R.id.number_bli, "field 'numberBli'", BaseListItem.class);
    target.nameBli = Utils.findRequiredViewAsType(source, R.id.name_bli, "field 'nameBli'", BaseListItem.class);
    target.medicCardBli = Utils.findRequiredViewAsType(source, R.id.medic_card_bli, "field 'medicCardBli'", BaseListItem.class);
    target.idBli = Utils.findRequiredViewAsType(source, R.id.id_bli, "field 'idBli'", BaseListItem.class);
    // A single lookup feeds both the okTv field and the click handler, and the message names both,
    // so a layout without this id fails here with a message naming both bindings.
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'ok_tv'");
    target.okTv = Utils.castView(view, R.id.ok_tv, "field 'okTv'", TextView.class);
    view2131624084 = view;
    // The debouncing listener ignores a click that arrives while a previous click is still
    // pending, so quick repeated taps do not run ok_tv twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_tv();
      }
    });
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.notifyTv = null;
    target.iconIv = null;
    target.resultLab = null;
    target.resultTv = null;
    target.numberBli = null;
    target.nameBli = null;
    target.medicCardBli = null;
    target.idBli = null;
    target.okTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // Removing the listener stops the view from calling ok_tv on an activity whose fields are
    // already null.
    view2131624084.setOnClickListener(null);
    view2131624084 = null;

    this.target = null;
  }
}
