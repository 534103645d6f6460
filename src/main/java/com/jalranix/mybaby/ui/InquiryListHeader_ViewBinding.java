/*
 * Binds InquiryListHeader's three layout areas and attaches a click listener to each one that
 * calls the matching handler method. Each view is also kept in a private field beside the target,
 * so that unbind can detach its listener. Without those references the listeners would stay on the
 * views and keep the header reachable through them. unbind must run at most once.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class InquiryListHeader_ViewBinding<T extends InquiryListHeader> implements Unbinder {
  protected T target;

  private View view2131624456;

  private View view2131624457;

  private View view2131624458;

  @UiThread
  public InquiryListHeader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent. castView then
    // checks the type separately, because the same view also receives the click listener.
    view = Utils.findRequiredView(source, R.id.expert_team_ll, "field 'expertTeamLl' and method 'expert_team_ll'");
    target.expertTeamLl = Utils.castView(view, R.id.expert_team_ll, "field 'expertTeamLl'", LinearLayout.class);
    view2131624456 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled. A double tap therefore calls the handler once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expert_team_ll();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_inquiry_ll, "field 'myInquiryLl' and method 'my_inquiry_ll'");
    target.myInquiryLl = Utils.castView(view, R.id.my_inquiry_ll, "field 'myInquiryLl'", LinearLayout.class);
    view2131624457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_inquiry_ll();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_inquiry_ll, "field 'addInquiryLl' and method 'add_inquiry_ll'");
    target.addInquiryLl = Utils.castView(view, R.id.add_inquiry_ll, "field 'addInquiryLl'", LinearLayout.class);
    view2131624458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_inquiry_ll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expertTeamLl = null;
    target.myInquiryLl = null;
    target.addInquiryLl = null;

    // The listeners are removed before the view references are dropped. Reversing that order would
    // call setOnClickListener on null.
    view2131624456.setOnClickListener(null);
    view2131624456 = null;
    view2131624457.setOnClickListener(null);
    view2131624457 = null;
    view2131624458.setOnClickListener(null);
    view2131624458 = null;

    this.target = null;
  }
}
