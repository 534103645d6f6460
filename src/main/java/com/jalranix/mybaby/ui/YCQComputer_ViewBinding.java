/*
 * Binds a YCQComputer to its layout by looking up eight views by id and assigning them to the
 * target's fields. The back and ok views also get click listeners that call the target's back_iv
 * and ok_tv methods. The listeners are DebouncingOnClickListener instances, which ignore rapid
 * repeat clicks. unbind nulls every field, removes both listeners and forgets the target, and it
 * may run only once.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.jalranix.mybaby.R;

public class YCQComputer_ViewBinding<T extends YCQComputer> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back click listener; the field below does the same for the ok
   * listener.
   */
  private View view2131624121;

  private View view2131624084;

  @UiThread
  public YCQComputer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first and then cast, because the same view is both assigned as a typed field
    // and used to attach the listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'back_iv'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131624121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor's final target, not this.target, so only removing the
        // listener in unbind stops these calls.
        target.back_iv();
      }
    });
    target.diaTitTv = Utils.findRequiredViewAsType(source, R.id.dia_tit_tv, "field 'diaTitTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.daysIci = Utils.findRequiredViewAsType(source, R.id.days_ici, "field 'daysIci'", InputCommonItem.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'ok_tv'");
    target.okTv = Utils.castView(view, R.id.ok_tv, "field 'okTv'", TextView.class);
    view2131624084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_tv();
      }
    });
    target.commonRoot = Utils.findRequiredViewAsType(source, R.id.common_root, "field 'commonRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.diaTitTv = null;
    target.titleLl = null;
    target.daysIci = null;
    target.titleTv = null;
    target.calendarView = null;
    target.okTv = null;
    target.commonRoot = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the target.
    view2131624121.setOnClickListener(null);
    view2131624121 = null;
    view2131624084.setOnClickListener(null);
    view2131624084 = null;

    this.target = null;
  }
}
