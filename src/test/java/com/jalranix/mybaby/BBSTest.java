/*
 * Tests the forum by seeding the shared server with posts and replies through post() and reply(),
 * then opening the app's lists and detail page to check what is shown and what reaches the server.
 * login() switches the app's current user each time, so a test logs in several users in turn to
 * create content as each, and the last login decides who is browsing. Paging is checked by laying
 * out rows at the end of a page, which makes the list load the next one. Because the server
 * outlives each test, counts are compared with their own earlier values or bounded by the server's
 * total.
 */
package com.jalranix.mybaby;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalranix.mybaby.fragment.BBSListFragment;
import com.jalranix.mybaby.utils.APIType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.UUID;

import hospital.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21–25: the forum. */
public class BBSTest extends AppTest {

    /** A post held by the server. */
    static HospitalServer.Post post(HospitalServer.User u, String title, int pictures) {
        // Taking the next id from size() and appending are done as one step under the server's
        // lock.
        synchronized (server) {
            HospitalServer.Post p = new HospitalServer.Post();
            p.id = server.posts.size() + 1;
            p.uuid = UUID.randomUUID().toString();
            p.posts_user_id = u.uid;
            p.posts_title = title;
            p.posts_content = title + "的内容";
            p.posts_publish_time = p.posts_last_reply_time = InquiryTest.now();
            p.category = "qqq";
            p.dictionary_name = "孕前";
            p.imageIds = new ArrayList<>();
            // Each picture is its own image record pointing at the server's avatar.png, owned by
            // the author with access level 0.
            for (int i = 0; i < pictures; i++) p.imageIds.add(image(u.uid, "avatar.png", 0));
            server.posts.add(p);
            return p;
        }
    }

    static void reply(HospitalServer.Post p, HospitalServer.User u, String content) {
        synchronized (server) {
            HospitalServer.Reply r = new HospitalServer.Reply();
            r.id = server.replies.size() + 1;
            r.reply_posts_id = "" + p.id;
            r.reply_user_id = u.uid;
            r.reply_content = content;
            r.reply_time = p.posts_last_reply_time = InquiryTest.now();
            // Floors count up together with the post's reply total: the first reply gets floor 1
            // and leaves posts_return_numbers at 1.
            r.replyFloorNo = ++p.posts_return_numbers;
            r.imageIds = new ArrayList<>();
            server.replies.add(r);
        }
    }

    static BBSListActivity bbsList(APIType type) {
        Intent i = new Intent(context(), BBSListActivity.class);
        // The API type stored in the intent decides which list the activity loads, for example all
        // posts (BBSList) or the user's own (MyBBSList).
        APIType.addAPITypeToIntent(type, i);
        BBSListActivity a = start(BBSListActivity.class, i);
        waitFor(() -> list(a).getAdapter().getItemCount() > 0);
        return a;
    }

    /** The newest post, tapped in the post list: its detail with the replies loaded. */
    static BBSDetailActivity openNewest() {
        BBSListActivity l = bbsList(APIType.BBSList);
        // tap() idles the looper, so the click handler has run before the started activity is
        // polled.
        tap(row(list(l), 0));
        waitFor(() -> shadowOf(l).peekNextStartedActivity() != null);
        BBSDetailActivity d = next(l, BBSDetailActivity.class);
        InquiryTest.loaded(d);
        return d;
    }

    @Test
    public void browsePostsPaged() {
        HospitalServer.User u = login("13730000031", "123456");
        // Eleven posts are one more than the first page of 10, so a second page is needed.
        for (int i = 1; i <= 11; i++) post(u, "帖子" + i, 0);
        HomeActivity home = start(HomeActivity.class);
        RecyclerView list = (RecyclerView) tab(home, 3, BBSListFragment.class).findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("帖子11", text(row(list, 0), R.id.tit_tv));
        // The seeded nickname is "用户" plus phone.substring(7): for 13730000031 that gives 用户0031.
        assertEquals("用户0031", text(row(list, 0), R.id.name_tv));
        assertEquals("孕前", text(row(list, 0), R.id.level_tv));

        // Laying out row 9 reaches the end of page 1, and that triggers the request for page 2.
        row(list, 9); // the end of the list loads page 2
        // Posts left by other tests stay on the server, so page 2 may fill up to 20 or stop at the
        // server's total.
        waitFor(() -> list.getAdapter().getItemCount() == Math.min(20, server.posts.size()));
        assertEquals("帖子1", text(row(list, 10), R.id.tit_tv));
    }

