/*
 * Stand-in for com.igexin.sdk.PushManager of the Getui (个推) push SDK, which no registry serves.
 * Our own code from the callers: FYApplication starts it (initialize), data/UserInfo binds
 * getClientid(Context) at login. No push service is rebuilt: the client id is generated once and kept
 * in SharedPreferences.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final String SP_NAME = "getui_stub";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    /** Starts the push client: makes the client id on first start. */
    public void initialize(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String cid = sp.getString(KEY_CLIENT_ID, null);
        if (cid == null) {
            // A local random id; the real SDK gets its id from the push service.
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CLIENT_ID, cid).apply();
        }
    }

    /** The client id, or null before the push client was started. */
    public String getClientid(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
    }
}
