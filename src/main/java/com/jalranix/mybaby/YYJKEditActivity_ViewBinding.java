/*
 * Connects an edit screen's view fields and click handlers to the views under a given root, and
 * later undoes that link. The constructor looks up each view by id, casts it to the field's type
 * and stores it on the target. Eight of those views also get a click listener that forwards to a
 * target method, and only those eight are kept in private fields. unbind may run once after
 * construction: it nulls every target field, detaches the eight listeners and drops its own
 * references.
 */
package com.jalranix.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YYJKEditActivity_ViewBinding<T extends YYJKEditActivity> implements Unbinder {
  /**
   * Screen the views are written into. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Each private View field holds a view that was given a click listener, kept only so unbind can
   * remove that listener; views bound without a handler are not stored here.
   */
  private View rightTvView;

  private View ssqyBliView;

  private View dateBliView;

  private View hkBliView;

  private View curAdBliView;

  private View restBliView;

  private View hbHkBliView;

  private View applyTvView;

  /**
   * Must run on the UI thread. Each lookup throws an exception naming the field if the id is
   * absent under source or the view has another type, so the layout must hold all twenty-two ids.
   */
  @UiThread
  public YYJKEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first, so the same object can be cast into the
    // field and also given a listener; the description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'right_tv'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", android.widget.TextView.class);
    rightTvView = view;
    // The debouncing listener ignores further taps until a posted reset runs on the main thread,
    // so a fast double tap normally reaches right_tv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_tv();
      }
    });
    // Views with no click handler are found and cast in one call and not kept here, because unbind
    // only needs to null the target field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", android.support.v7.widget.Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ssqy_bli, "field 'ssqyBli' and method 'ssqyBli'");
    target.ssqyBli = Utils.castView(view, R.id.ssqy_bli, "field 'ssqyBli'", com.jalranix.mybaby.ui.BaseListItem.class);
    ssqyBliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ssqyBli();
      }
    });
    target.unitBli = Utils.findRequiredViewAsType(source, R.id.unit_bli, "field 'unitBli'", com.jalranix.mybaby.ui.BaseListItem.class);
    view = Utils.findRequiredView(source, R.id.date_bli, "field 'dateBli' and method 'dateBli'");
    target.dateBli = Utils.castView(view, R.id.date_bli, "field 'dateBli'", com.jalranix.mybaby.ui.BaseListItem.class);
    dateBliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateBli();
      }
    });
    target.nameBli = Utils.findRequiredViewAsType(source, R.id.name_bli, "field 'nameBli'", com.jalranix.mybaby.ui.InputCommonItem.class);
    target.idCardBli = Utils.findRequiredViewAsType(source, R.id.id_card_bli, "field 'idCardBli'", com.jalranix.mybaby.ui.InputCommonItem.class);
    target.medicCardBli = Utils.findRequiredViewAsType(source, R.id.medic_card_bli, "field 'medicCardBli'", com.jalranix.mybaby.ui.InputCommonItem.class);
    view = Utils.findRequiredView(source, R.id.hk_bli, "field 'hkBli' and method 'hkBli'");
    target.hkBli = Utils.castView(view, R.id.hk_bli, "field 'hkBli'", com.jalranix.mybaby.ui.BaseListItem.class);
    hkBliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hkBli();
      }
    });
    target.companyBli = Utils.findRequiredViewAsType(source, R.id.company_bli, "field 'companyBli'", com.jalranix.mybaby.ui.InputCommonItem.class);
    target.telBli = Utils.findRequiredViewAsType(source, R.id.tel_bli, "field 'telBli'", com.jalranix.mybaby.ui.InputCommonItem.class);
    // The handler called is target.cur_adBli, whose name differs from the field curAdBli; hbHkBli
    // and hb_hkBli below split the same way.
    view = Utils.findRequiredView(source, R.id.cur_ad_bli, "field 'curAdBli' and method 'cur_adBli'");
    target.curAdBli = Utils.castView(view, R.id.cur_ad_bli, "field 'curAdBli'", com.jalranix.mybaby.ui.BaseListItem.class);
    curAdBliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cur_adBli();
      }
    });
    target.curAdDetailBli = Utils.findRequiredViewAsType(source, R.id.cur_ad_detail_bli, "field 'curAdDetailBli'", com.jalranix.mybaby.ui.InputCommonItem.class);
    view = Utils.findRequiredView(source, R.id.rest_bli, "field 'restBli' and method 'restBli'");
    target.restBli = Utils.castView(view, R.id.rest_bli, "field 'restBli'", com.jalranix.mybaby.ui.BaseListItem.class);
    restBliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restBli();
      }
    });
    target.restDetailBli = Utils.findRequiredViewAsType(source, R.id.rest_detail_bli, "field 'restDetailBli'", com.jalranix.mybaby.ui.InputCommonItem.class);
    target.hbNameBli = Utils.findRequiredViewAsType(source, R.id.hb_name_bli, "field 'hbNameBli'", com.jalranix.mybaby.ui.InputCommonItem.class);
    view = Utils.findRequiredView(source, R.id.hb_hk_bli, "field 'hbHkBli' and method 'hb_hkBli'");
    target.hbHkBli = Utils.castView(view, R.id.hb_hk_bli, "field 'hbHkBli'", com.jalranix.mybaby.ui.BaseListItem.class);
    hbHkBliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hb_hkBli();
      }
    });
    target.hbCompanyBli = Utils.findRequiredViewAsType(source, R.id.hb_company_bli, "field 'hbCompanyBli'", com.jalranix.mybaby.ui.InputCommonItem.class);
    target.hbTelBli = Utils.findRequiredViewAsType(source, R.id.hb_tel_bli, "field 'hbTelBli'", com.jalranix.mybaby.ui.InputCommonItem.class);
    view = Utils.findRequiredView(source, R.id.apply_tv, "field 'applyTv' and method 'apply_tv'");
    target.applyTv = Utils.castView(view, R.id.apply_tv, "field 'applyTv'", android.widget.TextView.class);
    applyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply_tv();
      }
    });
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", android.widget.LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", android.widget.ScrollView.class);
  }

  /**
   * Target fields are cleared first, then each stored view loses its listener, and the target
   * reference is dropped last. The anonymous listeners capture target, so detaching them stops the
   * views from keeping the screen reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightTv = null;
    target.toolbar = null;
    target.ssqyBli = null;
    target.unitBli = null;
    target.dateBli = null;
    target.nameBli = null;
    target.idCardBli = null;
    target.medicCardBli = null;
    target.hkBli = null;
    target.companyBli = null;
    target.telBli = null;
    target.curAdBli = null;
    target.curAdDetailBli = null;
    target.restBli = null;
    target.restDetailBli = null;
    target.hbNameBli = null;
    target.hbHkBli = null;
    target.hbCompanyBli = null;
    target.hbTelBli = null;
    target.applyTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // Passing null detaches the listener that holds target; nulling the field then releases the
    // view itself.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    ssqyBliView.setOnClickListener(null);
    ssqyBliView = null;
    dateBliView.setOnClickListener(null);
    dateBliView = null;
    hkBliView.setOnClickListener(null);
    hkBliView = null;
    curAdBliView.setOnClickListener(null);
    curAdBliView = null;
    restBliView.setOnClickListener(null);
    restBliView = null;
    hbHkBliView.setOnClickListener(null);
    hbHkBliView = null;
    applyTvView.setOnClickListener(null);
    applyTvView = null;

    // Cleared last so the null check above rejects any later call.
    this.target = null;
  }
}