    @Test
    public void myPostsAndPostsIRepliedTo() {
        HospitalServer.User me = login("13730000032", "123456");
        post(me, "我发的帖子", 0);
        HospitalServer.User other = login("13730000033", "123456");
        HospitalServer.Post replied = post(other, "我回复过的帖子", 0);
        post(other, "别人的帖子", 0);
        reply(replied, me, "我也是");
        // Switches back, so the list below belongs to the first user.
        login("13730000032", "123456");

        BBSListActivity a = bbsList(APIType.MyBBSList);
        assertEquals("我的帖子", a.getSupportActionBar().getTitle());
        // The add button is hidden in the 我的帖子 list.
        assertEquals(View.GONE, a.findViewById(R.id.add_tv).getVisibility());
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("我回复过的帖子", text(row(list(a), 0), R.id.tit_tv));
        assertEquals("我发的帖子", text(row(list(a), 1), R.id.tit_tv));

        // A second activity from the same intent is recreated once loaded. It must hold a single
        // fragment view in fragment_fl and load its two rows again.
        org.robolectric.android.controller.ActivityController<BBSListActivity> c = org.robolectric.Robolectric.buildActivity(BBSListActivity.class, a.getIntent()).setup();
        waitFor(() -> list(c.get()).getAdapter().getItemCount() == 2);
        BBSListActivity turned = c.recreate().get(); // turned once loaded
        assertEquals(1, ((android.view.ViewGroup) turned.findViewById(R.id.fragment_fl)).getChildCount());
        waitFor(() -> list(turned).getAdapter().getItemCount() == 2);
    }

    @Test
    public void createPostWithPicture() throws Exception {
        HospitalServer.User me = login("13730000034", "123456");
        BBSCreateActivity a = start(BBSCreateActivity.class);
        View sort = a.findViewById(R.id.sort_item);
        // The category item shows 孕前 once the categories have loaded.
        waitFor(() -> "孕前".equals(text(sort, R.id.content_tv)));
        ((EditText) a.findViewById(R.id.title_et)).setText("孕早期反应");
        ((EditText) a.findViewById(R.id.content_et)).setText("大家孕吐严重吗");
        tap(sort);
        // Row 1 of the category dialog is the category the server later records, 孕0-3月.
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1).performClick(); // 孕0-3月
        // The photo slot gets a real 40x30 PNG through PicSelectActivity's gallery choice.
        pickPicture(a, a.findViewById(R.id.photo1_iv));
        click(a, R.id.right_tv);
        waitForToast("恭喜你,帖子发送成功!!!");

        // A new post is appended, so the last entry on the server is the one just sent.
        HospitalServer.Post p = server.posts.get(server.posts.size() - 1);
        assertEquals(me.uid, p.posts_user_id);
        assertEquals("孕早期反应", p.posts_title);
        assertEquals("大家孕吐严重吗", p.posts_content);
        assertEquals("孕0-3月", p.dictionary_name);
        assertEquals(1, p.imageIds.size());
        assertEquals("2", server.images.get(p.imageIds.get(0)).source);

