/*
 * Settings screen of the app. Once the layout is set, initAfterViews titles the toolbar and
 * refreshPage fills six list items and registers the activity as their click listener. Clicks come
 * back through onClick. There, the update item starts an update check through AppUpdateDT, and if
 * no update is found an info box says the app is already current.
 */
package com.jalranix.mybaby;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.tool.utils.SYSTools;
import com.jalranix.mybaby.data.AppUpdateDT;
import com.jalranix.mybaby.ui.BaseListItem;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;

public class SettingActivity extends RootActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mes_bli)
    BaseListItem mesBli;
    @BindView(R.id.feedback_bli)
    BaseListItem feedbackBli;
    @BindView(R.id.uer_term_bli)
    BaseListItem uerTermBli;
    @BindView(R.id.about_bli)
    BaseListItem aboutBli;
    @BindView(R.id.clear_cache_bli)
    BaseListItem clearCacheBli;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.update_bli)
    BaseListItem updateBli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    /**
     * This method reads toolbar and, through refreshPage, the list items, so the binding must have
     * run before it is called.
     */
    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "设置");
        refreshPage();
    }

    /**
     * Each item gets a label, a second text and two drawables. Only the message item has a
     * non-empty second text, and the update and clear-cache items share the same icon.
     */
    public void refreshPage() {
        mesBli.refreshContent("消息设置", "开启推送", R.drawable.uc_bbs, R.drawable.arrow_d);
        feedbackBli.refreshContent("意见反馈", "", R.drawable.uc_mes, R.drawable.arrow_d);
        uerTermBli.refreshContent("用户条款", "", R.drawable.uc_account, R.drawable.arrow_d);
        aboutBli.refreshContent("关于我们", "", R.drawable.uc_inquery, R.drawable.arrow_d);
        clearCacheBli.refreshContent("清空缓存", "", R.drawable.uc_setting, R.drawable.arrow_d);
        updateBli.refreshContent("版本更新", "", R.drawable.uc_setting, R.drawable.arrow_d);
        // All six items share this activity as their listener, so onClick tells them apart by
        // comparing references.
        mesBli.setOnClickListener(this);
        feedbackBli.setOnClickListener(this);
        uerTermBli.setOnClickListener(this);
        aboutBli.setOnClickListener(this);
        clearCacheBli.setOnClickListener(this);
        updateBli.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the update item is matched. A click on any other item passes through without
        // effect.
        if (v == updateBli) {
            AppUpdateDT.checkUpdate(this, new UpdateCheckCB() {
                @Override
                public void hasUpdate(Update update) {

                }

                @Override
                public void noUpdate() {
                    // This message is shown only when the check reports that no newer version
                    // exists.
                    SYSTools.showInfoBox("已是最新版本", getActivity());
                }

                @Override
                public void onCheckError(int code, String error) {

                }

                @Override
                public void onUserCancel() {

                }
            });
        }
    }
}
