/*
 * Stand-in for com.igexin.sdk.PushManager of the Getui (个推) push SDK, which no registry serves.
 * Our own code from the callers: FYApplication starts it (initialize), data/UserInfo binds
 * getClientid(Context) at login. No push service is rebuilt: the client id is generated once and kept
 * in SharedPreferences, and initialize tells the app's receiver (gt/GTPushReceiver, registered for
 * "com.igexin.sdk.action.<PUSH_APPID meta-data>") the id, as the SDK's broadcast 10002 does.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final String SP_NAME = "getui_stub";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final int GET_CLIENTID = 10002;
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    /** Starts the push client: makes the client id on first start and sends it to the app's receiver. */
    public void initialize(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String cid = sp.getString(KEY_CLIENT_ID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CLIENT_ID, cid).apply();
        }
        String appId = null;
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) appId = ai.metaData.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            // no app id: nothing to broadcast to
        }
        if (appId == null) {
            Log.w("PushManager", "no PUSH_APPID meta-data: client id not broadcast");
            return;
        }
        Intent intent = new Intent("com.igexin.sdk.action." + appId);
        intent.setPackage(context.getPackageName());
        Bundle extras = new Bundle();
        extras.putInt("action", GET_CLIENTID);
        extras.putString("clientid", cid);
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }

    /** The client id, or null before the push client was started. */
    public String getClientid(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
    }
}
