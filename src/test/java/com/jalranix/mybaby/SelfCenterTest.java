/*
 * Drives the self-centre page of HomeActivity and SelfInfoActivity against the test server: the
 * summary with name, stage and avatar, the pages its entries open, editing personal details,
 * refusing an invalid ID number, and uploading an avatar. pregnantUser creates a server user in
 * state 1 with a date 100 days ahead and logs in. Helpers then read an entry's text (input), pick
 * a labelled row in the latest selector dialog (choose), report which activity an entry starts
 * (opens) and wait for the loaded avatar (waitForBitmap). Edits are checked on the server's User
 * object and again in a fresh SelfInfoActivity after logging out and back in.
 */
package com.jalranix.mybaby;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalranix.mybaby.data.UserInfo;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import hospital.HospitalServer;

import static com.jalranix.mybaby.AccountTest.selfCenter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-8: the self centre summary and its entries; editing the personal info and the avatar. */
public class SelfCenterTest extends AppTest {

    /**
     * Formats today shifted by the given number of days as yyyy-MM-dd in the default time zone;
     * day(-10) is ten days ago, day(100) a hundred days ahead.
     */
    static String day(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A pregnant user (due in 100 days) at the server, logged in. */
    static HospitalServer.User pregnantUser(String phone) {
        HospitalServer.User u = AccountTest.user(phone, "abc123");
        // conceiveState 1 goes with this future date; later, choosing the born state stores 2
        // together with a past date.
        u.conceiveState = 1;
        u.stateStartDate = day(100);
        return login(phone, "abc123");
    }

    /** What the self centre entry opens. */
    static String opens(HomeActivity home, View self, int id) {
        // getNextStartedActivity also consumes the intent, so each call sees only the activity its
        // own click started.
        self.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void selfCenterShowsUserAndOpensEntries() {
        pregnantUser("13710000011");
        HomeActivity home = start(HomeActivity.class);
        View self = selfCenter(home);
        assertEquals("用户0011", text(self, R.id.name_tv));
        assertTrue(text(self, R.id.email_tv).startsWith("南京  25周"));
        Bitmap avatar = waitForBitmap(self.findViewById(R.id.face_iv));
        // The centre pixel must differ from the placeholder colour, which shows the server's
        // avatar has loaded.
        assertNotEquals(0xFFE0E0E0, avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2)); // not the placeholder

        assertEquals(SelfInfoActivity.class.getName(), opens(home, self, R.id.base_info_bli));
        assertEquals(AppointMyOrderListActivity.class.getName(), opens(home, self, R.id.my_appoint_bli));
        assertEquals(InquiryListActivity.class.getName(), opens(home, self, R.id.inquiry_bli));
        assertEquals(BBSListActivity.class.getName(), opens(home, self, R.id.bbs_bli));
        assertEquals(SettingActivity.class.getName(), opens(home, self, R.id.setting_bli));
    }

    /**
     * Polls until the view holds a RoundedDrawable whose source bitmap's centre pixel is not the
     * placeholder colour, then returns that bitmap; any other drawable counts as not loaded yet.
     */
    static Bitmap waitForBitmap(View imageView) {
        Bitmap[] bm = new Bitmap[1];
        waitFor(() -> {
            android.graphics.drawable.Drawable d = ((android.widget.ImageView) imageView).getDrawable();
            bm[0] = d instanceof com.makeramen.roundedimageview.RoundedDrawable
                    ? ((com.makeramen.roundedimageview.RoundedDrawable) d).getSourceBitmap() : null;
            return bm[0] != null && bm[0].getPixel(bm[0].getWidth() / 2, bm[0].getHeight() / 2) != 0xFFE0E0E0;
        });
        return bm[0];
    }

    /** Picks the row with this label in the shown PopupSelectorDialog. */
    static void choose(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = (RecyclerView) d.findViewById(R.id.recycler_view);
        // The list is measured and laid out at 480x800 so that its rows exist as children before
        // they are searched.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (label.equals(text(rv.getChildAt(i), R.id.lab_tv))) {
                rv.getChildAt(i).performClick();
                return;
            }
        // When no row has the label, the test fails with the label named.
        throw new AssertionError("no " + label);
    }

