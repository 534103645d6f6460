/*
 * Converts dp to pixels using the system display density.
 */
package com.tool.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** 屏幕参数 */
public class DConst {

	public static DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();

	/** dp 转 px */
	public static int getPx(int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
		// plus 0.5, giving 28.
		return (int) (dp * dm.density + 0.5f);
	}
}
