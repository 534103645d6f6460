/*
 * Keeps a random device ID that stands in for the IMEI, created on first run and saved in private
 * preferences. initDeviceInfo must run before getUUID or getIMEI, which return an empty string
 * until then.
 */
package com.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/** 设备信息: 新系统读不到 IMEI, 用首次生成并保存的设备 ID 代替 */
public class DeviceInfoUtils {

	private static final String SP_NAME = "device_info";
	private static String uuid = "";

	public static void initDeviceInfo(Context context) {
		// Once loaded, later calls return at once.
		if (!TextUtils.isEmpty(uuid)) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		uuid = sp.getString("uuid", "");
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString().replace("-", "");
			// commit writes synchronously, so the ID is stored before the method returns.
			sp.edit().putString("uuid", uuid).commit();
		}
	}

	public static String getUUID() {
		return uuid;
	}

	public static String getIMEI() {
		return uuid;
	}

	/** 机型, 只保留 URL 中安全的字符 */
	public static String getDeviceName() {
		// Any character other than a word character, dot or dash becomes an underscore, e.g. "A
		// B/C" becomes "A_B_C".
		return String.valueOf(Build.MODEL).replaceAll("[^\\w.-]", "_");
	}
}
