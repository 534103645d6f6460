/*
 * Connects a SelfInfoActivity to its layout through Butter Knife. The constructor looks up each
 * required view under source, casts it and stores it in a field of target. For four of those views
 * it also installs a debounced click listener that forwards to a method of target. Those four
 * views are kept in fields of this binder so unbind can detach their listeners. The constructor
 * must run on the UI thread, and unbind can succeed only once, after which every bound view field
 * of target is null.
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
import com.jalranix.mybaby.ui.HeaderRounded;
import com.jalranix.mybaby.ui.InputCommonItem;

public class SelfInfoActivity_ViewBinding<T extends SelfInfoActivity> implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * This and the next three view fields are held only so unbind can remove the click listener each
   * one received.
   */
  private View view2131624118;

  private View view2131624204;

  private View view2131624205;

  private View view2131624074;

  @UiThread
  public SelfInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view with that id exists under source or if the view has
    // another type. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputIconIv = Utils.findRequiredViewAsType(source, R.id.input_icon_iv, "field 'inputIconIv'", ImageView.class);
    target.labTv = Utils.findRequiredViewAsType(source, R.id.lab_tv, "field 'labTv'", TextView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", HeaderRounded.class);
    // The lookup and the cast are done in two steps because the same view is also needed as a
    // plain View, both to store in view2131624118 and to attach the listener.
    view = Utils.findRequiredView(source, R.id.header_ll, "field 'headerLl' and method 'header_ll'");
    target.headerLl = Utils.castView(view, R.id.header_ll, "field 'headerLl'", LinearLayout.class);
    view2131624118 = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so a fast
    // double tap calls header_ll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.header_ll();
      }
    });
    target.nickBli = Utils.findRequiredViewAsType(source, R.id.nick_bli, "field 'nickBli'", InputCommonItem.class);
    target.nameBli = Utils.findRequiredViewAsType(source, R.id.name_bli, "field 'nameBli'", InputCommonItem.class);
    target.idBli = Utils.findRequiredViewAsType(source, R.id.id_bli, "field 'idBli'", InputCommonItem.class);
    target.cardBli = Utils.findRequiredViewAsType(source, R.id.card_bli, "field 'cardBli'", InputCommonItem.class);
    target.addressBli = Utils.findRequiredViewAsType(source, R.id.address_bli, "field 'addressBli'", InputCommonItem.class);
    view = Utils.findRequiredView(source, R.id.status1_bli, "field 'status1Bli' and method 'status1_bli'");
    target.status1Bli = Utils.castView(view, R.id.status1_bli, "field 'status1Bli'", BaseListItem.class);
    view2131624204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.status1_bli();
      }
    });
    view = Utils.findRequiredView(source, R.id.status2_bli, "field 'status2Bli' and method 'status2_bli'");
    target.status2Bli = Utils.castView(view, R.id.status2_bli, "field 'status2Bli'", BaseListItem.class);
    view2131624205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.status2_bli();
      }
    });
    // status3Bli is bound without a click listener, unlike status1Bli and status2Bli.
    target.status3Bli = Utils.findRequiredViewAsType(source, R.id.status3_bli, "field 'status3Bli'", BaseListItem.class);
    view = Utils.findRequiredView(source, R.id.update_tv, "field 'updateTv' and method 'update_tv'");
    target.updateTv = Utils.castView(view, R.id.update_tv, "field 'updateTv'", TextView.class);
    view2131624074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.update_tv();
      }
    });
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local so the null check and all the clearing below use the same
    // reference.
    T target = this.target;
    // A second call fails here instead of dereferencing the view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.inputIconIv = null;
    target.labTv = null;
    target.userHeader = null;
    target.headerLl = null;
    target.nickBli = null;
    target.nameBli = null;
    target.idBli = null;
    target.cardBli = null;
    target.addressBli = null;
    target.status1Bli = null;
    target.status2Bli = null;
    target.status3Bli = null;
    target.updateTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // The anonymous listeners capture target. Removing them stops these views from keeping the
    // activity reachable.
    view2131624118.setOnClickListener(null);
    view2131624118 = null;
    view2131624204.setOnClickListener(null);
    view2131624204 = null;
    view2131624205.setOnClickListener(null);
    view2131624205 = null;
    view2131624074.setOnClickListener(null);
    view2131624074 = null;

    // target is cleared last, which marks this binder as used so any later unbind hits the check
    // above.
    this.target = null;
  }
}
