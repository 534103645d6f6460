/*
 * Binds an InfoGridLine to its layout with Butter Knife. Three HomeInfoMenuItem children are
 * found, stored in item1 to item3 and given click listeners that call the target's item1, item2
 * and item3 methods. line1Ll is bound as a plain LinearLayout. The clickable views are also kept
 * here so that unbind can detach their listeners after it nulls the target's fields.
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

public class InfoGridLine_ViewBinding<T extends InfoGridLine> implements Unbinder {
  protected T target;

  /**
   * Private copies of the three clickable views, needed because unbind nulls the target's fields
   * before it clears these listeners.
   */
  private View item1View;

  private View item2View;

  private View item3View;

  @UiThread
  public InfoGridLine_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and castView throws it if
    // the view is not a HomeInfoMenuItem.
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'item1'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", HomeInfoMenuItem.class);
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item1();
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'item2'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", HomeInfoMenuItem.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item2();
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "field 'item3' and method 'item3'");
    target.item3 = Utils.castView(view, R.id.item3, "field 'item3'", HomeInfoMenuItem.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item3();
      }
    });
    target.line1Ll = Utils.findRequiredViewAsType(source, R.id.line1_ll, "field 'line1Ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws; this.target is cleared only at the
    // very end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.line1Ll = null;

    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;

    this.target = null;
  }
}
