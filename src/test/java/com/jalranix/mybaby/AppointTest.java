/*
 * Drives appointment booking against the shared HospitalServer, starting from the home grid tile
 * and going through the department list into department 801's schedule. The tests set up and check
 * cases by reading and changing the server's bookings and slots directly. The three flows covered
 * are booking after a login prompt, a slot refused once it fills, and cancelling through my
 * appointments. slot() rebuilds the ProCode strings the server keys its slots by, so a test can
 * find the slot it booked.
 */
package com.jalranix.mybaby;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import hospital.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 26 and 27: booking an appointment, my appointments and cancelling. */
public class AppointTest extends AppTest {

    /** ProCode of department 801's slot in so many days. */
    static String slot(int days, String id) {
        // LocalDate.toString gives yyyy-MM-dd, so dropping the dashes leaves eight digits. For
        // example, slot(1, "A2") is "801-", then tomorrow as yyyyMMdd, then "-A2".
        return "801-" + LocalDate.now().plusDays(days).toString().replace("-", "") + "-" + id;
    }

    /** The schedule of 产科门诊 (801), from the home tile on. */
    static AppointListActivity schedule() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.grid_line).findViewById(R.id.item1).performClick();
        // next() fails unless the tile started exactly DptListActivity.
        DptListActivity dpts = next(home, DptListActivity.class);
        View dpt = waitForRow(dpts, 0);
        // The schedule opens whichever department is in row 0, so this check guards that it is
        // 801.
        assertEquals("产科门诊", text(dpt, R.id.dpt_name_tv));
        dpt.performClick();
        return next(dpts, AppointListActivity.class);
    }

    @Test
    public void bookAppointment() {
        HospitalServer.User u = login("13740000001", "123456");
        // The user stays on the server, but the app's session is cleared. Tapping 我要预约 then asks
        // for a login, and the later login in LoginActivity finds the account.
        loggedOut();
        AppointListActivity appoints = schedule();
        View a2 = waitForRow(appoints, 1); // tomorrow: A1 08:00, A2 14:00 (1 place)
        assertEquals("剩余: 1", text(a2, R.id.remain_tv));
        assertEquals("我要预约", text(a2, R.id.appoint_tv));
        a2.findViewById(R.id.appoint_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick(); // 需要登录 → 登录
        // Built through a controller instead of next(), so its lifecycle can be ended explicitly
        // once the login has finished.
        ActivityController<LoginActivity> lc = Robolectric.buildActivity(LoginActivity.class, shadowOf(appoints).getNextStartedActivity()).setup();
        type(lc.get().findViewById(R.id.phone_no_et), "13740000001");
        type(lc.get().findViewById(R.id.password_et), "123456");
        click(lc.get(), R.id.login_tv);
        waitFor(lc.get()::isFinishing);
        lc.pause().stop().destroy();
        // After the login, the schedule itself goes on to the order page. peek leaves the intent
        // in place for next() to take.
        waitFor(() -> shadowOf(appoints).peekNextStartedActivity() != null);
        AppointOrderActivity order = next(appoints, AppointOrderActivity.class);
        click(order, R.id.order_tv);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        AppointResultActivity result = next(order, AppointResultActivity.class);

        HospitalServer.Booking b = server.bookings.stream().filter(x -> x.uid.equals(u.uid)).findFirst().get();
        assertEquals(slot(1, "A2"), b.ProCode);
        assertEquals(b.BillNo, text(result.findViewById(R.id.number_bli), R.id.content_tv));
        assertEquals("请带上门诊缴费单据编号于当日8:30以前,到挂号窗口缴费取号!", text(result.getWindow().getDecorView(), R.id.result_tv));
        // The booking is counted on the server's slot record, not only in the bookings list.
        assertEquals(1, server.slots.stream().filter(s -> s.get("ProCode").getAsString().equals(slot(1, "A2"))).findFirst().get().get("Bespeaked").getAsInt());
    }

    @Test
    public void fullSlotCannotBeBooked() {
        login("13740000002", "123456");
        AppointListActivity appoints = schedule();
        // Row 3 is the day after's full A3 slot. Its button reads 预约已满 and cannot be pressed.
        View a3 = waitForRow(appoints, 3); // the day after: A1, A3 (full)
        assertEquals("预约已满", text(a3, R.id.appoint_tv));
        assertFalse(a3.findViewById(R.id.appoint_tv).isEnabled());

        // a slot that fills while its order page is open is refused by the server
        View a1 = waitForRow(appoints, 2);
        a1.findViewById(R.id.appoint_tv).performClick();
        AppointOrderActivity order = next(appoints, AppointOrderActivity.class);
        JsonObject slot = server.slots.stream().filter(s -> s.get("ProCode").getAsString().equals(slot(2, "A1"))).findFirst().get();
        int had = slot.get("Bespeaked").getAsInt();
        // The slot is filled only after the order page has opened, so the app still offered it and
        // only the server refuses. The server is static and reused by later tests, so the count is
        // restored afterwards.
        slot.addProperty("Bespeaked", slot.get("LimitBespeak").getAsInt());
        click(order, R.id.order_tv);
        waitForToast("该时段已约满");
        slot.addProperty("Bespeaked", had);
        // A refused order must not open the result page.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void cancelMyAppointment() {
        HospitalServer.User u = login("13740000003", "123456");
        // Inserted straight into the server as if booked before. Its ProCode follows slot()'s
        // format, but for department 802, two days ahead.
        HospitalServer.Booking b = new HospitalServer.Booking(); // a booking made earlier
        b.BillNo = "T1374001";
        b.BespeakDate = LocalDate.now().plusDays(2).toString();
        b.DepartmentId = "802";
        b.DepartmentName = "儿科门诊";
        b.ProCode = "802-" + b.BespeakDate.replace("-", "") + "-B1";
        b.uid = u.uid;
        server.bookings.add(b);

        DptListActivity dpts = start(DptListActivity.class);
        // right_tv on the department list opens 我的预约.
        click(dpts, R.id.right_tv); // 我的预约
        AppointMyOrderListActivity mine = next(dpts, AppointMyOrderListActivity.class);
        View row = waitForRow(mine, 0);
        assertEquals("T1374001", text(row, R.id.number_con));
        assertEquals("儿科门诊", text(row, R.id.dpt_name_tv));
        row.findViewById(R.id.cancel_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        waitForToast("预约取消成功!");
        waitFor(() -> ((RecyclerView) mine.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 0);
        // The server flags this same Booking object as cancelled. Afterwards the empty list shows
        // none_content_tv.
        assertTrue(b.cancelled);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.none_content_tv).getVisibility());
    }
}
