/*
 * Robolectric tests that drive the account screens through the test server held in server:
 * registering with an SMS code, logging in directly, logging in when a login-only request asks for
 * it, logging in again with stored credentials, resetting the password and logging out, plus
 * checks of StrFormatUtil. Each test starts an activity, follows started intents with next or
 * logInFrom, types and clicks, then waits for a toast, dialog or view change before checking both
 * the screens and the server's records. Each test uses its own phone number.
 */
package com.jalranix.mybaby;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.fragment.SelfCenterFragment;
import com.tool.utils.StrFormatUtil;
import com.tool.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import hospital.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-6: register, log in (also when a login-only request asks for it), reset the password, log out. */
public class AccountTest extends AppTest {

    /** The self centre tab (4) of home, shown; its view. */
    static View selfCenter(HomeActivity home) {
        // Tab index 4 is the self centre tab.
        return tab(home, 4, SelfCenterFragment.class);
    }

    /** Asks the server for an SMS code from the code field; the code it sent. */
    static String smsCode(View codeItem, String phone) {
        // Clicking sends the request. The wait for the sent toast comes first, so the server has
        // issued the code before it is read back.
        codeItem.findViewById(R.id.identification_code).performClick();
        waitForToast(context().getString(R.string.rsp_alert_sms_sended));
        return server.lastSmsCode(phone);
    }

    /** Fills LoginActivity and logs in; the result is the dialog box or the finished screen. */
    static void logIn(LoginActivity login, String phone, String password) {
        type(login.phoneNoEt, phone);
        type(login.passwordEt, password);
        click(login, R.id.login_tv);
    }

