package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InfoMenuListDT;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;
import com.tool.network.NetworkManager;

import org.junit.Test;

import java.util.ArrayList;

import hospital.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 36-37: push messages and network changes. */
public class PushNetworkTest extends AppTest {

    @Test
    public void pushedQuestionOpensFromHome() {
        HospitalServer.User me = login("13720000036", "123456");
        String clientId = PushManager.getInstance().getClientid(context());
        assertNotNull(clientId);
        waitFor(() -> clientId.equals(server.pushIds.get(me.uid))); // BindPushId after login
        String id;
        synchronized (server) {
            HospitalServer.Inquiry q = new HospitalServer.Inquiry();
            q.id = id = String.valueOf(server.inquiries.size() + 1);
            q.ask_content = "推送来的问题";
            q.ask_user_id = me.uid;
            q.ask_time = "2026-01-01 08:00:00";
            q.imageIds = new ArrayList<>();
            server.inquiries.add(q);
        }
        HomeActivity home = start(HomeActivity.class);

        Intent push = new Intent("com.igexin.sdk.action.mybaby").setPackage(context().getPackageName());
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putByteArray("payload", ("{\"action\":\"open_inquiry\",\"data\":\"" + id + "\"}").getBytes());
        push.putExtras(extras);
        context().sendBroadcast(push);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        InquiryDetailActivity detail = next(home, InquiryDetailActivity.class);
        assertEquals("推送来的问题", text(row((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.recycler_view), 0), R.id.tit_tv));
    }

    static BaseDT[] loadMenu() {
        BaseDT[] got = new BaseDT[1];
        new PageLoader(context(), APIType.InfoMenu, APIManager.getUserTokenMap(null), InfoMenuListDT.class,
                (code, resp) -> got[0] = resp).startBackgroundLoad();
        waitFor(() -> got[0] != null);
        return got;
    }

    static void networkChanges(ConnectivityManager cm, NetworkInfo info) {
        shadowOf(cm).setActiveNetworkInfo(info);
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutNetworkRequestsAreRefusedUntilItIsBack() {
        NetworkManager.clean(); // its state belongs to this test's application (Robolectric makes one per test)
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        NetworkManager.BASE_URL = "http://192.168.1.1";
        try {
            networkChanges(cm, null);
            assertEquals("http://127.0.0.1:18080", NetworkManager.BASE_URL); // NetworkReceiver refreshed the state
            BaseDT refused = loadMenu()[0];
            assertEquals(context().getString(R.string.network_no_network), refused.status);
            assertEquals(BaseDT.Common_Error, refused.code);
        } finally {
            networkChanges(cm, connected);
        }
        InfoMenuListDT menu = (InfoMenuListDT) loadMenu()[0];
        assertEquals(0, menu.code);
        assertEquals(3, menu.resultList.size());
    }
}
