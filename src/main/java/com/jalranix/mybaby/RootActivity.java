/*
 * Base for the app's activities. It adds logging and toast helpers, toolbar setup with a back
 * arrow, a main-looper handler for posting work, and an app-wide exit flag. Subclasses get their
 * views bound and initAfterViews called inside setContentView, so view setup belongs in that hook
 * and not after the call.
 */
package com.jalranix.mybaby;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.tool.utils.LogUtil;
import com.tool.utils.SYSTools;

/** 所有 Activity 的基类 */
public abstract class RootActivity extends AppCompatActivity {

    /** exitApp() 后为 true, 新页面打开时复位 */
    public static boolean ExitTag = false;

    private Handler mHandler;

    public void printf(String info) {
        LogUtil.e(getClass(), info);
    }

    public void printToast(String text) {
        SYSTools.showInfoBox(text, this);
    }

    public RootActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each newly created activity resets the flag that exitApp sets.
        ExitTag = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes before initAfterViews so the hook can use the annotated view fields.
        ButterKnife.bind(this);
        initAfterViews();
    }

    abstract void initAfterViews();

    /** Toolbar 作为 ActionBar: 标题 + 返回箭头 */
    public void setCommonToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first, or getSupportActionBar has no toolbar to configure.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes only this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initHandler() {
        if (mHandler == null) {
            // Created lazily on the main looper, so every posted runnable runs on the UI thread.
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public void postRunnable(Runnable runnable) {
        postRunnable(runnable, 0);
    }

    public void postRunnable(Runnable runnable, long delayMillis) {
        initHandler();
        mHandler.postDelayed(runnable, delayMillis);
    }

    /** 退出应用: 关闭本任务中所有页面 */
    public void exitApp() {
        ExitTag = true;
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops all pending runnables so none of them runs after the screen is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
