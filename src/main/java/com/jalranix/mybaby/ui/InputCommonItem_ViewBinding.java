/*
 * Attaches InputCommonItem's view fields and its clear-button handler to views found in a source
 * view, and detaches them in unbind. The clear icon's view is also kept in clearInputIvView, so
 * unbind can remove the click listener that the constructor installed.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class InputCommonItem_ViewBinding<T extends InputCommonItem> implements Unbinder {
  protected T target;

  private View clearInputIvView;

  @UiThread
  public InputCommonItem_ViewBinding(final T target, View source) {
    this.target = target;

    target.input_icon_iv = Utils.findRequiredViewAsType(source, R.id.input_icon_iv, "field 'input_icon_iv'", ImageView.class);
    target.lab_tv = Utils.findRequiredViewAsType(source, R.id.lab_tv, "field 'lab_tv'", TextView.class);
    target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
    // The clear icon is fetched as a plain View first because the same object serves both the
    // field and the click listener. castView then checks that it is an ImageView.
    View view = Utils.findRequiredView(source, R.id.clear_input_iv, "field 'clear_input_iv' and method 'clear_input_iv'");
    target.clear_input_iv = Utils.castView(view, R.id.clear_input_iv, "field 'clear_input_iv'", ImageView.class);
    clearInputIvView = view;
    // The debouncing listener collapses rapid repeated taps before target.clear_input_iv() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear_input_iv();
      }
    });
    target.con_tv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'con_tv'", TextView.class);
    target.unit_tv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unit_tv'", TextView.class);
    target.h_div = Utils.findRequiredView(source, R.id.h_div, "field 'h_div'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.input_icon_iv = null;
    target.lab_tv = null;
    target.input_et = null;
    target.clear_input_iv = null;
    target.con_tv = null;
    target.unit_tv = null;
    target.h_div = null;

    // Removing the listener drops the anonymous listener's captured reference to target, so the
    // view no longer reaches the item.
    clearInputIvView.setOnClickListener(null);
    clearInputIvView = null;

    this.target = null;
  }
}
