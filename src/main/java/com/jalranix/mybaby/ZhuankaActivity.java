/*
 * Shows a fixed summary of profile and appointment values as labelled list rows. From here the
 * user can open the progress screen, or long-press one row to open the correction screen. Views
 * are bound from activity_zhuanka. initAfterViews then sets the toolbar title and calls
 * refreshPage to fill the rows.
 */
package com.jalranix.mybaby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.BaseListItem;

public class ZhuankaActivity extends RootActivity {
	@BindView(R.id.right_tv)
	TextView rightTv;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.notify_tv)
	TextView notifyTv;
	@BindView(R.id.base_info_tv)
	TextView baseInfoTv;
	@BindView(R.id.base1_bli)
	BaseListItem base1Bli;
	@BindView(R.id.base2_bli)
	BaseListItem base2Bli;
	@BindView(R.id.base3_bli)
	BaseListItem base3Bli;
	@BindView(R.id.base4_bli)
	BaseListItem base4Bli;
	@BindView(R.id.base5_bli)
	BaseListItem base5Bli;
	@BindView(R.id.days_tit_tv)
	TextView daysTitTv;
	@BindView(R.id.other1_bli)
	BaseListItem other1Bli;
	@BindView(R.id.other2_bli)
	BaseListItem other2Bli;
	@BindView(R.id.other3_bli)
	BaseListItem other3Bli;
	@BindView(R.id.other4_bli)
	BaseListItem other4Bli;
	@BindView(R.id.other5_bli)
	BaseListItem other5Bli;
	@BindView(R.id.other6_bli)
	BaseListItem other6Bli;
	@BindView(R.id.other7_bli)
	BaseListItem other7Bli;
	@BindView(R.id.file_tv)
	TextView fileTv;
	@BindView(R.id.zhuanka_tv)
	TextView zhuankaTv;
	@BindView(R.id.scroll_ll)
	LinearLayout scrollLl;
	@BindView(R.id.scroll_view)
	ScrollView scrollView;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanka);
	}


	@Override void initAfterViews() {
		printf("AfterViews");
		setCommonToolbar(toolbar,"预约转卡");
		refreshPage();
	}


	/**
	 * Every row except the first gets a literal value; only the name comes from UserInfo for the
	 * current activity. Calling this again sets the same texts and replaces the long-click
	 * listener rather than adding a second one.
	 */
	public void refreshPage() {
		base1Bli.refreshContent("姓名",UserInfo.getUserName(getActivity()),0,0);
		base2Bli.refreshContent("身份证号","000000000000000000",0,0);
		base3Bli.refreshContent("生育险","南京市医保",0,0);
		base4Bli.refreshContent("联系方式","10000000000/10000000001",0,0);
		base5Bli.refreshContent("生育史","人流1次,破腹产1次",0,0);
		other1Bli.refreshContent("医保卡号","00000000000",0,0);
		other2Bli.refreshContent("是否预约三位","是",0,0);
		other3Bli.refreshContent("选择医院","市妇幼",0,0);
		other4Bli.refreshContent("选择时间","2016/03/18",0,0);
		other5Bli.refreshContent("建卡医院","宣武区社区医院",0,0);
		other6Bli.refreshContent("末次月经","2015/12/08",0,0);
		other7Bli.refreshContent("当前孕周","20周",0,0);

		other6Bli.setOnLongClickListener(new View.OnLongClickListener() {
			@Override public boolean onLongClick(View v) {
				startActivity(new Intent(getActivity(),ZhuankaModifyActivity.class));
				// Returning true consumes the long press, so the row does not also receive an
				// ordinary click.
				return true;
			}
		});
	}

	/**
	 * The checking screen is started without a type extra, so it shows its pending-review text.
	 * finish removes this screen, so Back from there does not return here.
	 */
	@OnClick(R.id.zhuanka_tv) void zhuanka_tv() {
		startActivity(new Intent(getActivity(),ZhuankaCheckingActivity.class));
		finish();
	}

}
