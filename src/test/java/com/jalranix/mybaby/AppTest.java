package com.jalranix.mybaby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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
    /**
     * One server per JVM, shared by every test class. Users, posts, images and bookings pile up
     * across tests, which is why each test uses its own phone numbers.
     */
    protected static HospitalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each subclass runs this @BeforeClass. The null check reuses the running server instead
        // of binding port 18080 again.
        if (server == null) {
            server = HospitalServer.start(18080);
            server.smsIntervalMillis = 0;
        }
    }

    @Before
    public void loggedOut() {
        // Cleared on both sides of logout so no user cached by the previous test survives into
        // this one.
        UserInfo.setUserInfo(null);
        new UserInfo().logout(context());
        UserInfo.setUserInfo(null);
    }

    /** ButterKnife's clicks are re-enabled by a post; one dropped with the last test's looper would block every later click. */
    @Before
    public void clicksEnabled() throws ReflectiveOperationException {
        // The field is static, so it is set with a null target. It stays false if the post that
        // resets it ran on a looper that is now gone.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and the app's background requests) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Deadline of 15 s real time. Each round advances the main looper by 100 ms and then
        // sleeps 20 ms, so the app's request threads can reach the server and post back.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked after idling, so callbacks posted by finished requests have already run.
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Throws AssertionError, failing the test.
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
        // A null intent means nothing was started. Otherwise the started component must be exactly
        // cls.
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
            // onDateClicked is private. Passing true marks the day as selected, as a real tap
            // does.
            Method m = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
            m.setAccessible(true);
            m.invoke(cv, CalendarDay.from(day), true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Types into an input item (InputLoginItem, InputCommonItem): its input_et. */
    protected static void type(View item, String text) {
        ((android.widget.EditText) item.findViewById(R.id.input_et)).setText(text);
    }

    /** Waits until one of the app's dialogs (dia_common and the like) with this title_tv text is showing. */
    protected static android.app.Dialog waitForDialog(String title) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitFor(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                // Only dialogs still showing count. The loop keeps the last match, so the newest
                // dialog with this title wins.
                View t = d.isShowing() ? d.findViewById(R.id.title_tv) : null;
                if (t instanceof android.widget.TextView && title.equals(((android.widget.TextView) t).getText().toString()))
                    found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The user taps a photo slot (UploadImage's select_view, or the view itself) and picks a real picture from the gallery in PicSelectActivity. */
    protected static void pickPicture(Activity from, View slot) throws java.io.IOException {
        // Slots without a select_view are tapped directly.
        tap(slot.findViewById(R.id.select_view) != null ? slot.findViewById(R.id.select_view) : slot);
        pickFromGallery(next(from, PicSelectActivity.class));
    }

    /** In a started PicSelectActivity the user chooses 从相册选择 and picks a real 40x30 picture. */
    protected static void pickFromGallery(PicSelectActivity pick) throws java.io.IOException {
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, 1, 1); // 从相册选择
        // The gallery intent PicSelectActivity just started. Its result is fed back below.
        Intent gallery = shadowOf(pick).getNextStartedActivity();
        // nanoTime keeps each picked picture in its own file.
        java.io.File f = new java.io.File(context().getCacheDir(), "gallery" + System.nanoTime() + ".png");
        // A real 40x30 PNG, so the app decodes an actual image.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the gallery request as if a picture had been chosen.
        shadowOf(pick).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
    }

    /** A tap on a view (ButterKnife's clicks need the looper to run before the next one). */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row pos of a list (laid out first if it never was, e.g. inside a dialog). */
    protected static View row(android.support.v7.widget.RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        // A list that was never laid out (for example inside a dialog) has no holders. It is given
        // an exact 480x800 layout so the row gets bound.
        if (rv.findViewHolderForAdapterPosition(pos) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
        }
        // Still null if pos is past the adapter, which ends in a NullPointerException.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Row pos of an activity's list (R.id.recycler_view) once it has been loaded. */
    protected static View waitForRow(Activity a, int pos) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view);
        // Rows arrive asynchronously, so wait until the adapter holds pos.
        waitFor(() -> rv.getAdapter().getItemCount() > pos);
        return row(rv, pos);
    }

    /** Runs `action` with the device's network gone; waits until the request it makes has failed (network_link_timeout). */
    protected static void offline(Runnable action) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the finally block can restore it.
        android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
        com.tool.network.NetworkManager.clean(); // its state belongs to this test's application
        // With no active network the app treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            action.run();
            waitForToast(context().getString(R.string.network_link_timeout));
        } finally {
            // Restored even when the wait fails, so later tests on this shared runtime keep their
            // network.
            shadowOf(cm).setActiveNetworkInfo(connected);
        }
    }

    /** The text of a TextView inside v. */
    static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    /** Home's tab `index` selected; the view of its fragment of class `cls`. */
    protected static View tab(HomeActivity home, int index, Class<? extends Fragment> cls) {
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Lets the tab's fragment transaction commit before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    /** A picture the server holds (one of its files), owned by uid; its id. */
    static String image(String uid, String file, int accessLevel) {
        HospitalServer.Image im = new HospitalServer.Image();
        // Ids are size+1, so they stay unique only while images are never removed.
        im.imageId = String.valueOf(server.images.size() + 1);
        im.file = file;
        im.imageurl = server.baseUrl + "files/" + file;
        im.owner = uid;
        im.accessLevel = accessLevel;
        server.images.put(im.imageId, im);
        return im.imageId;
    }

    /** A user the server holds, not logged in. */
    static HospitalServer.User user(String phone, String password) {
        HospitalServer.User u = new HospitalServer.User();
        u.mobileno = phone;
        u.password = Utils.md5(password);
        // For an 11-digit number this gives the last four digits: 13730000031 becomes 用户0031.
        u.nickname = "用户" + phone.substring(7);
        server.addUser(u, "files/avatar.png");
        return u;
    }

    /** A user the server holds (made there if new), logged in through the app's own login. */
    protected static HospitalServer.User login(String phone, String password) {
        if (server.userByPhone(phone) == null) user(phone, password);
        new UserInfo().doLogin(context(), phone, Utils.md5(password), null, true);
        // The old login may still be active, so wait until the logged-in uid is this user's.
        String uid = server.userByPhone(phone).uid; // another user may be logged in still
        waitFor(() -> UserInfo.getIsLogin(context()) && uid.equals(UserInfo.getUserID(context())));
        // The server's record for this uid.
        return server.users.get(uid);
    }
}
