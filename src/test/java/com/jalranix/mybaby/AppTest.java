package com.jalranix.mybaby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.jalranix.mybaby.data.UserInfo;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tool.utils.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import hospital.HospitalServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the server replacement of stubs/server runs on the address of api_base_url. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static HospitalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = HospitalServer.start(18080);
            server.smsIntervalMillis = 0;
        }
    }

    @Before
    public void loggedOut() {
        UserInfo.setUserInfo(null);
        new UserInfo().logout(context());
        UserInfo.setUserInfo(null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and the app's background requests) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(context(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName()))
            fail("expected " + cls.getSimpleName() + " but got " + intent);
        return start(cls, intent);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a day of a calendar, as the user makes it. */
    protected static void pickDate(MaterialCalendarView cv, Calendar day) {
        try {
            Method m = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
            m.setAccessible(true);
            m.invoke(cv, CalendarDay.from(day), true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** A user the server holds (made there if new), logged in through the app's own login. */
    protected static HospitalServer.User login(String phone, String password) {
        if (server.userByPhone(phone) == null) {
            HospitalServer.User u = new HospitalServer.User();
            u.mobileno = phone;
            u.password = Utils.md5(password);
            u.nickname = "用户" + phone.substring(7);
            server.addUser(u, "files/avatar.png");
        }
        new UserInfo().doLogin(context(), phone, Utils.md5(password), null, true);
        waitFor(() -> UserInfo.getIsLogin(context()));
        return server.users.get(UserInfo.getUserID(context()));
    }
}
