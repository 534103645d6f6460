/*
 * Binds InputOtherItem's selection item and its three extra input items to views in a source view,
 * and clears them in unbind.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class InputOtherItem_ViewBinding<T extends InputOtherItem> implements Unbinder {
  protected T target;

  @UiThread
  public InputOtherItem_ViewBinding(T target, View source) {
    this.target = target;

    target.baseItem = Utils.findRequiredViewAsType(source, R.id.base_item, "field 'baseItem'", BaseListItem.class);
    // The list order input_item1, input_item2, input_item3 gives indices 0 to 2, which
    // InputOtherItem pairs with moreInputs by position.
    target.inputItems = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.input_item1, "field 'inputItems'", InputCommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.input_item2, "field 'inputItems'", InputCommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.input_item3, "field 'inputItems'", InputCommonItem.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseItem = null;
    target.inputItems = null;

    this.target = null;
  }
}
