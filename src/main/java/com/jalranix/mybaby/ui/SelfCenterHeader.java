/*
 * A profile header view that shows a user entity's nickname, a line joining a location label and a
 * pregnancy or age status, and the avatar when an image URL is present; tapping it opens the
 * self-info screen. A null entity leaves the header as it was.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.StrFormatUtil;
import com.tool.utils.Utils;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.SelfInfoActivity;
import com.jalranix.mybaby.data.UserLoginDT;

public class SelfCenterHeader extends BaseView {
    @BindView(R.id.user_header)
    HeaderRounded userHeader;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.fans_tv)
    TextView fansTv;
    @BindView(R.id.follows_tv)
    TextView followsTv;
    @BindView(R.id.score_tv)
    TextView scoreTv;

    public SelfCenterHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.app_bg);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.self_center_header;
    }

    @Override
    public void initAfterViews() {

    }

    public void refreshContent(UserLoginDT.UserLoginEntity entity) {
        if (entity == null) return;
        nameTv.setText(entity.nickname);
        String localStr;
        String birthday;
        // Only local == 1 gets the first label; every other value, including 0, falls back to the
        // second.
        if (entity.local == 1) {
            localStr = "南京";
        } else {
            localStr = "其他";
        }
        if (entity.conceiveState == UserLoginDT.Status_BeiYun) {//备孕中
            birthday = "备孕中";
        } else if (entity.conceiveState == UserLoginDT.Status_HuaiYun) {//怀孕中
            birthday = StrFormatUtil.getHuaiYunStr(entity.stateStartDate);
        } else {
            birthday = StrFormatUtil.getAgeString(entity.stateStartDate);
        }
        // The two parts are joined with two spaces, location first.
        emailTv.setText(String.format("%s  %s", localStr, birthday));
        // An empty or missing URL keeps whatever avatar the header already shows.
        if (Utils.isNotEmpty(entity.imageurl))
            userHeader.refreshContent(entity.imageurl);
    }

    @OnClick(R.id.root_ll)
    void root_ll() {
        // The intent carries no extras.
        getContext().startActivity(new Intent(getContext(), SelfInfoActivity.class));
    }
}
