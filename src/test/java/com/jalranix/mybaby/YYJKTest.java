/*
 * Tests booking a hospital card end to end against the test server. Each test opens the 预约建卡 tile
 * from home or starts a screen directly, fills the edit form through the date and address dialogs,
 * and submits. It then checks both the result screen and the record the server stored. Other tests
 * view and cancel a seeded booking, cancel with none, follow the order of form checks, and drive
 * the address list, the multi-select popup and the calendar dialog on their own. The static
 * helpers openCardBooking, choose and fill are shared; choose expects each pick to bring up the
 * next level's dialog.
 */
package com.jalranix.mybaby;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalranix.mybaby.data.Provinces;
import com.jalranix.mybaby.ui.BaseListItem;
import com.jalranix.mybaby.ui.MultiAddressList;
import com.jalranix.mybaby.ui.PopupSelector;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import hospital.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 31: booking the hospital card (预约建卡). */
public class YYJKTest extends AppTest {

    /** Tab 1's tile 预约建卡: the app asks the server for a booking and opens the matching screen. */
    static <T extends Activity> T openCardBooking(HomeActivity home, Class<T> screen) {
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand back the view it found. The wait retries until the tab's grid and its first tile
        // exist.
        View[] tile = new View[1];
        waitFor(() -> home.findViewById(R.id.grid1) != null && (tile[0] = home.findViewById(R.id.grid1).findViewById(R.id.item1)) != null);
        tile[0].performClick();
        // The server's answer decides which screen opens, so the caller passes the class it
        // expects to follow.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home, screen);
    }

