/*
 * Lets the user pick and crop a picture, show it in photoIv, and then confirm it. photo_iv opens
 * the picker and keeps the chosen bitmap. upload_tv checks that a bitmap was chosen, then shows a
 * confirmation and closes the screen.
 */
package com.jalranix.mybaby;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;

public class ZhuankaModifyActivity extends RootActivity {
	@BindView(R.id.right_tv)
	TextView rightTv;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.notify_tv)
	TextView notifyTv;
	@BindView(R.id.photo_iv)
	ImageView photoIv;
	@BindView(R.id.upload_tv)
	TextView uploadTv;
	@BindView(R.id.scroll_ll)
	LinearLayout scrollLl;
	@BindView(R.id.scroll_view)
	ScrollView scrollView;

	/**
	 * Stays null until the picker returns a bitmap; a cancel leaves any earlier choice in place.
	 */
	private Bitmap uploadBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanka_modify);
	}

	@Override void initAfterViews() {
		printf("AfterViews");
		setCommonToolbar(toolbar,"我要纠错");
		refreshPage();
	}


	public void refreshPage() {

	}

	@OnClick(R.id.photo_iv) void photo_iv() {
		PicSelectActivity.selectPic(getActivity(), PicSelectActivity.PicType.BigPic_Clip, new PicSelectActivity.PicSelectListener() {
			@Override public void onSelect(Bitmap bitmap) {
				photoIv.setImageBitmap(bitmap);
				uploadBitmap=bitmap;
			}

			@Override public void onCancel() {

			}
		});
	}

	@OnClick(R.id.upload_tv) void upload_tv() {
		// Without a chosen bitmap the screen stays open and only shows a prompt, so the user can
		// pick a picture and tap again.
		if (uploadBitmap != null) {
			SYSTools.showInfoBox("图片上传成功!",getActivity());
			finish();
		} else {
			SYSTools.showInfoBox("请先选择图片!",getActivity());
		}
	}

}
