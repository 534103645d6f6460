/*
 * Connects a result screen's view fields and its one click handler to the views under a given
 * root, and undoes that link in unbind. Eight views are looked up by id and cast onto the target.
 * Only ok_tv gets a click listener, which forwards to target.ok_tv, and that view is the only one
 * kept here. unbind may run once; a second call throws.
 */
package com.jalranix.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YYJKResultActivity_ViewBinding<T extends YYJKResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, which holds a reference to target.
   */
  private View okTvView;

  @UiThread
  public YYJKResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", android.widget.TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", android.support.v7.widget.Toolbar.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", android.widget.ImageView.class);
    target.resultLab = Utils.findRequiredViewAsType(source, R.id.result_lab, "field 'resultLab'", android.widget.TextView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", android.widget.TextView.class);
    // Fetched as a plain View so the same object is both cast into okTv and given the debouncing
    // listener.
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'ok_tv'");
    target.okTv = Utils.castView(view, R.id.ok_tv, "field 'okTv'", android.widget.TextView.class);
    okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_tv();
      }
    });
    target.scrollLl = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scrollLl'", android.widget.LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", android.widget.ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since target and okTvView were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightTv = null;
    target.toolbar = null;
    target.iconIv = null;
    target.resultLab = null;
    target.resultTv = null;
    target.okTv = null;
    target.scrollLl = null;
    target.scrollView = null;

    // Detaching the listener breaks the link from the view back to target before the view and
    // target references are dropped.
    okTvView.setOnClickListener(null);
    okTvView = null;

    this.target = null;
  }
}
