/*
 * Drives the user-centre screen. It shows either a login/register panel or a scrolling list of
 * account entries, depending on whether UserInfo reports a logged-in user, and routes taps on
 * those entries to other screens. initAfterViews calls updatePage, which runs refreshSettings only
 * while the bound views exist. refreshSettings switches the two panels and registers this fragment
 * as the click listener. Logging out, or a successful login, calls refreshSettings again so the
 * screen follows the session state.
 */
package com.jalranix.mybaby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.utils.SYSTools;
import com.jalranix.mybaby.AppointMyOrderListActivity;
import com.jalranix.mybaby.BBSListActivity;
import com.jalranix.mybaby.InquiryListActivity;
import com.jalranix.mybaby.LoginActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.RegisterActivity;
import com.jalranix.mybaby.SelfInfoActivity;
import com.jalranix.mybaby.SettingActivity;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.dia.BaseDialog;
import com.jalranix.mybaby.dia.CommonDiaDialog;
import com.jalranix.mybaby.dia.DialogButtonListener;
import com.jalranix.mybaby.ui.BaseListItem;
import com.jalranix.mybaby.ui.SelfCenterHeader;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

/**
 * Acts as its own click listener for every tappable view, so one onClick handles all of them by
 * comparing view identity.
 */
public class SelfCenterFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    /**
     * Panel shown only when logged out. The binding sets and clears every field together, so a
     * null here means no bound views are available.
     */
    @BindView(R.id.login_ll)
    LinearLayout loginLl;
    /**
     * Holds the header and all list rows. It is visible exactly when loginLl is hidden, and the
     * other way round.
     */
    @BindView(R.id.refresh_mrl)
    ScrollView refreshMrl;
    @BindView(R.id.header)
    SelfCenterHeader header;
    @BindView(R.id.base_info_bli)
    BaseListItem baseInfoBli;
    @BindView(R.id.message_bli)
    BaseListItem messageBli;
    @BindView(R.id.my_appoint_bli)
    BaseListItem myAppointBli;
    @BindView(R.id.inquiry_bli)
    BaseListItem inquiryBli;
    @BindView(R.id.bbs_bli)
    BaseListItem bbsBli;
    @BindView(R.id.favor_bli)
    BaseListItem favorBli;
    @BindView(R.id.setting_bli)
    BaseListItem settingBli;
    @BindView(R.id.logout_tv)
    TextView logoutTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void updatePage() {
        if (loginLl != null) {
            refreshSettings();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_self_center;
    }

    @Override
    public void initAfterViews() {
        printf("initAfterViews");
        updatePage();
    }

    /**
     * Rebuilds the screen from the current login state. It is safe to call repeatedly, because
     * each call re-applies visibility, row content and listeners from scratch.
     */
    private void refreshSettings() {
        if (UserInfo.getIsLogin(getContext())) {
            loginLl.setVisibility(View.GONE);
            refreshMrl.setVisibility(View.VISIBLE);
            // Row content is only filled in the logged-in branch, because the rows are hidden
            // otherwise.
            baseInfoBli.refreshContent("个人信息", "", R.drawable.uc_account, R.drawable.arrow_d);
            messageBli.refreshContent("我的消息", "1", R.drawable.uc_mes, R.drawable.arrow_d);
            // The message row alone gets a second value of "1" and the rounded background from
            // makeConRoundBg.
            messageBli.makeConRoundBg();
            myAppointBli.refreshContent("我的预约", "", R.drawable.uc_appoint, R.drawable.arrow_d);
            inquiryBli.refreshContent("我的问题", "", R.drawable.uc_inquery, R.drawable.arrow_d);
            bbsBli.refreshContent("我参与的帖子", "", R.drawable.uc_bbs, R.drawable.arrow_d);
            favorBli.refreshContent("我的收藏", "", R.drawable.uc_fav, R.drawable.arrow_d);
            settingBli.refreshContent("设置", "", R.drawable.uc_setting, R.drawable.arrow_d);
            // The header shows the stored user's loginDT and is refreshed together with the rows.
            UserInfo ui = UserInfo.getUserInfo(getContext());
            header.refreshContent(ui.loginDT);
        } else {
            loginLl.setVisibility(View.VISIBLE);
            refreshMrl.setVisibility(View.GONE);
        }
        // Listeners are set in both branches, so the login and register texts respond while logged
        // out. Repeating setOnClickListener on each refresh just replaces the same listener.
        baseInfoBli.setOnClickListener(this);
        messageBli.setOnClickListener(this);
        myAppointBli.setOnClickListener(this);
        inquiryBli.setOnClickListener(this);
        bbsBli.setOnClickListener(this);
        favorBli.setOnClickListener(this);
        settingBli.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == baseInfoBli) {
            startActivity(new Intent(getContext(), SelfInfoActivity.class));
        } else if (v == messageBli) {
            // The message and favourites rows only show a notice box and open no screen.
            SYSTools.showInfoBox("即将开通,敬请期待!!", getContext());
        } else if (v == favorBli) {
            SYSTools.showInfoBox("即将开通,敬请期待!!", getContext());
        } else if (v == myAppointBli) {
            // Passes null as the second argument to the appointment list starter.
            AppointMyOrderListActivity.startAppointResultListActivity(getActivity(), null);
        } else if (v == inquiryBli) {
            InquiryListActivity.startActivity(APIType.MineInquiryList, getContext());
        } else if (v == bbsBli) {
            BBSListActivity.startActivity(APIType.MyBBSList, getActivity());
        } else if (v == settingBli) {
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (v == logoutTv) {
            // Logs out, then refreshes at once so the login panel replaces the list without
            // waiting for the next updatePage.
            UserInfo.getUserInfo(getContext()).logout(getContext());
            refreshSettings();
        } else if (v == registerTv) {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            startActivity(intent);
        } else if (v == loginTv) {
            // The user object is fetched first because the login attempt starts with its
            // autoLogin.
            UserInfo ui = UserInfo.getUserInfo(getContext());
            // A single listener serves both the automatic login and the fallback LoginActivity, so
            // either path refreshes the screen on success.
            PageLoader.LoginListener loginListener = new PageLoader.LoginListener() {
                @Override
                public void onLoginSuccess() {
                    refreshSettings();
                }

                @Override
                public void onLoginFailed() {
                    // When login fails, a dialog offers a retry. Its OK button opens LoginActivity
                    // with a separate listener that refreshes only on success, while failure and
                    // cancel do nothing.
                    new CommonDiaDialog(getActivity(), false).setDiaTit("提示").setDiaCon("自动登录失败,请重新登录!").setOkLab("重新登录")
                            .setCancelLab("取消").setOkListener(new DialogButtonListener() {
                        @Override
                        public boolean onClickListener(final BaseDialog dialog, final View view) {
                            LoginActivity.startActivity(getActivity(), new PageLoader.LoginListener() {
                                @Override
                                public void onLoginSuccess() {
                                    refreshSettings();
                                }

                                @Override
                                public void onLoginFailed() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            }, false);
                            return false;
                        }
                    }).show();
                }

                @Override
                public void onCancel() {

                }
            };
            // Tries autoLogin first and opens LoginActivity with the same listener only when that
            // call returns false.
            if (!ui.autoLogin(getContext(), loginListener, false)) {
                LoginActivity.startActivity(getActivity(), loginListener, false);
            }
        }
    }
}
