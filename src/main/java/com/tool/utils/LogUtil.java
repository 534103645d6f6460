/*
 * Wraps Android error and warning logging, tagged by a class's simple name or a string, and drops
 * all output while DEBUG_ON is false.
 */
package com.tool.utils;

import android.util.Log;

/** 日志输出, DEBUG_ON 关闭时不输出 */
public class LogUtil {

	public static boolean DEBUG_ON = true;

	public static void e(Class<?> c, String msg) {
		e(c.getSimpleName(), msg);
	}

	public static void e(String tag, String msg) {
		if (DEBUG_ON) {
			// String.valueOf turns a null message into "null".
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void w(Class<?> c, String msg) {
		w(c.getSimpleName(), msg);
	}

	public static void w(String tag, String msg) {
		if (DEBUG_ON) {
			Log.w(tag, String.valueOf(msg));
		}
	}
}
