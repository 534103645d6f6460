/*
 * Logs each received broadcast and has NetworkManager refresh its network state from the given
 * context.
 */
package com.tool.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tool.utils.LogUtil;

public class NetworkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		LogUtil.e("==*********************", "networkChange receiver");

		NetworkManager.refreshNetWorkState(context);
	}

}
