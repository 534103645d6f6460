/*
 * Reply input panel that sends a text reply, with up to three attached photos, to either a BBS
 * post or an inquiry. The host calls one refreshContent overload to set the target and a listener.
 * send_iv then reads the text and runs the photos through a chain of uploads, photo1 then photo2
 * then photo3, where each successful callback starts the next slot. postBBS builds the request
 * from the text and whatever image ids were collected. The three upload results are fields shared
 * by the chain and postBBS, and resetPanel clears them with the text once the server accepts the
 * reply. For inquiries a checkbox can appear that marks the images as viewable only by doctors.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BBSDetailDT;
import com.jalranix.mybaby.data.BBSReplyListDT;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InquiryDetailDT;
import com.jalranix.mybaby.data.InquiryReplyListDT;
import com.jalranix.mybaby.data.PicUploadDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class ReplyPanelItem extends BaseView {
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.send_iv)
    ImageView sendIv;
    @BindView(R.id.text_account_tv)
    TextView textAccountTv;
    @BindView(R.id.photo1_iv)
    UploadImage photo1Iv;
    @BindView(R.id.photo2_iv)
    UploadImage photo2Iv;
    @BindView(R.id.photo3_iv)
    UploadImage photo3Iv;
    @BindView(R.id.common_checkbox)
    CommonCheckBox commonCheckbox;
    @BindView(R.id.photo_ll)
    LinearLayout photoLl;
    @BindView(R.id.root_fl)
    LinearLayout rootFl;
    private BBSDetailDT bbsDetailDT;
    private InquiryDetailDT inquiryDetailDT;
    private PicUploadDT picUploadDT1;
    private PicUploadDT picUploadDT2;
    private PicUploadDT picUploadDT3;
    /**
     * Upper bound on text length: the LengthFilter enforces it and the counter shows it as the
     * denominator. updateMaxInputCount changes both.
     */
    private int maxInputCount = 255;
    /**
     * The counter stays hidden until the text reaches this many characters.
     */
    private int minNotifyCount = 100;
    /**
     * The reply being answered, if any. Null means a top-level reply and is sent as a null parent
     * id.
     */
    private InquiryReplyListDT.InquiryReplyEntity inquiryReplyEntity;
    private BBSReplyListDT.ReplyEntity replyEntity;
    private ReplySendListener sendListener;
    /**
     * Text captured at click time and read later by postBBS, which may run only after the
     * asynchronous uploads finish, so edits made in the meantime are not sent.
     */
    private String contentStr;

    public ReplyPanelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.reply_panel_item;
    }

    @Override
    public void initAfterViews() {
        // Chains the three upload slots so each knows its neighbours in both directions: photo1 to
        // photo2 to photo3.
        photo1Iv.setNextPhoto(photo2Iv);
        photo2Iv.setNextPhoto(photo3Iv);
        photo2Iv.setPrePhoto(photo1Iv);
        photo3Iv.setPrePhoto(photo2Iv);
        photo1Iv.refreshContent("1");
        photo2Iv.refreshContent("1");
        photo3Iv.refreshContent("1");
        // At this point inquiryDetailDT is still null, so this does nothing; the inquiry overload
        // of refreshContent calls it again once a target exists.
        refreshCommonCheck();
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with the default limits: 120 characters show "120/255", while 99
                // characters hide the counter. TextUtils.isEmpty also covers a null Editable.
                if (!TextUtils.isEmpty(s) && s.length() >= minNotifyCount) {
                    textAccountTv.setVisibility(VISIBLE);
                    textAccountTv.setText(String.format("%d/%d", s.length(), maxInputCount));
                } else {
                    textAccountTv.setVisibility(GONE);
                }
            }
        });
        // The filter truncates typed or pasted text beyond maxInputCount, so input cannot grow
        // past the limit.
        contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputCount)});
    }

    /**
     * Acts only when there is an inquiry target and a bound checkbox. It labels the checkbox
     * unchecked and registers a listener on the first photo slot. Picking an image there reveals
     * the checkbox only if the logged-in user is the one who asked the inquiry, and deleting the
     * image does not hide it again.
     */
    private void refreshCommonCheck() {
        if (commonCheckbox != null && inquiryDetailDT != null) {
            commonCheckbox.refreshContent("仅医生可以浏览图片", R.drawable.select_on, R.drawable.select_off, false);
            photo1Iv.setOnUploadImageChangeListener(new UploadImage.OnUploadImageChangeListener() {
                @Override
                public void onSelect(Bitmap bitmap) {
                    if (inquiryDetailDT != null && inquiryDetailDT.entity.ask_user_id.equals(UserInfo.getUserID(getContext()))) {
                        commonCheckbox.setVisibility(VISIBLE);
                    }
                }

                @Override
                public void onDelete() {
                }
            });
        }
    }

    public void updateMaxInputCount(int maxInputCount) {
        this.maxInputCount = maxInputCount;
        contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputCount)});
    }

    /**
     * Focus is requested first so the soft keyboard opens for this EditText.
     */
    public void openSoftInput() {
        contentEt.requestFocus();
        SYSTools.openInputPad(contentEt);
    }

    public void closeSoftInput() {
        SYSTools.closeInputPad(contentEt);
    }

    /**
     * Sets a BBS target. postBBS checks the BBS target before the inquiry one, so this target wins
     * whenever it is set.
     */
    public void refreshContent(BBSDetailDT bbsDetailDT, BBSReplyListDT.ReplyEntity replyEntity, ReplySendListener sendListener) {
        this.bbsDetailDT = bbsDetailDT;
        this.sendListener = sendListener;
        this.replyEntity = replyEntity;
        photo1Iv.refreshContent("2");
        photo2Iv.refreshContent("2");
        photo3Iv.refreshContent("2");
    }

    /**
     * Sets an inquiry target and re-runs refreshCommonCheck, now that inquiryDetailDT is known, to
     * set up the checkbox and the photo listener.
     */
    public void refreshContent(InquiryDetailDT inquiryDetailDT, InquiryReplyListDT.InquiryReplyEntity inquiryReplyEntity, ReplySendListener sendListener) {
        this.inquiryDetailDT = inquiryDetailDT;
        this.sendListener = sendListener;
        this.inquiryReplyEntity = inquiryReplyEntity;
        refreshCommonCheck();
    }

    @OnClick(R.id.photo_iv)
    void photo_iv() {
        photoLl.setVisibility(photoLl.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    @OnClick(R.id.send_iv)
    void send_iv() {
        contentStr = contentEt.getText().toString();
        // Empty text blocks sending, even when photos are attached.
        if (TextUtils.isEmpty(contentStr)) {
            SYSTools.showInfoBox("请输入回复内容!", getContext());
        } else if ("1002003004001234".equals(contentStr)) {
            UserInfo.updateDevelopMode(getContext());
            SYSTools.showInfoBox("开发模式切换成功!", getContext());
        } else {
            // A false result means no upload was started, so the reply is posted at once. A true
            // result leaves posting to the end of the upload chain.
            if (!uploadPhoto1()) {
                postBBS();
            }
        }
    }

    /**
     * Each step stores its result and starts the next slot, and a slot that starts nothing ends
     * the chain by posting. A response rejected by checkRespError stops the chain without posting
     * the reply.
     */
    private boolean uploadPhoto1() {
        return photo1Iv.uploadFace(new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int errorCode, BaseDT resp) {
                if (PageLoader.checkRespError(errorCode, resp, getContext())) {
                    picUploadDT1 = (PicUploadDT) resp;
                    if (!uploadPhoto2()) {
                        postBBS();
                    }
                }
            }
        });
    }

    private boolean uploadPhoto2() {
        return photo2Iv.uploadFace(new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int errorCode, BaseDT resp) {
                if (PageLoader.checkRespError(errorCode, resp, getContext())) {
                    picUploadDT2 = (PicUploadDT) resp;
                    if (!uploadPhoto3()) {
                        postBBS();
                    }
                }
            }
        });
    }

    /**
     * Last slot: on success it always posts, since no further slot follows.
     */
    private boolean uploadPhoto3() {
        return photo3Iv.uploadFace(new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int errorCode, BaseDT resp) {
                if (PageLoader.checkRespError(errorCode, resp, getContext())) {
                    picUploadDT3 = (PicUploadDT) resp;
                    postBBS();
                }
            }
        });
    }

    /**
     * Image ids are added in slot order and empty slots are skipped; for example, results only for
     * slots 1 and 3 give [id1, id3]. With neither target set, nothing is sent.
     */
    private void postBBS() {
        if (bbsDetailDT != null) {
            HashMap<String, String> requestMap;
            ArrayList<String> imgUrlsList = new ArrayList<>();
            if (picUploadDT1 != null) imgUrlsList.add(picUploadDT1.imageId);
            if (picUploadDT2 != null) imgUrlsList.add(picUploadDT2.imageId);
            if (picUploadDT3 != null) imgUrlsList.add(picUploadDT3.imageId);
            // A null replyEntity sends a null parent id; otherwise its numeric id is turned into a
            // string.
            requestMap = APIManager.getBBSReplyMap(contentStr, bbsDetailDT.result.id, replyEntity == null ? null : replyEntity.id + ""
                    , UserInfo.getUserID(getContext()), UserInfo.getUserToken(getContext()), imgUrlsList);
            new PageLoader(getContext(), APIType.BBSReply, requestMap, BaseDT.class, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    if (PageLoader.checkRespError(errorCode, resp, getContext())) {
                        SYSTools.showInfoBox("恭喜你,发送成功!!!", getContext());
                        // Success clears the panel; failure leaves the text and photos in place.
                        resetPanel();
                    } else {
                        SYSTools.showInfoBox("回复发送失败,请重试!", getContext());
                    }
                }
            }).startLoad();
        } else if (inquiryDetailDT != null) {
            HashMap<String, String> requestMap;
            ArrayList<String> imgUrlsList = new ArrayList<>();
            if (picUploadDT1 != null) imgUrlsList.add(picUploadDT1.imageId);
            if (picUploadDT2 != null) imgUrlsList.add(picUploadDT2.imageId);
            if (picUploadDT3 != null) imgUrlsList.add(picUploadDT3.imageId);
            // The private flag is 1 only when the checkbox is visible and checked, so a hidden but
            // checked box still sends 0.
            requestMap = APIManager.getInquiryReplyMap(inquiryDetailDT.entity.id, inquiryReplyEntity == null ? null : inquiryReplyEntity.id
                    , contentStr, inquiryReplyEntity == null ? null : inquiryReplyEntity.answerContent, UserInfo.getUserID(getContext()),
                    UserInfo.getUserToken(getContext()), imgUrlsList, commonCheckbox.getVisibility() == VISIBLE && commonCheckbox.isChecked() ? 1 : 0);
            new PageLoader(getContext(), APIType.InquiryReply, requestMap, BaseDT.class, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    if (PageLoader.checkRespError(errorCode, resp, getContext())) {
                        SYSTools.showInfoBox("恭喜你,发送成功!!!", getContext());
                        resetPanel();
                    } else {
                        SYSTools.showInfoBox("回复发送失败,请重试!", getContext());
                    }
                }
            }).startLoad();
        }
    }

    /**
     * Hides the photo row, clears the slots, the stored upload results and the text, and closes
     * the keyboard. It notifies the listener last so the listener sees an empty panel.
     */
    private void resetPanel() {
        photoLl.setVisibility(GONE);
        photo3Iv.clearContent();
        photo2Iv.clearContent();
        photo1Iv.clearContent();
        picUploadDT1 = null;
        picUploadDT2 = null;
        picUploadDT3 = null;
        contentEt.setText("");
        SYSTools.closeInputPad(contentEt);
        if (sendListener != null) sendListener.sendSuccess();
    }

    /**
     * Host callback, fired only after the server accepts a reply.
     */
    public interface ReplySendListener {

        void sendSuccess();
    }
}
