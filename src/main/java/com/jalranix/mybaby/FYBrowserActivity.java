/*
 * Hosts an FYBrowserRL web view and hands its JSON result back to the caller. startFYBrowser puts
 * the URL, title and toolbar flag in the intent and stores the caller's listener in a static
 * field, since a listener cannot go through an intent. When the browser reports back,
 * delegateListener finishes this activity and forwards the JSON string to that static listener,
 * which is cleared once the activity is destroyed while finishing.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.ui.FYBrowserRL;

//FYBrowser进行处理之后返回json数据,这个界面负责界面的显示
public class FYBrowserActivity extends RootActivity {
    private static final String KEY_VISIT_URL = "visit_url";
    private static final String KEY_Title = "page_tit";
    private static final String KEY_Toolbar_Show = "toolbar_show";
    /**
     * onCreate always overwrites this from the intent extra, so the initializer is not what gets
     * loaded.
     */
    private String visitUrl = "http://m.baidu.com";
    private String title = "";//一般不显示
    private boolean toolbarShow = false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.fy_browser)
    FYBrowserRL fyBrowser;
    @BindView(R.id.tit_ll)
    FrameLayout titLl;

    /**
     * One static slot shared by all launches: each startFYBrowser call replaces the previous
     * listener.
     */
    private static FYBrowserRL.BrowserBackListener browserBackListener;//静态分享


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        visitUrl = getIntent().getStringExtra(KEY_VISIT_URL);
        title = getIntent().getStringExtra(KEY_Title);
        toolbarShow = getIntent().getBooleanExtra(KEY_Toolbar_Show, false);
        setContentView(R.layout.activity_browser);
    }


    @Override
    void initAfterViews() {
        // With the toolbar off, the whole title container is hidden instead of only left
        // unconfigured.
        if(toolbarShow){
            setCommonToolbar(toolbar,title);
        }else{
            titLl.setVisibility(View.GONE);
        }

        // The back listener is attached before the browser is initialised with the URL.
        fyBrowser.setBrowserBackListener(delegateListener);
        fyBrowser.initDouboBrowser(visitUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only defers to the superclass.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when the activity is really finishing, not on a configuration-change
        // recreation, so a recreated instance can still forward its result.
        if (isFinishing()) {
            browserBackListener = null;
        }
    }


    /**
     * Finishes first, then logs and hands the JSON to the caller's listener if one is still set.
     */
    private FYBrowserRL.BrowserBackListener delegateListener = new FYBrowserRL.BrowserBackListener() {
        @Override
        public void onBrowserBack(String jsonStr) {
            finish();
            printf("doBack="+jsonStr);
            if(browserBackListener!=null){
                browserBackListener.onBrowserBack(jsonStr);
            }
        }
    };



    public static void startFYBrowser(Context context,String visitUrl, String tit, boolean toolbarShow,FYBrowserRL.BrowserBackListener browserBackListener) {
        Intent intent = new Intent(context, FYBrowserActivity.class);
        intent.putExtra(KEY_VISIT_URL, visitUrl);
        intent.putExtra(KEY_Title, tit);
        intent.putExtra(KEY_Toolbar_Show, toolbarShow);
        // Stored statically before the start, so the new activity's delegate can reach it.
        FYBrowserActivity.browserBackListener = browserBackListener;//设置静态变量
        context.startActivity(intent);
    }

    public static void startFYBrowser(Context context,String visitUrl, FYBrowserRL.BrowserBackListener browserBackListener) {
        // Shortcut with an empty title and the toolbar hidden.
        startFYBrowser(context,visitUrl,"",false,browserBackListener);
    }
}
