/*
 * Robolectric tests of the home screen and the screens it leads to: the dashboard's post,
 * question, banner and notice blocks, the day-by-day status card and its timeline, the services
 * menu, the news list and article, and the hospital guide. Each test first stages its data, either
 * the conceive state through UserInfo or posts, questions and articles added to the shared test
 * server under its lock, and then starts an activity with the AppTest helpers. Server content
 * arrives asynchronously, so the tests poll with waitFor before they assert. A tap that opens a
 * screen is checked through next, by the screen's title and, for browser pages, by the URL its web
 * view last loaded.
 */
package com.jalranix.mybaby;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.graphics.drawable.BitmapDrawable;

import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InfoMenuListDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.fragment.GuideFragment;
import com.ui.refresh.MaterialRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import hospital.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10-14: home dashboard, day-by-day card, services menu, news, hospital guide. */
public class HomeTest extends AppTest {

    /** Stage 怀孕 with the due date the given number of days ahead, as GuideActivity stores it. */
    static void pregnantDueIn(int days) {
        // The due date is today plus the given days. The tests bear out that 280 days ahead is
        // week 0, so 100 days ahead is 180 days in, which is 25 weeks and 5 days and shows as
        // 孕25周.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_YEAR, days);
        // The date goes in as yyyy-MM-dd text, with 1 and 0 as the first two arguments.
        UserInfo.updateConceiveState(context(), 1, 0, new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()));
    }

    /** A hot post and a much-answered question by a user of the server. */
    static void addHotPostAndQuestion(String phone, String title, String question) {
        // Ids below come from the current list sizes, so reading a size and appending are kept
        // under one lock on the shared server.
        synchronized (server) {
            HospitalServer.User u = server.userByPhone(phone);
            // A phone with no account gets one, with password 123456, so the post and question
            // always have an author.
            if (u == null) u = user(phone, "123456");
            HospitalServer.Post p = new HospitalServer.Post();
            // Post ids are 1-based and follow the list size, so they stay unique as long as posts
            // are only appended.
            p.id = server.posts.size() + 1;
            p.posts_title = title;
            p.posts_content = title;
            p.posts_user_id = u.uid;
            p.posts_publish_time = p.posts_last_reply_time = "2026-01-01 08:00:00";
            // A later post gets a larger id and so more clicks than any post added earlier here.
            // The refresh test relies on the newer post heading the hot list.
            p.posts_click_numbers = 100000 + p.id;
            p.imageIds = new ArrayList<>();
            server.posts.add(p);
            HospitalServer.Inquiry q = new HospitalServer.Inquiry();
            q.id = String.valueOf(server.inquiries.size() + 1);
            q.ask_content = question;
            q.ask_user_id = u.uid;
            q.ask_time = p.posts_publish_time;
            // The size is read before the add, so each later question has one more answer than the
            // one added before it.
            q.ask_answer_numbers = 100000 + server.inquiries.size();
            q.imageIds = new ArrayList<>();
            server.inquiries.add(q);
        }
    }

    /**
     * Gives the title of the first row in a home block.
     */
    static String firstItemTitle(View block) {
        ViewGroup list = (ViewGroup) block.findViewById(R.id.content_ll);
        // An empty block yields "" instead of failing on a missing child, so waitFor keeps polling
        // until the rows load.
        return list.getChildCount() == 0 ? "" : text(list.getChildAt(0), R.id.title_tv);
    }

    @Test
    public void dashboardShowsServerContentAndRefreshes() {
        pregnantDueIn(100); // about 25 weeks: the 孕中期 notice
        addHotPostAndQuestion("13720000010", "首页热帖一", "首页问题一");
        HomeActivity home = start(HomeActivity.class);
        View bbs = home.findViewById(R.id.home_bbs), inquiry = home.findViewById(R.id.home_inquiry);
        // Only the question block is awaited. The post block is read straight after, so the test
        // expects both lists to be loaded by then.
        waitFor(() -> firstItemTitle(inquiry).equals("首页问题一"));

        assertEquals("首页热帖一", firstItemTitle(bbs));
        // The pager's page count follows the seed's banners array. The next test shortens that
        // array to get one page.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.banner).findViewById(R.id.viewpager)).getAdapter().getCount());
        ViewGroup notices = (ViewGroup) home.findViewById(R.id.notify_content_ll);
        View notice = null;
        // If no notice has this title, notice stays null and the next assertion fails with a
        // NullPointerException.
        for (int i = 0; i < notices.getChildCount(); i++)
            if (text(notices.getChildAt(i), R.id.title_tv).equals("孕中期的营养与运动")) notice = notices.getChildAt(i);
        assertTrue(text(notice, R.id.name_tv).matches("孕\\d+周"));
        View tiles = home.findViewById(R.id.grid_line);
        assertEquals("预约挂号", text(tiles.findViewById(R.id.item1), R.id.name_tv));
        assertEquals("检查报告", text(tiles.findViewById(R.id.item2), R.id.name_tv));
        assertEquals("候诊信息", text(tiles.findViewById(R.id.item3), R.id.name_tv));

        // pull to refresh loads the lists again
        addHotPostAndQuestion("13720000010", "首页热帖二", "首页问题二");
        ((MaterialRefreshLayout) home.findViewById(R.id.material_refresh)).autoRefresh();
        // The new question at the top of the block shows that the lists were fetched again, not
        // just kept.
        waitFor(() -> firstItemTitle(inquiry).equals("首页问题二"));
        assertEquals("首页热帖二", firstItemTitle(bbs));

        // a stage notice opens its page in the in-app browser
        tap(notice.findViewById(R.id.root_fl));
        FYBrowserActivity page = next(home, FYBrowserActivity.class);
        assertEquals("孕中期的营养与运动", page.getSupportActionBar().getTitle());
        // The notice opens a server page under page/info, built on the server's base URL.
        assertEquals(server.baseUrl + "page/info/3", lastLoadedUrl(page));
    }

    /**
     * Trimming the seed's banners and refreshing must shrink the pager, both in the adapter and in
     * the pages actually attached.
     */
    @Test
    public void bannersRefreshedToAShorterList() {
        HomeActivity home = start(HomeActivity.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.banner).findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        // The deep copy keeps all banners for restoring. Index 2 is removed before index 1, so the
        // second removal still hits the original second banner and only the first banner remains.
        com.google.gson.JsonArray banners = server.seed.getAsJsonArray("banners"), all = banners.deepCopy();
        banners.remove(2);
        banners.remove(1);
        // The seed is shared across tests, so the finally block puts the full banner list back
        // even if the wait times out. JsonObject.add replaces the existing member.
        try {
            ((MaterialRefreshLayout) home.findViewById(R.id.material_refresh)).autoRefresh();
            waitFor(() -> pager.getAdapter().getCount() == 1);
        } finally {
            server.seed.add("banners", all);
        }
        // Checking the attached children as well as the adapter count shows that stale pages were
        // taken off the pager.
        assertEquals(1, pager.getChildCount());
    }

    /** An empty services menu still shows a row; a tap on its empty place does nothing. */
    @Test
    public void emptyServicesGridIgnoresATap() {
        // The grid is built straight from a context with no attributes, outside any activity.
        com.jalranix.mybaby.ui.InfoGrid grid = (com.jalranix.mybaby.ui.InfoGrid) new com.jalranix.mybaby.ui.InfoGrid(context(), null).build();
        grid.refreshContent(new ArrayList<>(), "网上办事");
        tap(grid.findViewById(R.id.item1));
        // No activity start is recorded on the application, which means the tap on an empty slot
        // did nothing.
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Reads the URL that the shadowed web view of the browser page was last asked to load.
     */
    static String lastLoadedUrl(FYBrowserActivity page) {
        return shadowOf(PagesTest.webView(page)).getLastLoadedUrl();
    }

    @Test
    public void dayByDayCardMovesAndOpensTimeline() {
        pregnantDueIn(100);
        HomeActivity home = start(HomeActivity.class);
        View card = home.findViewById(R.id.user_status);
        String today = text(card, R.id.status_mid_tv);
        assertTrue(today, today.startsWith("孕25周"));
        // The 今天 button is hidden while the card shows today and appears once the card moves off
        // it.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.today_tv).getVisibility());

        // One day back is 25 weeks and 4 days, so the text changes but the week stays the same.
        click(home, R.id.left_tv);
        String before = text(card, R.id.status_mid_tv);
        assertTrue(!before.equals(today) && before.startsWith("孕25周"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.today_tv).getVisibility());
        // The first tap returns to today and the second goes one day past it (25 weeks and 6
        // days), still different text.
        click(home, R.id.right_tv);
        click(home, R.id.right_tv);
        assertTrue(!text(card, R.id.status_mid_tv).equals(today));
        // The 今天 button jumps straight back to today's text.
        click(home, R.id.today_tv);
        assertEquals(today, text(card, R.id.status_mid_tv));

        tap(card.findViewById(R.id.content_ll));
        StatusListActivity timeline = next(home, StatusListActivity.class);
        RecyclerView list = (RecyclerView) timeline.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The row for today is the one whose time box was drawn from the red background. If
        // several match, the last one wins; if none match, todayRow stays null and the next line
        // fails.
        View todayRow = null; // scrolled to today, marked red
        for (int i = 0; i < list.getChildCount(); i++)
            if (shadowOf(list.getChildAt(i).findViewById(R.id.time_fl).getBackground()).getCreatedFromResId() == R.drawable.select_r_red_bg)
                todayRow = list.getChildAt(i);
        View days = todayRow.findViewById(R.id.time2_tv);
        // The card's text is rebuilt from the row: time1 plus time2 without its first character
        // when time2 is shown, and time1 alone when it is not.
        assertEquals(today, text(todayRow, R.id.time1_tv) + (days.getVisibility() == View.VISIBLE ? text(todayRow, R.id.time2_tv).substring(1) : ""));
    }

    @Test
    public void bornBabyCardCountsDaysThenMonths() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.DAY_OF_YEAR, -10);
        // Stage 2 with a birth date 10 days ago. The day of birth counts as day 1, which is why
        // the card shows day 11.
        UserInfo.updateConceiveState(context(), 2, 1, new SimpleDateFormat("yyyy-MM-dd").format(birth.getTime()));
        HomeActivity home = start(HomeActivity.class);
        assertEquals("出生第11天", text(home.findViewById(R.id.user_status), R.id.status_mid_tv));

        // The first add returns the date to today; going 18 months back from there gives exactly 1
        // year 6 months.
        birth.add(Calendar.DAY_OF_YEAR, 10);
        birth.add(Calendar.MONTH, -18);
        UserInfo.updateConceiveState(context(), 2, 1, new SimpleDateFormat("yyyy-MM-dd").format(birth.getTime()));
        // A fresh activity is started so the card reads the newly stored birth date.
        home = start(HomeActivity.class);
        assertEquals("1岁6个月", text(home.findViewById(R.id.user_status), R.id.status_mid_tv));
        click(home, R.id.left_tv);
        // One day earlier the child is a day short of 18 months, so the card shows 1 year 5
        // months.
        assertEquals("1岁5个月", text(home.findViewById(R.id.user_status), R.id.status_mid_tv));
    }

    @Test
    public void dayByDayCardHasNoDayBeforeTheFirst() {
        // A due date 280 days ahead puts today on the first day of pregnancy, week 0.
        pregnantDueIn(280);
        HomeActivity home = start(HomeActivity.class);
        assertEquals("孕0周", text(home.findViewById(R.id.user_status), R.id.status_mid_tv));
        click(home, R.id.left_tv);
        // Stepping before the first day is refused with a toast, and the card stays on week 0.
        assertEquals("无前一天", ShadowToast.getTextOfLatestToast());
        assertEquals("孕0周", text(home.findViewById(R.id.user_status), R.id.status_mid_tv));
    }

    @Test
    public void servicesMenuOpensCardBookingOrSaysComingSoon() {
        login("13720000012", "123456"); // the card booking asks the server for the user's bookings
        HomeActivity home = start(HomeActivity.class);
        // The tab strip is the first child of the tab layout, and its child 1 is the second tab.
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabLayout)).getChildAt(0);
        tabStrip.getChildAt(1).performClick(); // tab 1
        // The grid is created with the tab's content and filled from the server, so the wait
        // covers both its existence and its rows.
        waitFor(() -> home.findViewById(R.id.grid1) != null
                && ((ViewGroup) home.findViewById(R.id.grid1).findViewById(R.id.content_ll)).getChildCount() > 0);
        View grid = home.findViewById(R.id.grid1);
        assertEquals("网上办事", text(grid, R.id.label_tv));
        View line1 = ((ViewGroup) grid.findViewById(R.id.content_ll)).getChildAt(0);
        assertEquals("预约建卡", text(line1.findViewById(R.id.item1), R.id.name_tv));

        tap(line1.findViewById(R.id.item2));
        // A service that is not open yet only shows a toast and starts nothing.
        assertEquals("即将开通,敬请期待!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        tap(line1.findViewById(R.id.item1));
        // The card-booking tile starts its screen only after a server reply, so the test waits for
        // the start to be recorded.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        next(home, YYJKNotifyActivity.class);
    }

    @Test
    public void newsListPagesAndOpensArticles() {
        // The twelve articles get info_type 9, which matches the menu ID set below, so the list
        // for this menu picks them up.
        synchronized (server) { // a menu of 12 articles (ids 901-912)
            for (int i = 1; i <= 12; i++) {
                com.google.gson.JsonObject info = new com.google.gson.JsonObject();
                info.addProperty("info_id", 900 + i);
                info.addProperty("info_type", 9);
                info.addProperty("info_title", "资讯" + i);
                info.addProperty("info_describe", "摘要" + i);
                info.addProperty("info_content", "正文" + i);
                info.addProperty("info_pic", "files/info1.png");
                server.seed.getAsJsonArray("infos").add(info);
            }
        }
        InfoMenuListDT.InfoMenuEntity menu = new InfoMenuListDT.InfoMenuEntity();
        menu.ID = 9;
        menu.MenuName = "孕期保健";
        Intent intent = new Intent(context(), InfoListActivity.class);
        BaseDT.addToIntentExtr(intent, menu);
        InfoListActivity list = start(InfoListActivity.class, intent);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_view);
        waitForRow(list, 0);
        assertEquals("孕期保健", list.getSupportActionBar().getTitle());
        // The first page holds 10 rows. The remaining 2 come with the second page.
        assertEquals(10, rv.getAdapter().getItemCount());
        row(rv, 9); // scrolled to the end: the next page
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // The list sits directly in the refresh layout, whose child 1 is the top spinner.
        MaterialRefreshLayout pull = (MaterialRefreshLayout) rv.getParent();
        offline(pull::autoRefresh); // a refresh that fails ends its spinner too
        assertEquals(View.GONE, pull.getChildAt(1).getVisibility());
        View last = row(rv, 11);
        assertEquals("资讯12", text(last, R.id.title_tv));
        assertEquals("摘要12", text(last, R.id.con_tv));
        last.performClick();
        FYBrowserActivity page = next(list, FYBrowserActivity.class);
        assertEquals("资讯12", page.getSupportActionBar().getTitle());
        assertEquals(server.baseUrl + "page/info/912", lastLoadedUrl(page));
    }

    @Test
    public void newsArticleShowsTitlePictureAndText() {
        HomeActivity home = start(HomeActivity.class);
        // Article 5 comes from the server seed. Its title, text and picture are checked below.
        InfoDetailActivity.startInfoDetailActivity(home, 5);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        InfoDetailActivity detail = next(home, InfoDetailActivity.class);
        assertEquals("新生儿护理要点", detail.getSupportActionBar().getTitle());
        assertEquals("保持脐部干燥，观察黄疸，按需母乳喂养。", text(detail.findViewById(android.R.id.content), R.id.con_tv));
        ImageView picture = (ImageView) detail.findViewById(R.id.banner_iv);
        // Waiting for a 64-pixel-wide bitmap means a placeholder or an empty drawable does not
        // pass.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void hospitalGuideLoadsOnFirstTapAndOpensThePage() {
        HomeActivity home = start(HomeActivity.class);
        GuideFragment guide = new GuideFragment();
        // commitNow attaches the fragment at once, so getView is non-null on the next line.
        home.getSupportFragmentManager().beginTransaction().add(R.id.content_fl, guide).commitNow();
        guide.getView().findViewById(R.id.channel3).performClick();
        // The first channel tap loads the guide list from the server before the page opens, so the
        // test waits for the start.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        FYBrowserActivity page = next(home, FYBrowserActivity.class);
        assertEquals("挂号须知", page.getSupportActionBar().getTitle());
        assertEquals(server.baseUrl + "page/guide/appoint_flow", lastLoadedUrl(page));

        // The list is already loaded, so the next channel opens its page without a wait.
        guide.getView().findViewById(R.id.channel4).performClick(); // loaded already: opens at once
        assertEquals(server.baseUrl + "page/guide/hospital_flow", lastLoadedUrl(next(home, FYBrowserActivity.class)));
    }
}
