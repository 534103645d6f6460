/*
 * Binds HomeNotifyItem. It finds the icon, three text views and the row frame, and sends debounced
 * row taps to root_fl. On unbind it nulls every field, detaches the row listener and clears the
 * target, so a repeat unbind throws.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class HomeNotifyItem_ViewBinding<T extends HomeNotifyItem> implements Unbinder {
  protected T target;

  /**
   * The row frame, kept so unbind can remove its listener.
   */
  private View view2131624085;

  @UiThread
  public HomeNotifyItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing from the layout or the view has another class,
    // so layout errors show at bind time.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.conTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'conTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root_fl, "field 'rootFl' and method 'root_fl'");
    target.rootFl = Utils.castView(view, R.id.root_fl, "field 'rootFl'", FrameLayout.class);
    view2131624085 = view;
    // The debounced listener ignores further taps until a reset posted by the first tap runs, so a
    // quick double tap opens the browser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.root_fl();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconIv = null;
    target.nameTv = null;
    target.titleTv = null;
    target.conTv = null;
    target.rootFl = null;

    // Detaching before nulling stops a late tap from calling root_fl on a released target.
    view2131624085.setOnClickListener(null);
    view2131624085 = null;

    this.target = null;
  }
}
