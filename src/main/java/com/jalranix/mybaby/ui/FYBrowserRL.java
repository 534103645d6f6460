/*
 * Hosts a WebView inside a RelativeLayout, with a thin progress strip drawn along the top edge.
 * initDouboBrowser creates the WebView and the strip. Each load through loadWebViewUrl shows the
 * strip, chrome-client progress callbacks widen it, and page finish or error hides it. Pop-up
 * windows opened by page script become extra full-size WebViews stacked on the layout, and closing
 * one reports back to the main page through a JavaScript callback. Pages reach the app through the
 * "njfy" object. doBack tears down every child view on the UI thread and notifies the
 * BrowserBackListener.
 */
package com.jalranix.mybaby.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.tool.utils.LogUtil;
import com.tool.utils.SYSTools;
import com.tool.utils.StrFormatUtil;
import com.tool.utils.URLFormatUtil;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.dia.BaseDialog;
import com.jalranix.mybaby.dia.CommonDiaDialog;
import com.jalranix.mybaby.dia.DialogButtonListener;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FYBrowserRL extends RelativeLayout {

    private BrowserBackListener browserBackListener;
    private MOLProgressBar mProgressBar;
    private WebView mWebView;
    private String visitUrl = "http://m.baidu.com";
    /**
     * These keys are shared by the JSON built in onCloseWindow and the JSON parsed in
     * externalBrowser.
     */
    private static final String CloseWebUrl = "closeWebUrl";
    private static final String Time = "time";
    private static final String Singnature = "signature";
    private static final String ExternalUrl = "externalUrl";
    /**
     * When set, dispatchKeyEvent turns the BACK key into WebView history navigation for as long as
     * the main WebView has history.
     */
    private boolean enableGoBack = false;

    private void printf(String info) {
        LogUtil.e(getClass(), info);
    }

    public FYBrowserRL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FYBrowserRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before reloadUrl, loadWebViewUrl, goBack or goForward, since those dereference
     * mWebView and mProgressBar. A null or empty URL creates no WebView; it goes straight to
     * doBack(null), so the listener receives null.
     */
    public void initDouboBrowser(String visitUrl) {
        this.visitUrl = visitUrl;
        setBackgroundColor(0x88222222);
        if (TextUtils.isEmpty(this.visitUrl)) {
            doBack(null);
            return;
        }
        // The WebView is created once and reused on later calls.
        if (mWebView == null) {
            initWebView();
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mWebView, lp);
        // The strip is created after the WebView is added, so on the first call its view sits
        // above the WebView in RelativeLayout drawing order.
        if (mProgressBar == null) {
            mProgressBar = new MOLProgressBar();
        }
        loadWebViewUrl(mWebView, this.visitUrl);
    }

    /**
     * Requires initDouboBrowser to have run first; otherwise mWebView is null.
     */
    public void reloadUrl(String visitUrl) {
        this.visitUrl = visitUrl;
        loadWebViewUrl(mWebView, this.visitUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        printf("==== initWebView()  mWebView = " + mWebView);
        mWebView = new WebView(getContext());
        mWebView.clearHistory();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // Applies only to pages that don't declare their own charset.
        settings.setDefaultTextEncodingName("gb2312");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages won't load HTTP subresources; below API 21 the setting isn't applied.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);

        // Downloads aren't saved by the WebView; the URL is handed to whichever app handles
        // ACTION_VIEW for it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        });
        // Exposes JSNJFY to page script as window.njfy; only its @JavascriptInterface methods are
        // callable.
        mWebView.addJavascriptInterface(new JSNJFY(), "njfy");
    }

    public void enableGoBack() {
        enableGoBack = true;
    }

    /**
     * While history exists, both DOWN and UP of BACK are consumed so the parent never sees the
     * press. Navigation happens only on UP, so one press steps back exactly one page.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (enableGoBack) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                boolean canBack = mWebView.canGoBack();
                if (canBack && event.getAction() == KeyEvent.ACTION_UP) {
                    goBack();
                }
                if (canBack) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private final WebChromeClient webChromeClient = new WebChromeClient() {


        // The pop-up WebView is added on top of all existing children, including the strip, and
        // gets the same clients. It is handed to the engine through the WebViewTransport in
        // resultMsg, and sending the message lets the engine load the pop-up's target into it.
        // Returning true reports that a window was created.
        @Override
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture,
                                      Message resultMsg) {
            printf("==== onCreateWindow " + view);
            WebView newWebView = new WebView(view.getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(newWebView, lp);
            WebSettings settings = newWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportMultipleWindows(true);
            newWebView.setWebViewClient(webViewClient);
            newWebView.setWebChromeClient(this);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onCloseWindow(WebView view) {
            printf("==== onCloseWindow " + view);
            if (view != null) {
                view.setVisibility(GONE);
                removeView(view);
                String closeurl = view.getUrl();
                String time = StrFormatUtil.getStrDay(System.currentTimeMillis());
                HashMap<String, String> signMap = new HashMap<String, String>();
                signMap.put(CloseWebUrl, closeurl);
                signMap.put(Time, time);
                String signature = "no signature";
                String result = "";
                JSONObject obj = new JSONObject();
                try {
                    obj.put(CloseWebUrl, closeurl);
                    obj.put(Time, time);
                    obj.put(Singnature, signature);
                    // If building the JSON throws, result stays empty and the page receives an
                    // empty string.
                    result = obj.toString();
                } catch (Exception e) {

                }
                // escape single quotes so the JSON stays inside the JS string literal
                mWebView.loadUrl("javascript:onSubWindowClose('" + result.replace("'", "\\'") + "')");
                view.destroy();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // A progress of 0 is ignored by updatePer.
            mProgressBar.updatePer(progress);
            printf("onProgressChanged =" + progress);
            super.onProgressChanged(view, progress);
        }

    };

    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            printf("OverrideUrlLoading: " + url);
            /* sms:<number>?body=<text> */
            if (url != null && url.startsWith("sms")) {
                if (url.startsWith("sms:") || url.startsWith("sms://")
                        || url.startsWith("smsto:") || url.startsWith("smsto://")) {
                    try {
                        String smsno = url.substring(url.indexOf(":") + 1, url.contains("?") ? url.indexOf('?') : url.length());
                        smsno = smsno.replace("//", "");
                        Map<String, String> paras = URLFormatUtil
                                .getUrlParameters(url);
                        Uri uri = Uri.parse("smsto:" + smsno);
                        Intent intent = new Intent(Intent.ACTION_SENDTO,
                                uri);
                        if (paras.containsKey("body")) {
                            intent.putExtra("sms_body",
                                    URLDecoder.decode(paras.get("body")));
                        }
                        getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // If parsing or starting the SMS app throws, control falls through and the
                        // sms URL is loaded in the WebView instead.
                        e.printStackTrace();
                    }
                }
            }
            loadWebViewUrl(view, url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            printf("onPageFinished: " + url);
            // Hiding happens 400 ms later, and is skipped if a new load started in between.
            mProgressBar.dismiss();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mProgressBar.dismiss();
            printf("on receive error=" + errorCode + "==" + description + "===" + failingUrl);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url,
                                           boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            printf("doUpdateVisitedHistory url[" + url + "] reload[" + isReload
                    + "]");
        }

        @Override
        public void onReceivedSslError(final WebView view,
                                       final SslErrorHandler handler, SslError error) {
            final String onUrl = error.getUrl();
            printf("onReceivedSslError ==" + onUrl);
            // Cancelling aborts the load, so pages with certificate errors never display.
            handler.cancel();
        }
    };

    /**
     * Resets the strip to a square at the top-left and makes it visible. show also sets per to 10,
     * so a dismiss still pending from the previous page won't hide it.
     */
    public void loadWebViewUrl(WebView view, String url) {
        printf("loadWebViewUrl url[" + url + "]");
        view.loadUrl(url);
        mProgressBar.show();
    }

    public void goBack() {
        // No-op when there is no history; failures are only logged.
        if (mWebView.canGoBack()) {
            try {
                mWebView.goBack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void goForward() {
        if (mWebView.canGoForward()) {
            try {
                mWebView.goForward();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showExitBrowserDia() {
        new CommonDiaDialog(getContext(), true)
                .setDiaTit("提示")
                .setDiaCon("您确定要关闭当前页面吗?")
                .setCancelLab("取消")
                .setOkLab("确定")
                .setOkListener(new DialogButtonListener() {
                    @Override
                    public boolean onClickListener(BaseDialog dialog, View view) {
                        // The back listener receives "uc" as its argument.
                        doBack("uc");
                        return false;
                    }
                }).show();
    }

    /**
     * Teardown is posted, so it runs on the UI thread after the current event. The listener is
     * called synchronously, before the views are actually removed.
     */
    public void doBack(String jsonStr) {
        printf("doBack=" + jsonStr);
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Always takes index 0 because each removal shifts the remaining children
                    // down. This loop covers the main WebView, pop-ups and the progress strip
                    // view.
                    while (getChildCount() > 0) {
                        View child = getChildAt(0);
                        removeView(child);
                        if (child instanceof WebView) {
                            printf("((WebView) child).destroy()=" + child);
                            ((WebView) child).stopLoading();
                            ((WebView) child).destroy();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (browserBackListener != null) {
            browserBackListener.onBrowserBack(jsonStr);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public interface BrowserBackListener {
        void onBrowserBack(String jsonStr);
    }

    public void setBrowserBackListener(BrowserBackListener backListener) {
        browserBackListener = backListener;
    }

    public interface BrowserLoginListener {
        void doLogin();
    }

    private BrowserLoginListener browerLoginListener;

    public void setBrowserLoginListener(BrowserLoginListener loginListener) {
        browerLoginListener = loginListener;
    }

    /**
     * Methods here are invoked by page script on a WebView background thread, not the UI thread.
     */
    public class JSNJFY {

        @JavascriptInterface
        public void login() {
            if (browerLoginListener != null) {
                browerLoginListener.doLogin();
            } else {
                SYSTools.showInfoBox("BrowserLoginListener is null", getContext());
            }
        }

        @JavascriptInterface
        public void externalBrowser(String message) {
            try {
                String time = null;
                Uri content_url = null;
                HashMap<String, String> signMap = new HashMap<String, String>();
                JSONObject job = new JSONObject(message);
                if (job.has(ExternalUrl) && URLUtil.isNetworkUrl(job.getString(ExternalUrl))) {
                    signMap.put(ExternalUrl, job.getString(ExternalUrl));
                    if (job.has(Time)) {
                        time = job.getString(Time);
                        signMap.put(Time, time);
                    }
                    if (job.has(Singnature)) {
                        job.getString(Singnature);
                    }
                    content_url = Uri.parse(signMap.get(ExternalUrl));

                    Intent intent = new Intent();
                    intent.setClassName("com.android.browser",
                            "com.android.browser.BrowserActivity");
                    // resolveActivity returning null means that browser component isn't installed.
                    // The fallback order is the stock browser, then Chrome, then a plain
                    // ACTION_VIEW for whatever app handles the URL.
                    if (getContext().getPackageManager().resolveActivity(
                            intent, 0) == null) {
                        // no Android browser
                        intent = new Intent();
                        intent.setClassName("com.android.chrome",
                                "com.google.android.apps.chrome.Main");
                        // no Chrome browser
                        if (getContext().getPackageManager()
                                .resolveActivity(intent, 0) == null) {
                            intent = new Intent();
                        }
                    }
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(content_url);


                    getContext().startActivity(
                            intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A plain view in the top-left corner whose height comes from R.dimen.base_space0 and whose
     * width is a percentage of the layout width. Example: on a 1080 px wide layout, progress 50
     * gives a width of 1080*50/100 = 540 px.
     */
    public class MOLProgressBar {

        private View progressbar;
        private LayoutParams rlp;
        private int height = 2;
        /**
         * Acts as a token between dismiss and show. dismiss sets it to 100 and hides the strip
         * only if it is still 100 after 400 ms; a show or a later nonzero progress in between
         * changes it and keeps the strip visible.
         */
        private int per;

        public MOLProgressBar() {
            height = (int) getResources().getDimension(R.dimen.base_space0);
            rlp = new LayoutParams(height, height);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            progressbar = new View(getContext());
            progressbar.setBackgroundColor(0x660000ff);
            addView(progressbar, rlp);
        }

        public void updatePer(int per) {
            // Progress 0 leaves the width and visibility unchanged.
            if (per > 0) {
                this.per = per;
                int w = getWidth();
                rlp.width = (w * per / 100);
                if (progressbar.getVisibility() != View.VISIBLE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setLayoutParams(rlp);
            }
        }

        public void show() {
            per = 10;
            rlp.width = height;
            progressbar.setLayoutParams(rlp);
            progressbar.setVisibility(View.VISIBLE);
        }

        public void dismiss() {
            per = 100;
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (per == 100) {
                        progressbar.setVisibility(View.INVISIBLE);
                    }
                }
            }, 400);
        }
    }
}
