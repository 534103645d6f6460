/*
 * Robolectric tests of questions to doctors: browsing the paged list and pulling it to refresh,
 * the header adapter, asking with pictures, a reward and doctor-only access, validation, reading a
 * question with locked pictures and paged answers, doctor answers and asker follow-ups, the
 * own-questions list, and the expert team. The ask and answer helpers write straight into the
 * shared server under its lock and keep its answer count in step. Tests call login again between
 * steps to switch the current user, so one test can play both asker and doctor. Screens load
 * asynchronously, so the tests wait for row counts, toasts, started activities or the spinner
 * going away.
 */
package com.jalranix.mybaby;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalranix.mybaby.data.ImageUrlsDT;
import com.jalranix.mybaby.fragment.InquiryListFragment;
import com.jalranix.mybaby.utils.APIType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import hospital.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15–20: inquiries to doctors. */
public class InquiryTest extends AppTest {

    /**
     * Gives the local time as yyyy-MM-dd HH:mm:ss, the form used for the ask and answer times
     * below.
     */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A question held by the server, with pictures (doctor-only when accessLevel is 1). */
    static HospitalServer.Inquiry ask(HospitalServer.User u, String content, int pictures, int accessLevel) {
        // The lock keeps the size-based id and the append together on the shared server.
        synchronized (server) {
            HospitalServer.Inquiry q = new HospitalServer.Inquiry();
            q.id = String.valueOf(server.inquiries.size() + 1);
            q.ask_user_id = u.uid;
            q.ask_content = content;
            q.ask_time = now();
            // Every question made here is filed under the 儿科 category.
            q.category = "erke";
            q.dictionary_name = "儿科";
            q.imageIds = new ArrayList<>();
            // Each picture is a separate upload of avatar.png at the given access level.
            for (int i = 0; i < pictures; i++) q.imageIds.add(image(u.uid, "avatar.png", accessLevel));
            server.inquiries.add(q);
            return q;
        }
    }

    static void answer(HospitalServer.Inquiry q, HospitalServer.User u, String content) {
        synchronized (server) {
            HospitalServer.Answer a = new HospitalServer.Answer();
            a.id = String.valueOf(server.answers.size() + 1);
            a.inquiryId = q.id;
            a.answerUserId = u.uid;
            a.answerContent = content;
            a.answerTime = now();
            a.imageIds = new ArrayList<>();
            server.answers.add(a);
            // The count is raised with each answer, so the detail header's 回复(n) and the tests'
            // count checks match the answers stored.
            q.ask_answer_numbers++;
        }
    }

    /** HomeActivity on tab 2 (问医生); the list of its InquiryListFragment. */
    static RecyclerView inquiryTab(HomeActivity home) {
        return (RecyclerView) tab(home, 2, InquiryListFragment.class).findViewById(R.id.recycler_view);
    }

    /** The newest question, tapped in the question list: its detail. */
    static InquiryDetailActivity openNewest() {
        // The list shows the newest question first, so row 0 is the question added last.
        InquiryListActivity l = start(InquiryListActivity.class);
        waitFor(() -> list(l).getAdapter().getItemCount() > 0);
        tap(row(list(l), 0));
        // The detail starts only after the tap is handled, so the test waits for the start before
        // taking it.
        waitFor(() -> shadowOf(l).peekNextStartedActivity() != null);
        InquiryDetailActivity d = next(l, InquiryDetailActivity.class);
        loaded(d);
        return d;
    }

    /** Waits until the pull-to-refresh spinner (the refresh layout's first progress bar) is gone. */
    static void loaded(Activity a) {
        android.view.ViewGroup refresh = (android.view.ViewGroup) a.findViewById(R.id.material_refresh);
        // The spinner is child 1 of the refresh layout. It goes GONE once the load is over.
        waitFor(() -> refresh.getChildAt(1).getVisibility() == View.GONE);
    }

