/*
 * Covers push messages and network changes: a push broadcast that opens a question from
 * HomeActivity, requests refused while there is no network, a GET login that sends its parameters,
 * and a loading dialog cancelled after an empty answer. loadMenu and the other request tests run
 * PageLoader against the test server and wait until its callback fills a one-element array.
 * networkChanges swaps the shadow ConnectivityManager's active network and broadcasts
 * CONNECTIVITY_ACTION, so the app's receiver refreshes NetworkManager's static state. Because
 * BASE_URL is a static field, the network test restores the connected network in a finally block.
 */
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
        // The id comes from the push SDK's PushManager, and the wait compares it with the id the
        // server stored under this user's uid.
        String clientId = PushManager.getInstance().getClientid(context());
        assertNotNull(clientId);
        waitFor(() -> clientId.equals(server.pushIds.get(me.uid))); // BindPushId after login
        String id;
        synchronized (server) {
            HospitalServer.Inquiry q = new HospitalServer.Inquiry();
            // The inquiry's id is one more than the current number of inquiries, kept as a string.
            q.id = id = String.valueOf(server.inquiries.size() + 1);
            q.ask_content = "推送来的问题";
            q.ask_user_id = me.uid;
            q.ask_time = "2026-01-01 08:00:00";
            q.imageIds = new ArrayList<>();
            server.inquiries.add(q);
        }
        HomeActivity home = start(HomeActivity.class);

        // The broadcast is limited to the app's own package and carries an action code and a JSON
        // payload as bytes; open_inquiry with the inquiry id must make HomeActivity start
        // InquiryDetailActivity.
        Intent push = new Intent("com.igexin.sdk.action.mybaby").setPackage(context().getPackageName());
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putByteArray("payload", ("{\"action\":\"open_inquiry\",\"data\":\"" + id + "\"}").getBytes());
        push.putExtras(extras);
        context().sendBroadcast(push);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        InquiryDetailActivity detail = next(home, InquiryDetailActivity.class);
        // The first row of the detail list shows the pushed question's text in tit_tv.
        assertEquals("推送来的问题", text(row((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.recycler_view), 0), R.id.tit_tv));
    }

    /**
     * Starts a background InfoMenu request with the token map for no user and waits until the
     * callback stores any response, success or error.
     */
    static BaseDT[] loadMenu() {
        BaseDT[] got = new BaseDT[1];
        new PageLoader(context(), APIType.InfoMenu, APIManager.getUserTokenMap(null), InfoMenuListDT.class,
                (code, resp) -> got[0] = resp).startBackgroundLoad();
        waitFor(() -> got[0] != null);
        return got;
    }

    /**
     * A null network stands for losing the connection. Idling the main looper delivers the
     * broadcast before the caller checks the state.
     */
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
        // BASE_URL is first set to another address, so seeing it return to the server's address
        // proves the receiver ran.
        NetworkManager.BASE_URL = "http://192.168.1.1";
        try {
            networkChanges(cm, null);
            assertEquals("http://127.0.0.1:18080", NetworkManager.BASE_URL); // NetworkReceiver refreshed the state
            // Offline, the callback gets the network_no_network text as status and Common_Error as
            // code.
            BaseDT refused = loadMenu()[0];
            assertEquals(context().getString(R.string.network_no_network), refused.status);
            assertEquals(BaseDT.Common_Error, refused.code);
        } finally {
            // The connected network is restored even when an assertion fails, so later requests
            // are not refused.
            networkChanges(cm, connected);
        }
        InfoMenuListDT menu = (InfoMenuListDT) loadMenu()[0];
        assertEquals(0, menu.code);
        // Once connected again, the same request succeeds with code 0 and the server's three menu
        // entries.
        assertEquals(3, menu.resultList.size());
    }

    /** A GET request made with its parameter map sends them: a login by GET. */
    @Test
    public void getRequestSendsItsParameters() {
        user("13720000037", "123456");
        BaseDT[] got = new BaseDT[1];
        // This constructor takes the DT class before the parameter map. The password is sent as
        // its md5 digest, and code 0 means the server accepted the login.
        new PageLoader(context(), APIType.LoginByTEL, com.jalranix.mybaby.data.UserLoginDT.class,
                APIManager.getTELLoginMap("13720000037", com.tool.utils.Utils.md5("123456")), (code, resp) -> got[0] = resp).startBackgroundLoad();
        waitFor(() -> got[0] != null);
        assertEquals(0, got[0].code);
    }

    /** The user leaves the loading dialog (back) once the server's answer, 200 with an empty body, is in: the caller hears of the cancel. */
    @Test
    public void cancelAfterEmptyAnswer() throws Exception {
        // The empty file is written into the server's files directory so that the request below
        // fetches it.
        java.nio.file.Files.write(server.filesDir.resolve("empty.json"), new byte[0]);
        int[] got = new int[1];
        // This loader is given a full address and no parameter map, and its callback keeps only
        // the code.
        PageLoader pl = new PageLoader(context(), server.baseUrl + "files/empty.json", null, BaseDT.class, null, (code, resp) -> got[0] = code);
        pl.startLoad();
        // The private response field is read by reflection and polled every 10 ms, so the back key
        // is sent only once the answer is in.
        java.lang.reflect.Field response = PageLoader.class.getDeclaredField("response");
        response.setAccessible(true);
        while (response.get(pl) == null) Thread.sleep(10);
        pl.myDialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // The cancel must reach the callback as code -6.
        waitFor(() -> got[0] == -6);
    }
}
