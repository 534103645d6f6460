/*
 * Collects a question's text, up to three photos, a category and an optional coin reward, then
 * submits it. On the send tap, right_tv checks the text and the category, then uploads photos one
 * at a time through a chain of callbacks (photo 1, then 2, then 3). Each callback stores its
 * result in a picUploadDT field before starting the next upload or calling postInquiry.
 * postInquiry puts whatever image ids were stored, the reward and the category into one request,
 * and closes the screen on success. The category list is fetched over the network when the views
 * are set up, and the reward is picked from a popup.
 */
package com.jalranix.mybaby;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InputDT;
import com.jalranix.mybaby.data.InputTP;
import com.jalranix.mybaby.data.InquirySortDT;
import com.jalranix.mybaby.data.PicUploadDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.BaseListItem;
import com.jalranix.mybaby.ui.CommonCheckBox;
import com.jalranix.mybaby.ui.OnRefreshListener;
import com.jalranix.mybaby.ui.PopupSelector;
import com.jalranix.mybaby.ui.UploadImage;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class InquiryCreateActivity extends RootActivity {
	@BindView(R.id.right_tv)
	TextView		rightTv;
	@BindView(R.id.toolbar)
	Toolbar			toolbar;
	@BindView(R.id.text_account_tv)
	TextView		textAccountTv;
	@BindView(R.id.content_et)
	EditText		contentEt;
	@BindView(R.id.photo1_iv)
	UploadImage		photo1Iv;
	@BindView(R.id.photo2_iv)
	UploadImage		photo2Iv;
	@BindView(R.id.photo3_iv)
	UploadImage		photo3Iv;
	@BindView(R.id.photo_ll)
	LinearLayout	photoLl;
	@BindView(R.id.common_checkbox)
	CommonCheckBox	commonCheckbox;
	@BindView(R.id.reward_item)
	BaseListItem	rewardItem;
	@BindView(R.id.sort_item)
	BaseListItem	sortItem;
	@BindView(R.id.content_ll)
	LinearLayout	contentLl;

	/**
	 * Reward labels, built the first time the popup opens; position i must match the coin amount
	 * that postInquiry maps from rewardIndex.
	 */
	private ArrayList<String>	rewardList;
	/**
	 * Chosen reward position, 0 by default (the first entry, which is sent as 0 coins).
	 */
	private int					rewardIndex;

	private InquirySortDT	inquirySortDT;

	/**
	 * Results of each photo upload; a slot that was not uploaded stays null, and postInquiry sends
	 * only the non-null ones.
	 */
	private PicUploadDT	picUploadDT1;
	private PicUploadDT	picUploadDT2;
	private PicUploadDT	picUploadDT3;
	/**
	 * Text captured at tap time; postInquiry may run later from an upload callback, so it reads
	 * this field rather than the edit box.
	 */
	private String		contentStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_inquiry);
	}

	@Override
	void initAfterViews() {
		printf("AfterViews");
		setCommonToolbar(toolbar, "提问");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sortItem.refreshContent("问题类型", "无", 0, R.drawable.arrow_d);
		rewardItem.refreshContent("悬赏提问", "无", 0, R.drawable.arrow_d);

		commonCheckbox.refreshContent("仅医生可以浏览图片",
				R.drawable.select_on, R.drawable.select_off, false);
		commonCheckbox.setVisibility(View.GONE);
		photo1Iv.setOnUploadImageChangeListener(new UploadImage.OnUploadImageChangeListener() {

			@Override
			public void onSelect(Bitmap newBitmap) {
				commonCheckbox.setVisibility(View.VISIBLE);
			}

			@Override
			public void onDelete() {}
		});
		photo1Iv.setNextPhoto(photo2Iv);
		photo2Iv.setNextPhoto(photo3Iv);
		photo2Iv.setPrePhoto(photo1Iv);
		photo3Iv.setPrePhoto(photo2Iv);
		photo1Iv.refreshContent("1");
		photo2Iv.refreshContent("1");
		photo3Iv.refreshContent("1");
		initMaxInput();
		sort_item();
	}

	private void initMaxInput() {
		contentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// The counter appears only from 300 characters on; e.g. 450 characters shows
				// "450/1000" and 299 hides it. INVISIBLE keeps its space in the layout.
				if (!TextUtils.isEmpty(s) && s.length() >= 300) {
					textAccountTv.setVisibility(View.VISIBLE);
					textAccountTv.setText(String.format("%d/%d", s.length(), 1000));
				}
				else {
					textAccountTv.setVisibility(View.INVISIBLE);
				}
			}
		});
		// Hard cap that matches the counter's denominator; typing or pasting past 1000 characters
		// is cut off.
		contentEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1000)});
	}

	@OnClick(R.id.right_tv)
	void right_tv() {
		contentStr = contentEt.getText().toString();
		if (TextUtils.isEmpty(contentStr)) {
			printToast("请输入帖子内容!");
			return;
		}
		if (sortItem.isNoneSelect()) {
			printToast("请选择问题类型!");
			return;
		}
		if (uploadPhoto1()) {
			return;
		}
		postInquiry();
	}

	/**
	 * Returns uploadFace's result, which right_tv reads as "a callback will follow". A good
	 * response stores the result and moves on to photo 2, posting directly if photo 2 has nothing
	 * to upload; an error response ends the chain without posting.
	 */
	private boolean uploadPhoto1() {
		return photo1Iv.uploadFace(new PageLoader.PageLoadListener() {

			@Override
			public void networkCallback(int errorCode, BaseDT resp) {
				if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
					picUploadDT1 = (PicUploadDT) resp;
					printf("图片1上传成功");
					if (!uploadPhoto2()) {
						postInquiry();
					}
				}
			}
		});
	}

	/**
	 * Same step for the second slot, reached only after photo 1 succeeded; if photo 3 has nothing
	 * to upload, it posts directly.
	 */
	private boolean uploadPhoto2() {
		return photo2Iv.uploadFace(new PageLoader.PageLoadListener() {

			@Override
			public void networkCallback(int errorCode, BaseDT resp) {
				if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
					picUploadDT2 = (PicUploadDT) resp;
					printf("图片2上传成功");
					if (!uploadPhoto3()) {
						postInquiry();
					}
				}
			}
		});
	}

	/**
	 * Last step: there is no further slot, so a good response goes straight to postInquiry.
	 */
	private boolean uploadPhoto3() {
		return photo3Iv.uploadFace(new PageLoader.PageLoadListener() {

			@Override
			public void networkCallback(int errorCode, BaseDT resp) {
				if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
					picUploadDT3 = (PicUploadDT) resp;
					printf("图片3上传成功");
					postInquiry();
				}
			}
		});
	}

	private void postInquiry() {
		// Image ids keep slot order and skip empty slots; e.g. photos only in slots 1 and 3 give
		// [id1, id3].
		ArrayList<String> imgUrlsList = new ArrayList<String>();
		if (picUploadDT1 != null) {
			imgUrlsList.add(picUploadDT1.imageId);
		}
		if (picUploadDT2 != null) {
			imgUrlsList.add(picUploadDT2.imageId);
		}
		if (picUploadDT3 != null) {
			imgUrlsList.add(picUploadDT3.imageId);
		}
		// Reward position maps 0→0, 1→20, 2→50 and anything else→100 coins, matching rewardList.
		// The privacy flag is 1 only when the checkbox is both shown and checked, so a hidden but
		// checked box still sends 0.
		HashMap<String, String> map = APIManager.getCreateInquiryMap(contentStr,
				rewardIndex == 0 ? 0 : rewardIndex == 1 ? 20 : rewardIndex == 2 ? 50 : 100,
				UserInfo.getUserID(getActivity()), UserInfo.getUserToken(getActivity()), imgUrlsList,
				commonCheckbox.getVisibility() == View.VISIBLE && commonCheckbox.isChecked() ? 1 : 0);
		// Adds the selected category from sortItem, which sort_item set up with
		// RequestKeys.ask_doctor_type.
		sortItem.addContentToMap(map);
		new PageLoader(getActivity(), APIType.CreateInquiry, map, BaseDT.class,
				new PageLoader.PageLoadListener() {

					@Override
					public void networkCallback(int errorCode, BaseDT resp) {
						if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
							printToast("恭喜你,帖子发送成功!!!");
							HomeActivity.needRefresh = true;
							finish();
						}
						else {
							printToast("帖子发送失败,请重试!");
						}
					}
				}).startLoad();
	}

	/**
	 * Fetches categories only while inquirySortDT is null; a null response leaves inquirySortDT
	 * null and sortItem unchanged.
	 */
	void sort_item() {
		if (inquirySortDT == null) {
			InquirySortDT.loadInquirySort(getActivity(), new PageLoader.PageLoadListener() {

				@Override
				public void networkCallback(int errorCode, BaseDT resp) {
					if (resp != null) {
						inquirySortDT = (InquirySortDT) resp;
						// Builds a select input from the loaded keys and labels.
						sortItem.refreshContent(new InputDT(InputTP.ISelect, "问题类型", APIManager.RequestKeys.ask_doctor_type)
								.selKeys(inquirySortDT.getKeys()).selValues(inquirySortDT.getLabs()).selNone(),
								new OnRefreshListener() {

									@Override
									public boolean onRefreshListener(BaseDT postData) {
										return false;
									}
								});
					}
				}
			});
		}
	}

	@OnClick(R.id.reward_item)
	void reward_item() {
		PopupSelector popupSelector = (PopupSelector) new PopupSelector(getActivity(), null).build();
		if (rewardList == null) {
			rewardList = new ArrayList<>();
			rewardList.add("无");
			rewardList.add("20金币");
			rewardList.add("50金币");
			rewardList.add("100金币");
		}
		popupSelector.refreshTitle("悬赏提问");
		popupSelector.refreshContent(rewardList, rewardIndex, R.drawable.select_on, R.drawable.select_off);
		popupSelector.setSelectListener(new PopupSelector.SelectListener() {

			@Override
			public void onResult(boolean cancel, int index) {
				if (!cancel) {
					rewardIndex = index;
					rewardItem.refreshContent("悬赏提问", rewardList.get(index), 0, R.drawable.arrow_d);
				}
			}

			@Override
			public void onMultiResult(boolean cancel, String selectValues) {}
		});
		popupSelector.showPopupWindow(rewardItem);
		popupSelector.setBgAlpha(0.5f, InquiryCreateActivity.this);
	}

	@OnClick(R.id.photo_ll)
	void photo_ll() {
		SYSTools.closeInputPad(contentEt);
	}
}
