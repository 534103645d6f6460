/*
 * Robolectric tests of the hospital data screens: department waiting queues and a queue's detail,
 * lab and exam reports and their refusal for another account, the prenatal check record, and the
 * sorting of waiting entries. Queue state depends on the server's queueStartMillis, so a test
 * resets it to now and then moves it back with minutesPass. The main looper is idled 15 seconds at
 * the same time, so the screen's timed reload picks up the change. The report tests log in first
 * and switch accounts mid-test to see the server refuse a report it does not own.
 */
package com.jalranix.mybaby;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalranix.mybaby.ui.BaseListItem;

import org.junit.Test;

import java.time.Clock;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 28-30: waiting queues, reports, prenatal check records. */
public class HospitalInfoTest extends AppTest {

    /** The queues move on as if so many minutes had passed, and the screen's 15 s reload comes. */
    static void minutesPass(int minutes) {
        // Minutes become milliseconds in long arithmetic, so large minute counts do not overflow
        // int. Moving the start back makes the server treat that much time as passed.
        server.queueStartMillis -= minutes * 60_000L;
        // Idling the main looper for 15 seconds runs the screen's periodic reload without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    }

    @Test
    public void waitingQueuesReload() {
        // With the start set to now, number 2 is being called and numbers 3 and 4 wait, which
        // fixes the values checked below.
        server.queueStartMillis = Clock.systemUTC().millis();
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.grid_line).findViewById(R.id.item3).performClick(); // 候诊信息
        WaitingDptListActivity dpts = next(home, WaitingDptListActivity.class);
        View ck = waitForRow(dpts, 0);
        assertEquals("产科门诊", text(ck, R.id.dpt_name_tv));
        assertEquals("2个诊室", text(ck, R.id.room_tv));
        assertEquals("2", text(ck, R.id.number_con)); // called: 2, waiting: 3 and 4
        assertEquals("2", text(ck, R.id.remain_tv));

        minutesPass(10);
        // After 10 minutes number 3 is called, so only number 4 is left waiting.
        waitFor(() -> text(waitForRow(dpts, 0), R.id.number_con).equals("3"));
        assertEquals("1", text(waitForRow(dpts, 0), R.id.remain_tv));

        waitForRow(dpts, 0).performClick();
        WaitingListActivity queue = next(dpts, WaitingListActivity.class);
        assertEquals("产科门诊", ((Toolbar) queue.findViewById(R.id.toolbar)).getTitle().toString());
        View first = waitForRow(queue, 0);
        assertEquals("3", text(first, R.id.number_con));
        assertEquals("请就诊", text(first, R.id.status_tv));
        assertEquals("请等候", text(waitForRow(queue, 1), R.id.status_tv));

        minutesPass(10);
        waitFor(() -> text(waitForRow(queue, 0), R.id.number_con).equals("4"));
        // Ten more minutes call number 4, and the detail list drops to the one row still shown.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) queue.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void labAndExamReports() {
        login("13800000001", "123456");
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.grid_line).findViewById(R.id.item2).performClick(); // 检查报告
        ReportListActivity reports = next(home, ReportListActivity.class);
        // Row 0 is the lab report and row 1 the exam report. The two kinds open different detail
        // screens.
        View lab = waitForRow(reports, 0), exam = waitForRow(reports, 1);
        assertEquals("血常规", text(lab, R.id.name_tv));
        assertEquals("产科B超", text(exam, R.id.name_tv));

        lab.performClick();
        waitFor(() -> shadowOf(reports).peekNextStartedActivity() != null);
        ReportDetailActivity detail = next(reports, ReportDetailActivity.class);
        LinearLayout rows = (LinearLayout) detail.findViewById(R.id.more_waiting_ll);
        assertEquals(4, rows.getChildCount()); // head + 3 items
        assertEquals("白细胞(WBC)", text(rows.getChildAt(1), R.id.name_tv));
        // The detail's amount column shows values marked with an up or down arrow, or bare as in
        // row 3.
        assertEquals("11.2↑", text(rows.getChildAt(1), R.id.amount_tv));
        assertEquals("105↓", text(rows.getChildAt(2), R.id.amount_tv));
        assertEquals("210", text(rows.getChildAt(3), R.id.amount_tv));

