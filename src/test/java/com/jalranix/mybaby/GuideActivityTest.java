/*
 * Tests GuideActivity's first screen, where the user chooses a life stage, and the due-date
 * calculator of the 怀孕 flow. Calendar days are chosen through pickDate, which taps a day the way a
 * user does. The choice is checked through UserInfo and through the HomeActivity that opens. Each
 * test starts a fresh GuideActivity after AppTest has logged out.
 */
package com.jalranix.mybaby;

import android.support.design.widget.TabLayout;

import com.jalranix.mybaby.data.UserInfo;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import android.app.Dialog;
import android.os.Looper;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the start, choosing the life stage; job 2: the due-date calculator of the 怀孕 flow. */
public class GuideActivityTest extends AppTest {

    @Test
    public void pregnantWithDueDateOpensHome() {
        GuideActivity guide = start(GuideActivity.class);
        // hy_ll is the 怀孕 choice, which shows the due-date calendar.
        click(guide, R.id.hy_ll);
        MaterialCalendarView cv = (MaterialCalendarView) guide.findViewById(R.id.calendarView);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_YEAR, 100);
        pickDate(cv, due);
        click(guide, R.id.ok_iv);

        // Confirming the 怀孕 stage stores a conceive state of 1.
        assertEquals(1, UserInfo.getConceiveState(context()));
        HomeActivity home = next(guide, HomeActivity.class);
        assertEquals(5, ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void bornNeedsSex() {
        GuideActivity guide = start(GuideActivity.class);
        // cs_ll is chosen without picking a sex, so confirming must fail.
        click(guide, R.id.cs_ll);
        click(guide, R.id.ok_iv);
        assertEquals("请选择宝宝性别!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    /** The 怀孕 flow's calculator (YCQComputer in its dialog), opened from ycq_computer_tv. */
    private static Dialog openCalculator(GuideActivity guide) {
        click(guide, R.id.hy_ll);
        click(guide, R.id.ycq_computer_tv);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void calculatorGivesLastPeriodPlus280Days() {
        GuideActivity guide = start(GuideActivity.class);
        Dialog calc = openCalculator(guide);
        Calendar lastPeriod = Calendar.getInstance();
        // A last period 30 days ago gives a due date 280 days after it, 250 days from today.
        lastPeriod.add(Calendar.DAY_OF_YEAR, -30);
        pickDate((MaterialCalendarView) calc.findViewById(R.id.calendarView), lastPeriod);
        calc.findViewById(R.id.ok_tv).performClick();
        // Idling lets the dismissal and the calendar update run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(calc.isShowing());
        Calendar due = (Calendar) lastPeriod.clone();
        due.add(Calendar.DAY_OF_YEAR, 280);
        MaterialCalendarView cv = (MaterialCalendarView) guide.findViewById(R.id.calendarView);
        assertEquals(CalendarDay.from(due), cv.getSelectedDate());
        click(guide, R.id.ok_iv);
        // The stored start date is the due date, written as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()), UserInfo.getStateStartDate(context()));
        next(guide, HomeActivity.class);
    }

    @Test
    public void calculatorAddsTheCycleDaysBeyond28() {
        GuideActivity guide = start(GuideActivity.class);
        Dialog calc = openCalculator(guide);
        // A 35-day cycle is 7 days beyond 28, so the due date moves to 280 + 7 = 287 days after
        // the last period.
        type(calc.findViewById(R.id.days_ici), "35");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -30);
        pickDate((MaterialCalendarView) calc.findViewById(R.id.calendarView), day);
        calc.findViewById(R.id.ok_tv).performClick();
        day.add(Calendar.DAY_OF_YEAR, 280 + 7);
        assertEquals(CalendarDay.from(day), ((MaterialCalendarView) guide.findViewById(R.id.calendarView)).getSelectedDate());
    }

    @Test
    public void calculatorNeedsLastPeriod() {
        GuideActivity guide = start(GuideActivity.class);
        Dialog calc = openCalculator(guide);
        calc.findViewById(R.id.ok_tv).performClick();
        assertEquals("请选择末次月经日期", ShadowToast.getTextOfLatestToast());
        // Without a date the dialog stays open and only shows the toast.
        assertTrue(calc.isShowing());
    }
}
