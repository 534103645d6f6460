/*
 * Reads connectivity from the active network on every call, with no caching. getApnType returns
 * NONE when disconnected and WIFI for Wi-Fi. Otherwise it classifies mobile access by the
 * lowercased APN name.
 */
package com.tool.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** 当前网络状态, 每次调用时从 ConnectivityManager 读取 */
public class NetworkState {

	/** 网络类型: WAP/CTWAP 需走运营商代理 */
	public enum Type {
		NONE, WIFI, NET, WAP, CTWAP
	}

	/** 服务器地址 (与 api_base_url 一致) */
	public static String IP_ADDREASS = "127.0.0.1:18080";

	private final ConnectivityManager cm;

	public NetworkState(Context context) {
		// Uses the application context, so holding the service does not keep an activity alive.
		cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public boolean isAvailable() {
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public Type getApnType() {
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return Type.NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return Type.WIFI;
		}
		String apn = info.getExtraInfo() == null ? "" : info.getExtraInfo().toLowerCase();
		// Checked before the "wap" suffix, because "ctwap" also ends in "wap" and would otherwise
		// be classed as WAP.
		if (apn.startsWith("ctwap")) {
			return Type.CTWAP;
		}
		if (apn.endsWith("wap")) {
			return Type.WAP;
		}
		return Type.NET;
	}
}
