/*
 * Shows one of two fixed status messages, chosen by the type extra the screen was started with.
 * onCreate reads the extra before setting the layout, and refreshPage, called from initAfterViews,
 * picks the message.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

public class ZhuankaCheckingActivity extends RootActivity {
	@BindView(R.id.right_tv)
	TextView rightTv;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.photo_iv)
	ImageView photoIv;
	@BindView(R.id.upload_tv)
	TextView uploadTv;
	@BindView(R.id.scroll_ll)
	LinearLayout scrollLl;
	@BindView(R.id.scroll_view)
	ScrollView scrollView;

	/**
	 * Null when the starting Intent has no type extra, as when ZhuankaActivity opens this screen.
	 */
	private String launchType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		launchType = getIntent().getStringExtra("type");
		setContentView(R.layout.activity_zhuanka_checking);
	}

	/**
	 * Starts this screen with a type extra, which onCreate reads back into launchType.
	 */
	public static void startZhuankaCheckingActivity(Context context, String type) {
		Intent startIntent = new Intent(context, ZhuankaCheckingActivity.class);
		startIntent.putExtra("type", type);
		context.startActivity(startIntent);
	}

	@Override void initAfterViews() {
		printf("AfterViews");
		setCommonToolbar(toolbar,"转卡进度");
		refreshPage();
	}


	public void refreshPage() {
		// Calling equals on the literal keeps a null launchType on the else branch instead of
		// throwing. The match is exact and case-sensitive, so only "success" selects the first
		// message.
		if ("success".equals(launchType)) {
			uploadTv.setText("预约成功,请在在20-24周期间来院转卡!");
		} else {
			uploadTv.setText("材料已提交,医院将尽快审核.如果预约成功,医院将以短信的形式通知孕妇在20-24周期间来院转卡!");
		}
	}

}