        BBSListActivity l = bbsList(APIType.BBSList);
        assertEquals("孕早期反应", text(row(list(l), 0), R.id.tit_tv));
    }

    @Test
    public void createPostNeedsTitleAndText() {
        login("13730000035", "123456");
        int before = server.posts.size();
        BBSCreateActivity a = start(BBSCreateActivity.class);
        click(a, R.id.right_tv);
        // The title is checked before the content. Neither failure sends a post, as the unchanged
        // count below confirms.
        assertEquals("请输入帖子标题!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.title_et)).setText("只有标题");
        click(a, R.id.right_tv);
        assertEquals("请输入帖子内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.posts.size());
    }

    @Test
    public void readPostWithOwnerMarksAndPagedReplies() {
        HospitalServer.User author = login("13730000036", "123456");
        HospitalServer.Post p = post(author, "待产包清单", 1);
        HospitalServer.User other = login("13730000037", "123456");
        // The author's own reply takes floor 1. The loop then adds floors 2 to 11, for 11 replies
        // in all.
        reply(p, author, "楼主补充");
        for (int i = 2; i <= 11; i++) reply(p, other, "回复" + i);

        BBSDetailActivity d = openNewest();
        // Opening the detail counts one view on the server.
        assertEquals(1, p.posts_click_numbers);
        RecyclerView rv = list(d);
        // The first page holds a header row plus 10 replies. The eleventh reply is fetched only at
        // the end of the list.
        waitFor(() -> rv.getAdapter().getItemCount() == 11); // header + 10 replies
        View header = row(rv, 0);
        assertEquals("待产包清单", text(header, R.id.tit_tv));
        assertEquals("待产包清单的内容", text(header, R.id.con_tv));
        assertEquals("11人评论", text(header, R.id.reply_count_tv));
        assertEquals("1", text(header, R.id.fav_tv));
        assertEquals("11", text(header, R.id.comment_tv));
        assertEquals(View.VISIBLE, header.findViewById(R.id.photo_grid_line).getVisibility());
        // Only the author's reply, in row 1, carries the lz_tv mark.
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.lz_tv).getVisibility());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.lz_tv).getVisibility());

        row(rv, 10);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("回复11", text(row(rv, 11), R.id.con_tv));
    }

    @Test
    public void replyToPostAndToAReply() {
        HospitalServer.Post p = post(login("13730000038", "123456"), "顺产还是剖腹产", 0);
        HospitalServer.User me = login("13730000039", "123456");
        BBSDetailActivity d = openNewest();
        View panel = d.findViewById(R.id.replay_panel);
        // An empty reply is rejected in the app and nothing reaches the server.
        tap(panel.findViewById(R.id.send_iv));
        assertEquals("请输入回复内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, p.posts_return_numbers);

        ((EditText) panel.findViewById(R.id.content_et)).setText("建议顺产");
        tap(panel.findViewById(R.id.send_iv));
        waitForToast("恭喜你,发送成功!!!");
        HospitalServer.Reply first = server.replies.get(server.replies.size() - 1);
        assertEquals(me.uid, first.reply_user_id);
        assertEquals("建议顺产", first.reply_content);
        assertEquals(1, first.replyFloorNo);
        assertEquals(1, p.posts_return_numbers);
        waitFor(() -> list(d).getAdapter().getItemCount() == 2);

        tap(row(list(d), 1).findViewById(R.id.reply_iv));
        View page = d.findViewById(R.id.replay_page);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("回复用户:", text(page, R.id.replay_title_tv));
        View panel2 = page.findViewById(R.id.replay_panel2);
        ((EditText) panel2.findViewById(R.id.content_et)).setText("同意");
        // The earlier success toast has the same text, so without the reset waitForToast would
        // return at once.
        ShadowToast.reset();
        tap(panel2.findViewById(R.id.send_iv));
        waitForToast("恭喜你,发送成功!!!");
        HospitalServer.Reply second = server.replies.get(server.replies.size() - 1);
        // A reply to a reply stores the parent's id as a string along with a copy of its text. It
        // still takes the next floor of the post, here 2.
        assertEquals("" + first.id, second.parentReplyId);
        assertEquals("建议顺产", second.parentContent);
        assertEquals(2, second.replyFloorNo);
        assertEquals(2, p.posts_return_numbers);
        waitFor(() -> list(d).getAdapter().getItemCount() == 3);
        assertEquals("同意", text(row(list(d), 2), R.id.con_tv));
        assertEquals("建议顺产", text(row(list(d), 2), R.id.parent_tv));
    }
}
