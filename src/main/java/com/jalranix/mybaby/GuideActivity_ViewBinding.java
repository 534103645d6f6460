/*
 * Binds GuideActivity's eighteen view fields from a source view and wires six of them to click
 * handlers. Each handler is a DebouncingOnClickListener that calls the matching method on the
 * activity. Every clicked view is also kept in a private field so unbind can remove its listener.
 * Unbind then nulls all the activity's fields and the target, which makes any later unbind call
 * throw. The constructor has to run before GuideActivity reads these fields, and each required
 * lookup fails if its view is absent from the source.
 */
package com.jalranix.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null means the bindings were already
   * released.
   */
  protected T target;

  /**
   * Each of these six fields holds one clicked view so its listener can be removed in unbind; they
   * are assigned in the order the listeners are attached.
   */
  private View view2131624408;

  private View view2131624411;

  private View view2131624414;

  private View view2131624113;

  private View view2131624114;

  private View view2131624115;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleLab = Utils.findRequiredViewAsType(source, R.id.title_lab, "field 'titleLab'", TextView.class);
    // The OK image is both stored in okIv and given a debounced listener that calls ok_iv.
    view = Utils.findRequiredView(source, R.id.ok_iv, "field 'okIv' and method 'ok_iv'");
    target.okIv = Utils.castView(view, R.id.ok_iv, "field 'okIv'", ImageView.class);
    view2131624408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_iv();
      }
    });
    target.sexLab = Utils.findRequiredViewAsType(source, R.id.sex_lab, "field 'sexLab'", TextView.class);
    target.maleTv = Utils.findRequiredViewAsType(source, R.id.male_tv, "field 'maleTv'", TextView.class);
    target.maleTvIv = Utils.findRequiredViewAsType(source, R.id.male_tv_iv, "field 'maleTvIv'", ImageView.class);
    // The male and female frames each get their own handler, sex_male_rl and sex_female_rl; this
    // class only forwards the click and keeps no selection state.
    view = Utils.findRequiredView(source, R.id.sex_male_rl, "field 'sexMaleRl' and method 'sex_male_rl'");
    target.sexMaleRl = Utils.castView(view, R.id.sex_male_rl, "field 'sexMaleRl'", FrameLayout.class);
    view2131624411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sex_male_rl();
      }
    });
    target.femaleTv = Utils.findRequiredViewAsType(source, R.id.female_tv, "field 'femaleTv'", TextView.class);
    target.femaleIv = Utils.findRequiredViewAsType(source, R.id.female_iv, "field 'femaleIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_female_rl, "field 'sexFemaleRl' and method 'sex_female_rl'");
    target.sexFemaleRl = Utils.castView(view, R.id.sex_female_rl, "field 'sexFemaleRl'", FrameLayout.class);
    view2131624414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sex_female_rl();
      }
    });
    target.sexLl = Utils.findRequiredViewAsType(source, R.id.sex_ll, "field 'sexLl'", LinearLayout.class);
    target.dateLab = Utils.findRequiredViewAsType(source, R.id.date_lab, "field 'dateLab'", TextView.class);
    target.ycqComputerTv = Utils.findRequiredViewAsType(source, R.id.ycq_computer_tv, "field 'ycqComputerTv'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    target.guideRootLl = Utils.findRequiredViewAsType(source, R.id.guide_root_ll, "field 'guideRootLl'", LinearLayout.class);
    // The three linear layouts by_ll, hy_ll and cs_ll each forward their click to the activity
    // method of the same name, following the same pattern as the frames above.
    view = Utils.findRequiredView(source, R.id.by_ll, "field 'byLl' and method 'by_ll'");
    target.byLl = Utils.castView(view, R.id.by_ll, "field 'byLl'", LinearLayout.class);
    view2131624113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.by_ll();
      }
    });
    view = Utils.findRequiredView(source, R.id.hy_ll, "field 'hyLl' and method 'hy_ll'");
    target.hyLl = Utils.castView(view, R.id.hy_ll, "field 'hyLl'", LinearLayout.class);
    view2131624114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hy_ll();
      }
    });
    view = Utils.findRequiredView(source, R.id.cs_ll, "field 'csLl' and method 'cs_ll'");
    target.csLl = Utils.castView(view, R.id.cs_ll, "field 'csLl'", LinearLayout.class);
    view2131624115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cs_ll();
      }
    });
    // rootFl is a plain lookup with no listener, so unbind only nulls it.
    target.rootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'rootFl'", FrameLayout.class);
  }

  /**
   * Releases in a fixed order: the activity's fields first, then each stored view's listener, then
   * the target itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, since the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLab = null;
    target.okIv = null;
    target.sexLab = null;
    target.maleTv = null;
    target.maleTvIv = null;
    target.sexMaleRl = null;
    target.femaleTv = null;
    target.femaleIv = null;
    target.sexFemaleRl = null;
    target.sexLl = null;
    target.dateLab = null;
    target.ycqComputerTv = null;
    target.calendarView = null;
    target.guideRootLl = null;
    target.byLl = null;
    target.hyLl = null;
    target.csLl = null;
    target.rootFl = null;

    // Each anonymous listener captures target. Detaching them means a view that is still
    // referenced elsewhere no longer holds the activity through its listener.
    view2131624408.setOnClickListener(null);
    view2131624408 = null;
    view2131624411.setOnClickListener(null);
    view2131624411 = null;
    view2131624414.setOnClickListener(null);
    view2131624414 = null;
    view2131624113.setOnClickListener(null);
    view2131624113 = null;
    view2131624114.setOnClickListener(null);
    view2131624114 = null;
    view2131624115.setOnClickListener(null);
    view2131624115 = null;

    // Clearing target last is what makes a repeated call fail at the null check above.
    this.target = null;
  }
}