    /** Picks the rows with these labels, one level after the other, in the address dialog that shows. */
    static void choose(String... labels) {
        for (String label : labels) {
            // Same array trick. Each level waits for a dialog that is showing and holds a list,
            // because a pick can bring up a new dialog.
            Dialog[] d = new Dialog[1];
            waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].findViewById(R.id.recycler_view) != null);
            RecyclerView rv = (RecyclerView) d[0].findViewById(R.id.recycler_view);
            // A RecyclerView only creates its rows during layout, so the list is measured and laid
            // out by hand. The 3000 px height lets every row of a level exist as a child, where it
            // can be found by label.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 3000);
            View hit = null;
            // There is no break, so the last row with a matching label wins. A label that no row
            // shows fails with an AssertionError naming it.
            for (int i = 0; i < rv.getChildCount(); i++)
                if (label.equals(text(rv.getChildAt(i), R.id.lab_tv))) hit = rv.getChildAt(i);
            if (hit == null) throw new AssertionError("no " + label);
            hit.performClick();
        }
    }

    /**
     * Fills every field the apply check looks at, in form order. idCard is a parameter so tests
     * can pass a valid or an invalid number.
     */
    static void fill(YYJKEditActivity edit, Calendar day, String idCard) {
        click(edit, R.id.date_bli);
        Dialog cal = null; // the latest dialog may be the update check's, shown when home opened
        // The last shown dialog that holds a calendar is used. If none holds one, cal stays null
        // and the next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.calendarView) != null) cal = d;
        pickDate((MaterialCalendarView) cal.findViewById(R.id.calendarView), day);
        cal.findViewById(R.id.ok_tv).performClick();
        click(edit, R.id.ssqy_bli);
        // This is a two-level pick: the district, then the institution within it.
        choose("玄武区", "玄武区妇幼保健所");
        click(edit, R.id.hk_bli);
        // Each household address is a three-level pick: province, city, district.
        choose("江苏省", "南京市", "玄武区");
        click(edit, R.id.hb_hk_bli);
        choose("江苏省", "南京市", "鼓楼区");
        type(edit.findViewById(R.id.name_bli), "刘佳");
        type(edit.findViewById(R.id.id_card_bli), idCard);
        type(edit.findViewById(R.id.medic_card_bli), "320100001");
        type(edit.findViewById(R.id.company_bli), "示例公司");
        click(edit, R.id.cur_ad_bli); // the streets come from the server; the rest address takes them too
        choose("玄武区", "梅园新村街道", "大行宫社区");
        type(edit.findViewById(R.id.cur_ad_detail_bli), "长江路1号");
        type(edit.findViewById(R.id.rest_detail_bli), "长江路2号");
        type(edit.findViewById(R.id.hb_name_bli), "王强");
        type(edit.findViewById(R.id.hb_company_bli), "示例工厂");
        type(edit.findViewById(R.id.hb_tel_bli), "13740000099");
    }

    /**
     * Calendar.add rolls across month and year ends. For example, inDays(7) on the 28th of a
     * 31-day month gives the 4th of the next month.
     */
    static Calendar inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return c;
    }

    @Test
    public void bookCard() {
        HospitalServer.User u = login("13740000021", "123456");
        YYJKNotifyActivity notify = openCardBooking(start(HomeActivity.class), YYJKNotifyActivity.class);
        click(notify, R.id.order_tv);
        YYJKEditActivity edit = next(notify, YYJKEditActivity.class);
        click(edit, R.id.right_tv);
        CommonIntroActivity intro = next(edit, CommonIntroActivity.class);
        assertTrue(text(intro.getWindow().getDecorView(), R.id.detail_tv).startsWith("建卡须知"));

        // A week ahead; the same day, formatted as yyyy-MM-dd, must appear in both the result text
        // and the stored jcrq.
        Calendar day = inDays(7);
        fill(edit, day, "320102199305120024");
        // The rest address was never picked: it holds the street address chosen for the current
        // address, joined with spaces.
        assertEquals("玄武区 梅园新村街道 大行宫社区", ((BaseListItem) edit.findViewById(R.id.rest_bli)).getContent());
        click(edit, R.id.apply_tv);
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        YYJKResultActivity result = next(edit, YYJKResultActivity.class);

        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        assertEquals("预约成功,请于" + date + "到玄武区妇幼保健所建卡", text(result.getWindow().getDecorView(), R.id.result_tv));
        // Finds this user's record by uid. If the submit stored nothing, get() throws.
        JsonObject e = server.yyjk.stream().filter(x -> x.get("uid").getAsString().equals(u.uid)).findFirst().get();
        // The server receives the institution as the code 320102001, not as the name shown in the
        // form.
        assertEquals("320102001", e.get("ssqy").getAsString());
        assertEquals(date, e.get("jcrq").getAsString());
        assertEquals("江苏省 南京市 玄武区", e.get("hkszsd").getAsString());
        assertEquals("江苏省 南京市 鼓楼区", e.get("zfhkarea").getAsString());
        // xzz is the picked address followed by its detail, with no space between them.
        assertEquals("玄武区 梅园新村街道 大行宫社区长江路1号", e.get("xzz").getAsString());
        assertEquals("13740000021", e.get("lxdh").getAsString());
        assertEquals("320100001", e.get("medicalCard").getAsString());
    }

    @Test
    public void viewAndCancelBooking() {
        HospitalServer.User u = login("13740000022", "123456");
        // The booking goes straight into the server's list with isdelete 0, so the tile leads to
        // the view screen rather than the notice.
        JsonObject e = new JsonObject(); // a booking made earlier
        e.addProperty("uid", u.uid);
        e.addProperty("serialNo", "T1374");
        e.addProperty("isdelete", 0);
        e.addProperty("jcdw", "鼓楼区妇幼保健所");
        e.addProperty("jcrq", "2030-01-02");
        e.addProperty("xm", "马兰");
        server.yyjk.add(e);

        YYJKViewActivity view = openCardBooking(start(HomeActivity.class), YYJKViewActivity.class);
        assertEquals("鼓楼区妇幼保健所", ((BaseListItem) view.findViewById(R.id.bli1)).getContent());
        assertEquals("马兰", ((BaseListItem) view.findViewById(R.id.bli5)).getContent());
        click(view, R.id.apply_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        waitForToast("预约取消成功!");
        // The cancel changes this same JsonObject in the server's list, so e itself now reads
        // isdelete 1.
        assertEquals(1, e.get("isdelete").getAsInt());
        assertTrue(view.isFinishing());
    }

    /** Opened without a booking (its launcher allows that), a confirmed cancel gets the server's answer. */
    @Test
    public void cancelWithoutBooking() {
        login("13740000024", "123456");
        // Started directly rather than through the tile, so the screen has no booking loaded.
        YYJKViewActivity view = start(YYJKViewActivity.class);
        click(view, R.id.apply_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        waitForToast("建卡预约不存在");
        // On the server's refusal the screen stays open.
        assertFalse(view.isFinishing());
    }

    /** An owner that sets its listener before the address list's refreshContent; a multi-select popup shown again with nothing preset. */
    @Test
    public void selectorsKeepTheOwnersListenerAndDropOldChoices() {
        login("13740000025", "123456");
        YYJKEditActivity edit = start(YYJKEditActivity.class);
        // Built standalone with a null second argument; build() returns the view, cast back to the
        // list.
        MultiAddressList address = (MultiAddressList) new MultiAddressList(edit, null).build();
        String[] got = new String[2];
        // The listener is set before refreshContent, and the pick must still reach it, so
        // refreshContent must not replace it.
        address.setProvinceListener((back, result) -> got[0] = result);
        com.jalranix.mybaby.data.MultiAddressDT dt = Provinces.getMultiLevelsTD(edit);
        // One title for each of the three address levels.
        dt.initLevelsLink(new String[]{"选择省", "选择市", "选择区/县"});
        address.refreshContent(dt, true, true);
        address.showSelectDialog();
        choose("江苏省", "南京市", "玄武区");
        assertEquals("江苏省 南京市 玄武区", got[0]);

        PopupSelector popup = (PopupSelector) new PopupSelector(edit, null).build();
        popup.setSelectListener(new PopupSelector.SelectListener() {
            public void onResult(boolean canceled, int index) {}
            public void onMultiResult(boolean canceled, String str) { got[1] = str; }
        });
        List<String> labs = Arrays.asList("头晕", "恶心", "乏力");
        popup.refreshContent(labs, "", 0, 0);
        tap(row((RecyclerView) popup.findViewById(R.id.recycler_view), 1)); // 恶心 too
        // Refreshing again with an empty preset must drop the earlier tap on 恶心, so OK reports
        // only 头晕.
        popup.refreshContent(labs, "", 0, 0);
        tap(popup.findViewById(R.id.ok_tv));
        assertEquals("头晕", got[1]);
    }

    @Test
    public void wrongIdCardOrMissingField() {
        HospitalServer.User u = login("13740000023", "123456");
        YYJKEditActivity edit = start(YYJKEditActivity.class);
        click(edit, R.id.apply_tv);
        // On an empty form the date is the first field checked.
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());

        fill(edit, inDays(3), "320102199305120025"); // wrong check digit
        click(edit, R.id.apply_tv);
        // With every field filled, only the ID number fails.
        assertEquals("请输入18位正确的身份证号码!", ShadowToast.getTextOfLatestToast());

        type(edit.findViewById(R.id.id_card_bli), "320102199305120024");
        // Fixing the ID and clearing the husband's phone shows that this field is checked as well.
        type(edit.findViewById(R.id.hb_tel_bli), "");
        click(edit, R.id.apply_tv);
        assertEquals("请输入您丈夫电话", ShadowToast.getTextOfLatestToast());
        // None of the failed submits opened a screen or left a record on the server for this user.
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(server.yyjk.stream().anyMatch(x -> x.get("uid").getAsString().equals(u.uid)));
    }

    /** The date dialog with no preset date, moved on screen (it stays at the bottom), then OK before a day is picked. */
    @Test
    public void calendarWithoutPresetDate() {
        login("13740000025", "123456");
        String[] got = new String[1];
        // The dialog is built directly on an edit screen, with no date preset.
        com.jalranix.mybaby.dia.CalendarDialog cal = new com.jalranix.mybaby.dia.CalendarDialog(start(YYJKEditActivity.class))
                .setSelectListener(date -> got[0] = date);
        cal.show();
        // The requested offset does not change the gravity: the window stays at the bottom.
        cal.setPosition(0, 40);
        assertEquals(android.view.Gravity.BOTTOM, cal.getWindow().getAttributes().gravity);
        // OK before any pick gives the listener nothing, and the dialog still closes.
        tap(cal.findViewById(R.id.ok_tv));
        assertNull(got[0]);
        assertFalse(cal.isShowing());
    }
}
