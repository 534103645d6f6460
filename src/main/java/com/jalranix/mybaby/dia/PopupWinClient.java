/*
 * Manages one PopupWindow reference at a time, created as focusable by either show method and
 * dropped below an anchor view on a translucent black background. dismissPopupWindow closes it and
 * clears the field. setActivityBgAlpha acts only after a show method, dimming the activity window
 * and restoring full opacity when the popup dismisses.
 */
package com.jalranix.mybaby.dia;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWinClient {

	private PopupWindow popupWindow;

	public void showWrapPopupWindow(View followView, View contentView) {
		// The last argument makes the popup focusable; each call assigns a new window to the
		// field.
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		showPopupWindow(followView, contentView);
	}

	public void showMatchPopupWindow(View followView, View contentView) {
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		showPopupWindow(followView, contentView);
	}

	private void showPopupWindow(View followView, View contentView) {
		popupWindow.setTouchable(true);

		ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);// 半透明黑色背景
		// 153 out of 255 gives about 60% opacity.
		colorDrawable.setAlpha(153);
		popupWindow.setBackgroundDrawable(colorDrawable);

		// setElevation exists only from API 21 (Lollipop) onward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			popupWindow.setElevation(10f);
		}
		popupWindow.showAsDropDown(followView);
	}

	public void dismissPopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// Cleared even when nothing was showing, so setActivityBgAlpha does nothing until the next
		// show.
		popupWindow = null;
	}

	public void setActivityBgAlpha(float alpha, final Activity activity) {
		if (popupWindow != null) {
			// Restores full opacity when the popup closes by any path, including
			// dismissPopupWindow.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					backgroundAlpha(1f, activity);
				}
			});
			backgroundAlpha(alpha, activity);
		}
	}

	/**
	 * 设置 Activity 窗口的背景透明度
	 * 
	 * @param bgAlpha
	 */
	private void backgroundAlpha(float bgAlpha, Activity activity) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Values run from 0.0 (transparent) to 1.0 (opaque).
		lp.alpha = bgAlpha; // 0.0-1.0
		activity.getWindow().setAttributes(lp);
	}
}
