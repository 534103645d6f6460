/*
 * Exercises the in-app browser, full-screen pictures, the image loader's fade-in, the picture
 * chooser and two address and file helpers under Robolectric, against the test server inherited
 * from AppTest. openBrowser starts HomeActivity and has it start FYBrowserActivity with a back
 * callback that writes into a one-element array. webView then finds the page's WebView, so tests
 * can call its shadow's client, download listener and JavaScript bridge directly. selectPic
 * likewise starts PicSelectActivity and leaves the picked bitmap or "cancel" in a shared
 * one-element array. Tests that add posts change the server's lists only while holding its lock.
 */
package com.jalranix.mybaby;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalranix.mybaby.data.BBSListDT;
import com.jalranix.mybaby.ui.FYBrowserRL;
import com.tool.utils.URLFormatUtil;
import com.tool.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import hospital.HospitalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 33-35: the in-app web page, pictures full screen, picking a picture. */
public class PagesTest extends AppTest {

    /**
     * Looks only at the direct children of the fy_browser layout and returns the first WebView
     * among them, or null when there is none; a WebView nested deeper would not be found.
     */
    static WebView webView(FYBrowserActivity page) {
        ViewGroup browser = (ViewGroup) page.findViewById(R.id.fy_browser);
        for (int i = 0; i < browser.getChildCount(); i++)
            if (browser.getChildAt(i) instanceof WebView) return (WebView) browser.getChildAt(i);
        return null;
    }

    /**
     * back is a one-element out-parameter: the callback stores "back:" followed by the JSON it
     * receives, so a null JSON is recorded as "back:null".
     */
    static FYBrowserActivity openBrowser(String url, String title, String[] back) {
        HomeActivity home = start(HomeActivity.class);
        FYBrowserActivity.startFYBrowser(home, url, title, true, json -> back[0] = "back:" + json);
        return next(home, FYBrowserActivity.class);
    }