    @Test
    public void browseQuestionsPagedAndPulledToRefresh() {
        HospitalServer.User u = login("13730000015", "123456");
        for (int i = 1; i <= 11; i++) ask(u, "问题" + i, 0, 0);
        HomeActivity home = start(HomeActivity.class);
        RecyclerView rv = inquiryTab(home);
        // Eleven rows are the list header plus a first page of 10 questions.
        waitFor(() -> rv.getAdapter().getItemCount() == 11); // header + page 1
        // Row 0 is the header, so the newest question, 问题11, is row 1.
        assertEquals("问题11", text(row(rv, 1), R.id.con_tv));
        assertEquals("用户0015", text(row(rv, 1), R.id.name_tv));

        row(rv, 10); // the end of the list loads page 2
        // A second page raises the list to at most 20 questions plus the header. The server may
        // hold fewer in all.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 + Math.min(20, server.inquiries.size()));
        // Row 11 is the eleventh newest, which is this test's first question.
        assertEquals("问题1", text(row(rv, 11), R.id.con_tv));
        com.ui.refresh.MaterialRefreshLayout pull = (com.ui.refresh.MaterialRefreshLayout) rv.getParent();
        offline(pull::autoRefresh); // a refresh that fails ends its spinner too
        assertEquals(View.GONE, pull.getChildAt(1).getVisibility());

        ask(u, "新的问题", 0, 0);
        // The list is scrolled to its top so the pull gesture starts a refresh.
        row(rv, 0);
        View refresh = (View) rv.getParent();
        long t = SystemClock.uptimeMillis();
        // A drag at x 100 from y 50 down to y 400 is dispatched to the refresh layout as down, two
        // moves and up, the same as a finger pulling the list.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}})
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        waitFor(() -> "新的问题".equals(text(row(rv, 1), R.id.con_tv)));
    }