        exam.performClick();
        waitFor(() -> shadowOf(reports).peekNextStartedActivity() != null);
        ReportDetailBCActivity bc = next(reports, ReportDetailBCActivity.class);
        assertEquals("刘佳", ((BaseListItem) bc.findViewById(R.id.report_item1)).getContent());
        assertEquals("宫内单活胎，胎心规律，羊水量正常。", text(bc.getWindow().getDecorView(), R.id.con_tv));
        assertEquals("宫内妊娠，单活胎", text(bc.getWindow().getDecorView(), R.id.result_tv));
        assertEquals("按期产检", text(bc.getWindow().getDecorView(), R.id.suggest_tv));
        ImageView iv = (ImageView) bc.findViewById(R.id.report_iv);
        waitFor(() -> {
            Drawable d = iv.getDrawable();
            // Only a decoded 64-pixel-wide bitmap counts as the loaded report picture, not a
            // placeholder.
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 64;
        });
    }

    @Test
    public void otherUsersReportIsRefused() {
        login("13800000001", "123456");
        ReportListActivity reports = start(ReportListActivity.class);
        View lab = waitForRow(reports, 0);
        loggedOut(); // the account changes while the list stays open
        login("13800000002", "123456");
        // The row was loaded for the first account but is tapped as the second, so the server's
        // access check is what stops it.
        lab.performClick();
        waitForToast("没有访问权限");
        assertNull(shadowOf(reports).getNextStartedActivity());
    }

    @Test
    public void prenatalCheckRecords() {
        login("13740000011", "123456");
        ZhuankaStep1Activity step1 = start(ZhuankaStep1Activity.class);
        click(step1, R.id.cj2_bli);
        ReportChanjianActivity cj = next(step1, ReportChanjianActivity.class);
        assertEquals("第二次产检基本信息", ((Toolbar) cj.findViewById(R.id.toolbar)).getTitle().toString());
        // The record is read for the logged-in user, whose name the server gives as 用户0011.
        assertEquals("用户0011", ((BaseListItem) cj.findViewById(R.id.base1_bli)).getContent());
        assertEquals("122g/L", ((BaseListItem) cj.findViewById(R.id.hy1_bli)).getContent());
    }

    /** A department's queue of 33 (number 1, then 32 down to 1: number 1 twice) sorts by number. */
    @Test
    public void waitingListWithEqualNumbersSorts() {
        com.jalranix.mybaby.data.WaitingListDT dt = new com.jalranix.mybaby.data.WaitingListDT();
        dt.Row = new java.util.ArrayList<>();
        // Index 0 gets number 1 and indexes 1 to 32 get 32 down to 1, so number 1 appears twice in
        // 33 entries.
        for (int i = 0; i <= 32; i++) {
            com.jalranix.mybaby.data.WaitingListDT.WaitingEntity e = new com.jalranix.mybaby.data.WaitingListDT.WaitingEntity();
            e.QueNum = i == 0 ? 1 : 33 - i;
            // All entries share one department, so grouping yields a single group at index 0.
            e.DepartmentId = "801";
            dt.Row.add(e);
        }
        dt.doGroup();
        dt.doSort();
        java.util.List<com.jalranix.mybaby.data.WaitingListDT.WaitingEntity> sorted = dt.dptList.get(0).waitingEntityList;
        // Both entries numbered 1 sort to the front, so index 1 is still 1 and the last index, 32,
        // holds 32.
        assertEquals(1, sorted.get(1).QueNum);
        assertEquals(32, sorted.get(32).QueNum);
    }
}