    static String input(View item) {
        return ((EditText) item.findViewById(R.id.input_et)).getText().toString();
    }

    @Test
    public void editedInfoReachesServerAndShowsAfterNextLogin() {
        HospitalServer.User u = pregnantUser("13710000012");
        HomeActivity home = start(HomeActivity.class);
        selfCenter(home).findViewById(R.id.base_info_bli).performClick();
        SelfInfoActivity info = next(home, SelfInfoActivity.class);
        assertEquals("用户0012", input(info.nickBli));

        type(info.nickBli, "小豆妈");
        type(info.nameBli, "李梅");
        type(info.idBli, "320102199001011232");
        type(info.cardBli, "SB123456");
        type(info.addressBli, "南京市鼓楼区");
        click(info, R.id.status1_bli);
        choose("宝宝已出生");
        click(info, R.id.status2_bli);
        // Clicking status2 shows a calendar dialog, where a date ten days back is picked and
        // confirmed with ok_tv.
        Dialog calendar = ShadowDialog.getLatestDialog();
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.DAY_OF_YEAR, -10);
        pickDate((MaterialCalendarView) calendar.findViewById(R.id.calendarView), birth);
        calendar.findViewById(R.id.ok_tv).performClick();
        click(info, R.id.status3_bli);
        choose("男");
        click(info, R.id.update_tv);
        // A successful update shows this toast and finishes the page.
        waitForToast("更新成功");
        assertTrue(info.isFinishing());

        assertEquals("小豆妈", u.nickname);
        assertEquals("李梅", u.username);
        assertEquals("320102199001011232", u.cardid);
        assertEquals("SB123456", u.medicalCard);
        assertEquals("南京市鼓楼区", u.address);
        // The born state is stored as conceiveState 2, the chosen sex as 1, and the picked day
        // becomes stateStartDate.
        assertEquals(2, u.conceiveState);
        assertEquals(1, u.sex);
        assertEquals(day(-10), u.stateStartDate);

        // After logging out and back in, the new page must show the saved values, not the ones
        // typed earlier.
        UserInfo.getUserInfo(context()).logout(context());
        login("13710000012", "abc123");
        SelfInfoActivity again = start(SelfInfoActivity.class);
        assertEquals("小豆妈", input(again.nickBli));
        assertEquals("320102199001011232", input(again.idBli));
        assertEquals("宝宝已出生", again.status1Bli.getContent());
        assertEquals(day(-10), again.status2Bli.getContent());
        assertEquals("男", again.status3Bli.getContent());
    }

    @Test
    public void invalidIdNumberIsRefused() {
        HospitalServer.User u = pregnantUser("13710000013");
        SelfInfoActivity info = start(SelfInfoActivity.class);
        // This number differs from the one accepted in the previous test only in its last
        // character, and it must be refused with a toast, leaving the page open and the server's
        // cardid empty.
        type(info.idBli, "320102199001011233");
        click(info, R.id.update_tv);
        assertEquals("请输入18位正确的身份证号码!", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        assertEquals("", u.cardid);
    }

    @Test
    public void avatarFromGalleryIsUploaded() throws Exception {
        HospitalServer.User u = pregnantUser("13710000014");
        // The old image address is kept so that the change in the logged-in user's data can be
        // detected.
        String before = u.imageurl;
        SelfInfoActivity info = start(SelfInfoActivity.class);
        click(info, R.id.header_ll);
        PicSelectActivity pick = next(info, PicSelectActivity.class);
        pickFromGallery(pick);

        // Once the stored login data has a new image address, it must equal the server's, and the
        // server image with that address must belong to this user.
        waitFor(() -> !before.equals(UserInfo.getUserInfo(context()).loginDT.imageurl));
        assertEquals(u.imageurl, UserInfo.getUserInfo(context()).loginDT.imageurl);
        assertTrue(pick.isFinishing());
        HospitalServer.Image img = server.images.values().stream().filter(i -> u.imageurl.equals(i.imageurl)).findFirst().get();
        assertEquals(u.uid, img.owner);
    }
}