    /** The lists' header adapter: in a staggered grid only a header spans it; a second header replaces the first. */
    @Test
    public void headerAdapterSpansAndReplacesOnlyItsHeader() {
        Activity a = org.robolectric.Robolectric.setupActivity(Activity.class);
        RecyclerView rv = new RecyclerView(a);
        // Two spans with orientation 1, which is vertical.
        rv.setLayoutManager(new android.support.v7.widget.StaggeredGridLayoutManager(2, 1));
        com.ui.refresh.RecyclerHeaderAdapter adapter = new com.ui.refresh.RecyclerHeaderAdapter() {
            public RecyclerViewHolder onCreateViewHolderC(android.view.ViewGroup p, int type) { return new RecyclerViewHolder(new android.widget.TextView(a), null, null); }
            public void onBindViewHolderC(RecyclerViewHolder h, int pos) { ((android.widget.TextView) h.itemView).setText("问题" + pos); }
            public int getItemCountC() { return 4; }
            public void loadPage(int pageIndex) { }
        };
        rv.setAdapter(adapter);
        a.setContentView(rv);
        // Idling lets the layout pass run so the children exist.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // With no header added, child 0 is a normal item and must take a single span.
        assertFalse(((android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams) rv.getChildAt(0).getLayoutParams()).isFullSpan());
        rv.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(a)); // as the lists have it
        View header = new View(a);
        // Two headers are added one after the other, with a layout pass after each. Only the
        // second one should remain.
        for (View h : new View[]{new View(a), header}) {
            adapter.addHeaderView(h);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        }
        assertSame(header, rv.findViewHolderForAdapterPosition(0).itemView);
        // The header takes position 0, so item 3 sits at adapter position 4.
        assertEquals("问题3", ((android.widget.TextView) rv.findViewHolderForAdapterPosition(4).itemView).getText().toString());
    }

    @Test
    public void askWithPicturesRewardAndDoctorOnly() throws Exception {
        HospitalServer.User me = login("13730000016", "123456");
        InquiryCreateActivity a = start(InquiryCreateActivity.class);
        View sort = a.findViewById(R.id.sort_item);
        // The categories come from the server. The picker reads 请选择 once they have loaded, and
        // only then can a category be chosen.
        waitFor(() -> "请选择".equals(text(sort, R.id.content_tv)));
        ((EditText) a.findViewById(R.id.content_et)).setText("宝宝发烧怎么办");
        tap(sort);
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1).performClick(); // 儿科
        click(a, R.id.reward_item);
        row((RecyclerView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view), 1).performClick(); // 20金币
        pickPicture(a, a.findViewById(R.id.photo1_iv));
        pickPicture(a, a.findViewById(R.id.photo2_iv));
        // Filling two picture slots reveals the third.
        assertEquals(View.VISIBLE, a.findViewById(R.id.photo3_iv).getVisibility());
        click(a, R.id.common_checkbox); // 仅医生可以浏览图片
        click(a, R.id.right_tv);
        waitForToast("恭喜你,帖子发送成功!!!");

        HospitalServer.Inquiry q = server.inquiries.get(server.inquiries.size() - 1);
        assertEquals(me.uid, q.ask_user_id);
        assertEquals("宝宝发烧怎么办", q.ask_content);
        assertEquals("儿科", q.dictionary_name);
        // The reward picked from the popup is stored as 20.
        assertEquals(20, q.reward);
        assertEquals(2, q.imageIds.size());
        // The doctor-only checkbox stored every picture with access level 1.
        for (String id : q.imageIds) assertEquals(1, server.images.get(id).accessLevel);
        // The uploaded file as stored by the server decodes to an image 40 pixels wide.
        assertEquals(40, javax.imageio.ImageIO.read(server.filesDir.resolve(server.images.get(q.imageIds.get(0)).file).toFile()).getWidth());

        InquiryListActivity l = start(InquiryListActivity.class);
        waitFor(() -> list(l).getAdapter().getItemCount() > 0);
        assertEquals("宝宝发烧怎么办", text(row(list(l), 0), R.id.con_tv));
        assertEquals("儿科", text(row(list(l), 0), R.id.level_tv));
    }

    @Test
    public void askNeedsTextAndCategory() {
        login("13730000017", "123456");
        int before = server.inquiries.size();
        InquiryCreateActivity a = start(InquiryCreateActivity.class);
        waitFor(() -> "请选择".equals(text(a.findViewById(R.id.sort_item), R.id.content_tv)));
        click(a, R.id.right_tv);
        // Content is checked before category, so an empty post gets the content message first.
        assertEquals("请输入帖子内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.content_et)).setText("没有选类型");
        click(a, R.id.right_tv);
        assertEquals("请选择问题类型!", ShadowToast.getTextOfLatestToast());
        // Neither failed send added a question to the server.
        assertEquals(before, server.inquiries.size());
    }

    @Test
    public void readQuestionWithLockedPicturesAndPagedAnswers() {
        HospitalServer.User asker = login("13730000018", "123456");
        HospitalServer.Inquiry q = ask(asker, "孕期可以吃螃蟹吗", 2, 1);
        answer(q, server.userByPhone("13900000001"), "医生的回答");
        // Ten follow-ups by the asker after the doctor's answer make 11 answers in all.
        for (int i = 2; i <= 11; i++) answer(q, asker, "补充" + i);
        // The question is then read by a third user, who may not see doctor-only pictures.
        login("13730000019", "123456");

        InquiryDetailActivity d = openNewest();
        RecyclerView rv = list(d);
        // The first page is the header plus 10 answers. The eleventh answer needs a second page.
        waitFor(() -> rv.getAdapter().getItemCount() == 11); // header + 10 answers
        View header = row(rv, 0);
        assertEquals("孕期可以吃螃蟹吗", text(header, R.id.tit_tv));
        assertEquals("回复(11)", text(header, R.id.reply_count_tv));
        ImageView pic = (ImageView) header.findViewById(R.id.photo1_iv);
        assertEquals(R.drawable.img_locked, shadowOf(pic.getDrawable()).getCreatedFromResId());
        tap(pic);
        assertEquals(context().getString(R.string.image_locked), ShadowToast.getTextOfLatestToast());
        // A locked picture only shows a toast and opens no viewer.
        assertNull(shadowOf(d).getNextStartedActivity());

        View doc = row(rv, 1);
        assertEquals("王医生", text(doc, R.id.name_tv));
        assertEquals(View.VISIBLE, doc.findViewById(R.id.doc_tab_tv).getVisibility());
        // The doctor tag is shown only on the doctor's answer. The asker's row keeps the tag
        // INVISIBLE.
        assertEquals(View.INVISIBLE, row(rv, 2).findViewById(R.id.doc_tab_tv).getVisibility());

        offline(() -> row(rv, 10)); // a next page that fails ends its spinner too
        // The bottom spinner is child 2 of the list's parent.
        assertEquals(View.GONE, ((android.view.ViewGroup) rv.getParent()).getChildAt(2).getVisibility());
        // Scrolling back to the top and then to row 10 again reaches the end once more, which asks
        // for the next page after the failed try.
        row(rv, 0);
        row(rv, 10);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("补充11", text(row(rv, 11), R.id.con_tv));
    }

    @Test
    public void doctorSeesDoctorOnlyPictures() {
        HospitalServer.Inquiry q = ask(login("13730000020", "123456"), "请医生看看化验单", 1, 1);
        login("13900000002", "123456");
        InquiryDetailActivity d = openNewest();
        View header = row(list(d), 0);
        assertEquals("请医生看看化验单", text(header, R.id.tit_tv));
        tap(header.findViewById(R.id.photo1_iv));
        // A doctor may open doctor-only pictures, so the tap starts the image viewer with the
        // picture's server URL.
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(ImagesViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(server.images.get(q.imageIds.get(0)).imageurl,
                ((ImageUrlsDT) com.jalranix.mybaby.data.BaseDT.readObjFromIntent(i, ImageUrlsDT.class)).imageUrls.get(0));
    }

    @Test
    public void doctorAnswersWithPictureAndAskerFollowsUpButNotEmpty() throws Exception {
        HospitalServer.User asker = login("13730000021", "123456");
        HospitalServer.Inquiry q = ask(asker, "宝宝湿疹反复", 0, 0);
        HospitalServer.User doctor = login("13900000001", "123456");

        InquiryDetailActivity d = openNewest();
        View panel = d.findViewById(R.id.replay_panel);
        tap(panel.findViewById(R.id.send_iv));
        assertEquals("请输入回复内容!", ShadowToast.getTextOfLatestToast());
        // An empty reply is refused locally, so the server's answer count stays 0.
        assertEquals(0, q.ask_answer_numbers);
        ((EditText) panel.findViewById(R.id.content_et)).setText("注意保湿");
        tap(panel.findViewById(R.id.photo_iv));
        pickPicture(d, panel.findViewById(R.id.photo1_iv));
        tap(panel.findViewById(R.id.send_iv));
        waitForToast("恭喜你,发送成功!!!");
        HospitalServer.Answer a = server.answers.get(server.answers.size() - 1);
        assertEquals(doctor.uid, a.answerUserId);
        assertEquals("注意保湿", a.answerContent);
        assertEquals(1, a.imageIds.size());
        assertEquals(1, q.ask_answer_numbers);
        // A doctor's answer also sets the question's doctor-answer state to 1.
        assertEquals(1, q.ask_doctor_answer_state);
        waitFor(() -> list(d).getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(list(d), 1).findViewById(R.id.doc_tab_tv).getVisibility());
        assertEquals(View.VISIBLE, row(list(d), 1).findViewById(R.id.photo_grid_line).getVisibility());

        login("13730000021", "123456");
        InquiryDetailActivity mine = openNewest();
        waitFor(() -> list(mine).getAdapter().getItemCount() == 2);
        // The question's author does not get the bottom reply panel. A follow-up goes through a
        // row's reply button instead.
        assertEquals(View.GONE, mine.findViewById(R.id.replay_panel).getVisibility());
        tap(row(list(mine), 1).findViewById(R.id.reply_iv));
        View page = mine.findViewById(R.id.replay_page);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("追问医生:", text(page, R.id.replay_title_tv));
        View panel2 = page.findViewById(R.id.replay_panel2);
        ((EditText) panel2.findViewById(R.id.content_et)).setText("一天涂几次?");
        // The doctor's send already showed the same success text, so the toasts are reset to make
        // the wait see only the new one.
        ShadowToast.reset();
        tap(panel2.findViewById(R.id.send_iv));
        waitForToast("恭喜你,发送成功!!!");
        HospitalServer.Answer f = server.answers.get(server.answers.size() - 1);
        assertEquals(asker.uid, f.answerUserId);
        // A follow-up stores the id and the text of the answer it replies to, and the new row
        // shows that text.
        assertEquals(a.id, f.answerReplayId);
        assertEquals("注意保湿", f.answerParentContent);
        assertEquals(2, q.ask_answer_numbers);
        waitFor(() -> list(mine).getAdapter().getItemCount() == 3);
        assertEquals("注意保湿", text(row(list(mine), 2), R.id.parent_tv));
    }

    @Test
    public void myQuestionsOnly() {
        HospitalServer.User me = login("13730000023", "123456");
        ask(me, "我的第一个问题", 0, 0);
        ask(me, "我的第二个问题", 0, 0);
        ask(login("13730000024", "123456"), "别人的问题", 0, 0);
        // The line above logged in the other user, so the first user is logged in again.
        login("13730000023", "123456");
        Intent i = new Intent(context(), InquiryListActivity.class);
        APIType.addAPITypeToIntent(APIType.MineInquiryList, i);
        InquiryListActivity a = start(InquiryListActivity.class, i);
        assertEquals("我的问题", a.getSupportActionBar().getTitle());
        // The own-questions list hides the button for adding a question.
        assertEquals(View.GONE, a.findViewById(R.id.add_tv).getVisibility());
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("我的第二个问题", text(row(list(a), 0), R.id.con_tv));
        assertEquals("我的第一个问题", text(row(list(a), 1), R.id.con_tv));

        // The activity is recreated right after setup, while its list may still be loading.
        InquiryListActivity turned = org.robolectric.Robolectric.buildActivity(InquiryListActivity.class, i).setup().recreate().get(); // turned while loading
        // After recreation the container holds one fragment, not one from each creation.
        assertEquals(1, ((android.view.ViewGroup) turned.findViewById(R.id.fragment_fl)).getChildCount());
        waitFor(() -> list(turned).getAdapter().getItemCount() == 2);
    }

    @Test
    public void expertTeam() {
        HomeActivity home = start(HomeActivity.class);
        // The header row of the question tab carries the expert-team entry, which opens a browser
        // page.
        tap(row(inquiryTab(home), 0).findViewById(R.id.expert_team_ll));
        assertEquals("12320专家团队", next(home, FYBrowserActivity.class).getSupportActionBar().getTitle());

        InquiryExpertTeamActivity team = start(InquiryExpertTeamActivity.class);
        assertEquals("12320专家团队", team.getSupportActionBar().getTitle());
        assertEquals("专家成员", text(team.findViewById(R.id.root_ll), R.id.text_con));
    }
}
