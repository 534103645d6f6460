/*
 * Binds ReplyPanelItem's annotated fields to views in a given source tree and wires the photo and
 * send buttons to photo_iv and send_iv. Every lookup is required, so a layout that lacks any of
 * these ids, or holds a view of another type, fails in the constructor rather than later. The two
 * clickable views are kept in fields so unbind can detach their listeners. unbind nulls every
 * bound field and may be called only once.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class ReplyPanelItem_ViewBinding<T extends ReplyPanelItem> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the photo button's click listener after the target field is
   * cleared.
   */
  private View view2131624229;

  private View view2131624495;

  @UiThread
  public ReplyPanelItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.voiceIv = Utils.findRequiredViewAsType(source, R.id.voice_iv, "field 'voiceIv'", ImageView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'photo_iv'");
    target.photoIv = Utils.castView(view, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    view2131624229 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, which suppresses
    // rapid double taps on these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_iv();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_iv, "field 'sendIv' and method 'send_iv'");
    target.sendIv = Utils.castView(view, R.id.send_iv, "field 'sendIv'", ImageView.class);
    view2131624495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send_iv();
      }
    });
    target.textAccountTv = Utils.findRequiredViewAsType(source, R.id.text_account_tv, "field 'textAccountTv'", TextView.class);
    target.photo1Iv = Utils.findRequiredViewAsType(source, R.id.photo1_iv, "field 'photo1Iv'", UploadImage.class);
    target.photo2Iv = Utils.findRequiredViewAsType(source, R.id.photo2_iv, "field 'photo2Iv'", UploadImage.class);
    target.photo3Iv = Utils.findRequiredViewAsType(source, R.id.photo3_iv, "field 'photo3Iv'", UploadImage.class);
    target.commonCheckbox = Utils.findRequiredViewAsType(source, R.id.common_checkbox, "field 'commonCheckbox'", CommonCheckBox.class);
    target.photoLl = Utils.findRequiredViewAsType(source, R.id.photo_ll, "field 'photoLl'", LinearLayout.class);
    target.rootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'rootFl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.voiceIv = null;
    target.contentEt = null;
    target.photoIv = null;
    target.sendIv = null;
    target.textAccountTv = null;
    target.photo1Iv = null;
    target.photo2Iv = null;
    target.photo3Iv = null;
    target.commonCheckbox = null;
    target.photoLl = null;
    target.rootFl = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the target.
    view2131624229.setOnClickListener(null);
    view2131624229 = null;
    view2131624495.setOnClickListener(null);
    view2131624495 = null;

    this.target = null;
  }
}
