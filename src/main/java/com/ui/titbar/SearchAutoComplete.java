/*
 * An autocomplete text field that reports a Back key release, caught before the input method
 * handles it, to an optional listener.
 */
package com.ui.titbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

/** 搜索输入框: 返回键收起软键盘时通知 ImeDismissListener */
public class SearchAutoComplete extends AutoCompleteTextView {

	public interface ImeDismissListener {
		void onDismiss();
	}

	private ImeDismissListener mImeDismissListener;

	public SearchAutoComplete(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImeDismissListener(ImeDismissListener listener) {
		mImeDismissListener = listener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only the key release fires, so one Back press notifies once; the event is still passed
		// on to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& mImeDismissListener != null) {
			mImeDismissListener.onDismiss();
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
