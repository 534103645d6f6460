package com.jalranix.mybaby;

import android.support.design.widget.TabLayout;

import com.jalranix.mybaby.data.UserInfo;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the start, choosing the life stage. */
public class GuideActivityTest extends AppTest {

    @Test
    public void pregnantWithDueDateOpensHome() {
        GuideActivity guide = start(GuideActivity.class);
        click(guide, R.id.hy_ll);
        MaterialCalendarView cv = (MaterialCalendarView) guide.findViewById(R.id.calendarView);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_YEAR, 100);
        pickDate(cv, due);
        click(guide, R.id.ok_iv);

        assertEquals(1, UserInfo.getConceiveState(context()));
        HomeActivity home = next(guide, HomeActivity.class);
        assertEquals(5, ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void bornNeedsSex() {
        GuideActivity guide = start(GuideActivity.class);
        click(guide, R.id.cs_ll);
        click(guide, R.id.ok_iv);
        assertEquals("请选择宝宝性别!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