    /** LoginActivity as the app started it from `from`, run to its end (onDestroy reports to the caller). */
    static void logInFrom(android.app.Activity from, String phone, String password) {
        // The started intent is checked before the screen is built, so any other target activity
        // fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        logIn(c.get(), phone, password);
        // The activity is taken through pause, stop and destroy only after it has finished itself.
        waitFor(() -> c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /** The message of the app's box (SYSTools.showInfoDia), once shown. */
    static String waitForInfoBox() {
        // ProgressDialog is an AlertDialog, so it is excluded; otherwise a loading spinner would
        // be read as the message box.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void registerFromSelfCenterWithSmsCode() {
        String phone = "13710000001";
        GuideActivity guide = start(GuideActivity.class);
        click(guide, R.id.by_ll); // the stage chosen at the start: 备孕
        HomeActivity home = next(guide, HomeActivity.class);
        selfCenter(home).findViewById(R.id.register_tv).performClick();
        RegisterActivity reg = next(home, RegisterActivity.class);

        click(reg, R.id.agree_tv);
        CommonIntroActivity terms = next(reg, CommonIntroActivity.class);
        // The agreement link opens the terms page with its title and non-empty text.
        assertEquals("用户协议", terms.getSupportActionBar().getTitle());
        assertTrue(text(terms.getWindow().getDecorView(), R.id.detail_tv).length() > 0);

        type(reg.phoneNoEt, phone);
        type(reg.passwordEt, "abc123");
        type(reg.identificationCodeEt, smsCode(reg.identificationCodeEt, phone));
        click(reg, R.id.register_tv);

        // Confirming the success dialog finishes the register screen.
        waitForDialog("注册成功").findViewById(R.id.ok_tv).performClick();
        assertTrue(reg.isFinishing());
        HospitalServer.User u = server.userByPhone(phone);
        // The server stores the MD5 of the password, not the plain text.
        assertEquals(Utils.md5("abc123"), u.password);
        // The stage chosen in the guide is registered as state 0.
        assertEquals(0, u.conceiveState);
    }

    @Test
    public void registerRejectsEmptyOrWrongCode() {
        String phone = "13710000002";
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg.phoneNoEt, phone);
        type(reg.passwordEt, "abc123");
        // With no code typed, the code field shows its error and no request is made.
        click(reg, R.id.register_tv);
        EditText code = (EditText) reg.identificationCodeEt.findViewById(R.id.input_et);
        assertEquals(context().getString(R.string.input_error_need_id_code), code.getError().toString());

        // Picks a code that always differs from the one actually sent, whichever it is.
        type(reg.identificationCodeEt, smsCode(reg.identificationCodeEt, phone).equals("000000") ? "111111" : "000000");
        click(reg, R.id.register_tv);
        waitForToast("验证码错误或已过期");
        // The rejected code creates no user and leaves the register screen open.
        assertNull(server.userByPhone(phone));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void loginFromSelfCenterShowsUser() {
        HospitalServer.User u = user("13710000003", "abc123");
        HomeActivity home = start(HomeActivity.class);
        View self = selfCenter(home);
        self.findViewById(R.id.login_tv).performClick();
        logInFrom(home, "13710000003", "abc123");

        waitFor(() -> self.findViewById(R.id.refresh_mrl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, self.findViewById(R.id.login_ll).getVisibility());
        assertEquals("用户0003", text(self, R.id.name_tv));
        assertEquals(u.uid, UserInfo.getUserID(context()));
        // The token saved in the app maps to the same uid on the server.
        assertEquals(u.uid, server.tokens.get(UserInfo.getUserToken(context())));
    }

    @Test
    public void loginWithWrongPasswordShowsServerMessage() {
        user("13710000004", "abc123");
        LoginActivity login = start(LoginActivity.class);
        logIn(login, "13710000004", "abc999");
        // The server's message is shown unchanged, and the app stays logged out.
        assertEquals("密码错误", waitForInfoBox());
        assertFalse(UserInfo.getIsLogin(context()));
        assertFalse(login.isFinishing());
    }

    /** A login-only request while logged out and nothing stored: "需要登录", LoginActivity, then the request runs. */
    @Test
    public void loginOnlyRequestAsksToLogInThenRuns() {
        user("13710000005", "abc123");
        AppointMyOrderListActivity list = start(AppointMyOrderListActivity.class);
        // Confirming the login-required dialog starts LoginActivity, which logInFrom then drives.
        waitForDialog("需要登录").findViewById(R.id.ok_tv).performClick();
        logInFrom(list, "13710000005", "abc123");

        // The empty-content view appears only after the order request has run with the new login.
        View none = list.findViewById(R.id.none_content_tv);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertTrue(UserInfo.getIsLogin(context()));
    }

    /** The login screen turned (recreated) before the user logs in: the request that asked for it still runs. */
    @Test
    public void loginScreenTurnedStillReportsTheLogin() {
        user("13710000021", "abc123");
        AppointMyOrderListActivity list = start(AppointMyOrderListActivity.class);
        waitForDialog("需要登录").findViewById(R.id.ok_tv).performClick();
        // recreate() replaces the login screen before any typing, so the new instance must still
        // report the login to the waiting request.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, shadowOf(list).getNextStartedActivity()).setup().recreate();
        logIn(c.get(), "13710000021", "abc123");
        waitFor(() -> c.get().isFinishing());
        c.pause().stop().destroy();
        waitFor(() -> list.findViewById(R.id.none_content_tv).getVisibility() == View.VISIBLE);
    }

    /** After a restart (login stored, not logged in) a login-only request logs in again by itself and runs. */
    @Test
    public void loginOnlyRequestLogsInAgainWithStoredPassword() {
        HospitalServer.User u = login("13710000006", "abc123");
        UserInfo.setUserInfo(null); // a new process: the stored user is read back, logged out
        assertFalse(UserInfo.getIsLogin(context()));

        AppointMyOrderListActivity list = start(AppointMyOrderListActivity.class);
        View none = list.findViewById(R.id.none_content_tv);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(u.uid, UserInfo.getUserID(context()));
        // No LoginActivity was started, so the stored password was used.
        assertNull(shadowOf(list).getNextStartedActivity());
        waitFor(() -> Thread.getAllStackTraces().keySet().stream() // the request's thread that logged in has ended
                .noneMatch(t -> java.util.Arrays.toString(t.getStackTrace()).contains("UserInfo.autoLogin")));
    }

    /** A login in the background asked for on a thread without a looper: the call returns, the user is logged in. */
    @Test
    public void backgroundLoginFromWorkerThreadReturns() throws InterruptedException {
        user("13710000009", "abc123");
        // The thread has no Looper. join waits at most five seconds, and isAlive being false shows
        // doLogin returned instead of blocking.
        Thread t = new Thread(() -> new UserInfo().doLogin(context(), "13710000009", Utils.md5("abc123"), null, true));
        t.start();
        t.join(5000);
        assertFalse(t.isAlive());
        // The login state may be set later, so it is waited for rather than asserted at once.
        waitFor(() -> UserInfo.getIsLogin(context()));
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        String phone = "13710000007";
        user(phone, "old123");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forgot_ps_tv);
        ForgotPasswordActivity reset = next(login, ForgotPasswordActivity.class);
        type(reset.phoneNo, phone);
        type(reset.newPsw, "new456");
        type(reset.confirmNewPsw, "new456");
        type(reset.identificationCodeEt, smsCode(reset.identificationCodeEt, phone));
        click(reset, R.id.ok_tv);
        waitForDialog("提示").findViewById(R.id.ok_tv).performClick();
        assertTrue(reset.isFinishing());

        // The same LoginActivity is used after the reset screen closes: the old password now fails
        // and the new one finishes the screen.
        logIn(login, phone, "old123");
        assertEquals("密码错误", waitForInfoBox());
        logIn(login, phone, "new456");
        waitFor(() -> login.isFinishing());
        assertTrue(UserInfo.getIsLogin(context()));
    }

    @Test
    public void logoutShowsLoginAgain() {
        login("13710000008", "abc123");
        HomeActivity home = start(HomeActivity.class);
        View self = selfCenter(home);
        assertEquals(View.VISIBLE, self.findViewById(R.id.refresh_mrl).getVisibility());

        self.findViewById(R.id.logout_tv).performClick();
        assertEquals(View.VISIBLE, self.findViewById(R.id.login_ll).getVisibility());
        assertEquals(View.GONE, self.findViewById(R.id.refresh_mrl).getVisibility());
        assertFalse(UserInfo.getIsLogin(context()));
        UserInfo.setUserInfo(null);
        assertNull(UserInfo.getUserInfo(context()).loginDT); // forgotten in storage too
    }

    @Test
    public void strFormatUtilTakesKeywordsLiterallyKeepsLocaleAndWritesUtc() throws Exception {
        // Brackets in the keyword are matched as text, not as a pattern. One span starts at index
        // 2, right after the two characters before the bracket.
        SpannableString s = StrFormatUtil.getHighLightStr("药费[医保]", "[医保]", Color.BLUE); // as RegisterActivity's agreement line
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, s.getSpanStart(spans[0]));

        Locale locale = Locale.getDefault();
        // Formatted with a period for grouping and a comma for decimals, and the default locale is
        // the same afterwards.
        assertEquals("1.234,50", StrFormatUtil.getTurkeyFormatFloat(1234.5));
        assertEquals(locale, Locale.getDefault());

        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The time is parsed as UTC with a literal Z and must lie within 60 seconds of now.
        assertTrue(Math.abs(utc.parse(StrFormatUtil.getCurrentTime()).getTime() - System.currentTimeMillis()) < 60000);
    }
}
