/*
 * Small UI helpers: a short toast, a one-button dialog, showing and hiding the soft keyboard for a
 * view, and saving a bitmap as a JPEG in the app cache directory.
 */
package com.tool.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/** 系统提示、软键盘、图片保存 */
public class SYSTools {

	/** 短提示 */
	public static void showInfoBox(String text, Context context) {
		// A null context skips the toast instead of throwing.
		if (context != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	/** 只有一个按钮的对话框 */
	public static void showInfoDia(String title, String message, Context context) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	public static void openInputPad(View view) {
		// Focus comes first so the input method has the view as its target.
		view.requestFocus();
		getIMM(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void closeInputPad(View view) {
		// Hiding goes through the view's window token rather than the view itself.
		getIMM(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	private static InputMethodManager getIMM(View view) {
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** 保存为缓存目录下的 JPEG, 返回文件路径 */
	public static String saveBitmapJPG(Context context, Bitmap bitmap, String name) throws IOException {
		File file = new File(context.getCacheDir(), name);
		// Quality 90 out of 100; the file sits directly in the cache directory under the given
		// name.
		Utils.saveBitMapToFile(bitmap, context, file, Bitmap.CompressFormat.JPEG, 90);
		return file.getAbsolutePath();
	}
}