    @Test
    public void browserShowsPageAndHandsSmsAndDownloadsToTheSystem() {
        String url = server.baseUrl + "page/guide/treatment_flow";
        // The title passed here is what the action bar must show once the page is open.
        FYBrowserActivity page = openBrowser(url, "就诊流程", new String[1]);
        WebView web = webView(page);
        assertEquals("就诊流程", page.getSupportActionBar().getTitle());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page must register a JavaScript bridge under the name "njfy"; a later test casts it
        // to FYBrowserRL.JSNJFY.
        assertNotNull(shadowOf(web).getJavascriptInterface("njfy"));

        // a plain link stays in the page; an sms: link goes to the messaging app
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl + "page/guide/appoint_flow"));
        // shouldOverrideUrlLoading returns true even for a plain link because the client loads it
        // itself, so the last loaded URL becomes the new page.
        assertEquals(server.baseUrl + "page/guide/appoint_flow", shadowOf(web).getLastLoadedUrl());
        // For an sms: link with a percent-encoded body, the client must start ACTION_SENDTO to
        // smsto: with the same number and put the decoded body into the sms_body extra.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:12320?body=%E9%A2%84%E7%BA%A6"));
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:12320"), sms.getData());
        assertEquals("预约", sms.getStringExtra("sms_body"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:12320")); // no text to fill in
        // Without a query the intent still carries the number as smsto: data.
        assertEquals(Uri.parse("smsto:12320"), shadowOf(page).getNextStartedActivity().getData());

        String apk = server.baseUrl + "files/mybaby-1.1.0.apk";
        // An .apk download, with empty user agent and content disposition and a length of 100, is
        // not fetched in the app but passed to the system as ACTION_VIEW of the same address.
        shadowOf(web).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 100);
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse(apk), download.getData());
    }

    @Test
    public void browserRefusesBadCertificatesMixedContentAndOtherThanWebAddresses() {
        FYBrowserActivity page = openBrowser(server.baseUrl + "page/guide/treatment_flow", "就诊流程", new String[1]);
        WebView web = webView(page);
        // Pages must not be allowed to mix secure and insecure content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        String[] answer = new String[1];
        // The handler records whether the client calls proceed or cancel; answer stays null if
        // neither is called.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override public void proceed() { answer[0] = "proceed"; }
            @Override public void cancel() { answer[0] = "cancel"; }
        };
        // A certificate issued to itself, reported as SSL_UNTRUSTED, must make the client cancel
        // rather than proceed.
        SslCertificate cert = new SslCertificate("CN=m.videohost.example", "CN=m.videohost.example", new Date(), new Date());
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_UNTRUSTED, cert, "https://m.videohost.example/"));
        assertEquals("cancel", answer[0]);

        // the page's njfy.externalBrowser opens web addresses in the browser, nothing else
        FYBrowserRL.JSNJFY njfy = (FYBrowserRL.JSNJFY) shadowOf(web).getJavascriptInterface("njfy");
        // A tel: address in externalUrl must start nothing, so there is no next started activity.
        njfy.externalBrowser("{\"externalUrl\":\"tel:12320\"}");
        assertNull(shadowOf(page).getNextStartedActivity());
        // A web address is passed on as an intent whose data is that same address.
        njfy.externalBrowser("{\"externalUrl\":\"" + server.baseUrl + "page/guide/appoint_flow\"}");
        assertEquals(Uri.parse(server.baseUrl + "page/guide/appoint_flow"), shadowOf(page).getNextStartedActivity().getData());
    }

    @Test
    public void browserWithoutAddressGoesBack() {
        String[] back = new String[1];
        // An empty address makes the page finish at once and call back with a null JSON.
        FYBrowserActivity page = openBrowser("", "空页面", back);
        assertTrue(page.isFinishing());
        assertEquals("back:null", back[0]);
    }

    @Test
    public void tappedPictureOpensFullScreenAtThatPicture() {
        int postId;
        // The new post's id is one more than the current number of posts, and the post is added
        // while the server's lock is held.
        synchronized (server) {
            HospitalServer.User u = server.userByPhone("13900000001");
            HospitalServer.Post p = new HospitalServer.Post();
            p.id = postId = server.posts.size() + 1;
            p.posts_title = "产检单子";
            p.posts_content = "三张图";
            p.posts_user_id = u.uid;
            p.posts_publish_time = p.posts_last_reply_time = "2026-01-01 08:00:00";
            p.imageIds = new ArrayList<>();
            // Three pictures are registered for the user in this order, so the third thumbnail of
            // the post corresponds to index 2.
            for (String f : Arrays.asList("info1.png", "info2.png", "banner1.png")) p.imageIds.add(image(u.uid, f, 0));
            server.posts.add(p);
        }
        BBSListDT.BBSItemEntity item = new BBSListDT.BBSItemEntity();
        item.id = postId;
        Activity from = start(HomeActivity.class);
        BBSDetailActivity.startDetailActivity(from, item);
        // The detail activity is started asynchronously, so the test waits until HomeActivity has
        // a started intent before taking it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        BBSDetailActivity detail = next(from, BBSDetailActivity.class);
        // Row 0 of the detail list shows the post itself, and photo3_iv is its third picture.
        ImageView third = (ImageView) row((RecyclerView) detail.findViewById(R.id.recycler_view), 0).findViewById(R.id.photo3_iv);
        third.performClick();

        ImagesViewActivity full = next(detail, ImagesViewActivity.class);
        ViewPager pager = (ViewPager) full.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Tapping the third picture opens the pager at index 2, with all three pictures in its
        // adapter.
        assertEquals(2, pager.getCurrentItem());
        // Any page view is checked, because the pager can hold neighbouring pages as children
        // besides the current one.
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView v = (ImageView) pager.getChildAt(i);
                if (v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 64)
                    return true; // the server's 64x64 picture, not the loading image
            }
            return false;
        });
    }

    /** The image loader fading pictures in one after another into one view (as a recycled row) keeps only the last. */
    @Test
    public void fadeInReplacesTheLastPictureWithoutNestingIt() {
        com.img.loader.ImageLoader loader = new com.img.loader.ImageLoader(context()); // fade-in, no loading image
        ImageView v = new ImageView(context());
        // Two pictures are loaded one after the other into the same view, and after each load the
        // test waits until the drawable differs from what it was before.
        for (String f : Arrays.asList("info1.png", "info2.png")) {
            android.graphics.drawable.Drawable before = v.getDrawable();
            loader.loadImage(server.baseUrl + "files/" + f, v, null, 0, null);
            waitFor(() -> v.getDrawable() != before);
        }
        // After the second fade the view holds a TransitionDrawable whose first layer is a plain
        // BitmapDrawable, not the TransitionDrawable left by the first fade.
        assertTrue(((android.graphics.drawable.TransitionDrawable) v.getDrawable()).getDrawable(0) instanceof BitmapDrawable);
    }

    /** Starts PicSelectActivity as its callers do and returns it with the chooser showing. */
    static PicSelectActivity selectPic(PicSelectActivity.PicType type, Object[] got) {
        // The listener writes either the picked Bitmap or the string "cancel" into got[0], so
        // callers tell the outcomes apart by the type of that value.
        PicSelectActivity.selectPic(context(), type, new PicSelectActivity.PicSelectListener() {
            @Override
            public void onSelect(Bitmap bitmap) {
                got[0] = bitmap;
            }

            @Override
            public void onCancel() {
                got[0] = "cancel";
            }
        });
        // selectPic starts the activity from the application context, so its intent is taken from
        // the application's shadow and then started.
        return start(PicSelectActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void galleryPictureReachesTheListenerWholeOrClipped() throws Exception {
        // got is reused for both picks, and each pick overwrites got[0].
        Object[] got = new Object[1];
        pickFromGallery(selectPic(PicSelectActivity.PicType.BigPic, got)); // a 40x30 picture
        assertEquals(40, ((Bitmap) got[0]).getWidth());
        assertEquals(30, ((Bitmap) got[0]).getHeight());

        // The square's side is 30, the shorter side of the 40x30 picture.
        pickFromGallery(selectPic(PicSelectActivity.PicType.BigPic_Clip, got)); // clipped to a square
        assertEquals(30, ((Bitmap) got[0]).getWidth());
        assertEquals(30, ((Bitmap) got[0]).getHeight());
    }

    @Test
    public void backingOutCallsOnCancel() {
        Object[] got = new Object[1];
        PicSelectActivity pick = selectPic(PicSelectActivity.PicType.BigPic, got);
        ShadowDialog.getLatestDialog().onBackPressed(); // leaves the chooser
        // Running the main looper lets the dismissal reach the listener and finish the activity
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", got[0]);
        assertTrue(pick.isFinishing());

        // got is cleared so that the second "cancel" can only come from the gallery result.
        got[0] = null;
        pick = selectPic(PicSelectActivity.PicType.BigPic_Clip, got);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Choosing item 1 in the chooser list opens the gallery with ACTION_GET_CONTENT.
        Intent gallery = shadowOf(pick).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(pick).receiveResult(gallery, Activity.RESULT_CANCELED, null); // back out of the gallery
        assertEquals("cancel", got[0]);
    }

    @Test
    public void urlFormatUtilSplitsAddressesAndReadsParameters() {
        // getDomain keeps the host with its port and drops the scheme and the path.
        assertEquals("10.0.0.1:8080", URLFormatUtil.getDomain("http://10.0.0.1:8080"));
        assertEquals("h.cn", URLFormatUtil.getDomain("https://h.cn/page/guide"));
        // getUrlNoDomain returns the path without its leading slash, and getFileTitle returns the
        // path's last segment.
        assertEquals("page/guide", URLFormatUtil.getUrlNoDomain("https://h.cn/page/guide"));
        assertEquals("guide", URLFormatUtil.getFileTitle("http://h.cn/page/guide"));
        // The parameter name must match exactly: "id" gives 7, not the 5 of userid.
        assertEquals("7", URLFormatUtil.getUrlParams("http://h.cn/p?userid=5&id=7", "id"));
        assertEquals("Hello", URLFormatUtil.getUrlParameters("sms:12320?body=Hello").get("body")); // as FYBrowserRL reads sms: links
    }

    @Test
    public void utilsEncodesFileNameOnlyAndReportsPictureFailures() {
        // Only the file name is encoded: its space becomes '+' while the rest of the address is
        // kept. A bare name is encoded as a whole.
        assertEquals("http://h.cn/files/a+b.pdf", Utils.getEncodeUrl("http://h.cn/files/a b.pdf"));
        assertEquals("a+b.pdf", Utils.getEncodeUrl("a b.pdf"));
        // The file lies in a directory that does not exist, so both reading it and writing it must
        // throw IOException.
        File missing = new File(context().getCacheDir(), "none/x.jpg");
        assertThrows(IOException.class, () -> Utils.decodeAndScaleBitmapFromFile(context().getContentResolver(), Uri.fromFile(missing), null, 100, 100));
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertThrows(IOException.class, () -> Utils.saveBitMapToFile(bitmap, context(), missing, Bitmap.CompressFormat.JPEG, 90));
    }
}
