/*
 * Shows an animated popup for answering either a forum reply or an inquiry reply. Callers first
 * call the matching refreshContent overload, which stores the detail, the target entity and the
 * send listener and hides the item view of the other kind. doReply then reloads the quoted item
 * and the input panel from those stored fields, sets the title and calls show, which grows and
 * fades the page in and opens the soft keyboard when the animation ends. Tapping trans_view runs
 * closeShow, which shrinks the page, hides it and closes the keyboard.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BBSDetailDT;
import com.jalranix.mybaby.data.BBSReplyListDT;
import com.jalranix.mybaby.data.InquiryDetailDT;
import com.jalranix.mybaby.data.InquiryReplyListDT;

public class ReplyInputPage extends BaseView{

    @BindView(R.id.trans_view)
    View transView;
    @BindView(R.id.reply_fl)
    FrameLayout replyFl;
    @BindView(R.id.replay_title_tv)
    TextView replayTitleTv;
    @BindView(R.id.replay_panel2)
    ReplyPanelItem replayPanel2;
    @BindView(R.id.reply_bbs_item)
    BBSReplyItem replyBbsItem;
    @BindView(R.id.reply_inquiry_item)
    InquiryReplyItem inquiryReplyItem;

    /**
     * Set by refreshContent and read by doReply; each overload writes only its own kind's fields
     * and leaves the other kind's fields as they were.
     */
    private BBSDetailDT bbsDetailDT;
    private InquiryDetailDT inquiryDetailDT;
    private BBSReplyListDT.ReplyEntity replyEntity;
    private InquiryReplyListDT.InquiryReplyEntity inquiryReplyEntity;
    private ReplyPanelItem.ReplySendListener sendListener;
    public ReplyInputPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.reply_input_page;
    }

    @Override
    public void initAfterViews() {

    }

    /**
     * Tapping the backdrop view dismisses the page with the closing animation.
     */
    @OnClick(R.id.trans_view)
    void trans_view(){
        closeShow();
    }

    @OnClick(R.id.reply_fl)
    void reply_fl(){

    }

    public void refreshContent(BBSDetailDT bbsDetailDT, BBSReplyListDT.ReplyEntity replyEntity, ReplyPanelItem.ReplySendListener sendListener){
        this.bbsDetailDT = bbsDetailDT;
        this.replyEntity = replyEntity;
        this.sendListener = sendListener;
        // A null entity skips the item refresh, so the item keeps whatever it showed before.
        if (replyEntity != null)replyBbsItem.refreshContent(replyEntity);
        // Hides the inquiry item so only the forum item shows in the quoted area.
        inquiryReplyItem.setVisibility(GONE);
    }
    public void refreshContent(InquiryDetailDT inquiryDetailDT, InquiryReplyListDT.InquiryReplyEntity inquiryReplyEntity, ReplyPanelItem.ReplySendListener sendListener){
        this.inquiryDetailDT = inquiryDetailDT;
        this.inquiryReplyEntity = inquiryReplyEntity;
        this.sendListener = sendListener;
        if (inquiryReplyEntity != null)inquiryReplyItem.refreshContent(inquiryReplyEntity,false);
        replyBbsItem.setVisibility(GONE);
        // Unlike the forum overload, this one also fills the input panel here, before doReply is
        // called.
        replayPanel2.refreshContent(inquiryDetailDT,inquiryReplyEntity,sendListener);
    }

    public void doReply(BBSReplyListDT.ReplyEntity replyEntity){
        this.replyEntity = replyEntity;
        replyBbsItem.refreshContent(replyEntity);
        // Hides the item's replyIv while the reply is shown as the quoted target.
        replyBbsItem.replyIv.setVisibility(GONE);
        // bbsDetailDT and sendListener come from the last forum refreshContent call and are null
        // if it never ran.
        replayPanel2.refreshContent(bbsDetailDT,replyEntity,sendListener);
        replayTitleTv.setText("回复用户:");
        show();
    }
    public void doReply(InquiryReplyListDT.InquiryReplyEntity inquiryReplyEntity){
        this.inquiryReplyEntity = inquiryReplyEntity;
        inquiryReplyItem.refreshContent(inquiryReplyEntity,false);
        replayPanel2.refreshContent(inquiryDetailDT,inquiryReplyEntity,sendListener);
        // The title text depends on isDocReply; a null entity fails here with a
        // NullPointerException.
        replayTitleTv.setText(inquiryReplyEntity.isDocReply() ? "追问医生:" :"回复用户:");
        show();
    }

    public void show(){
        this.setVisibility(VISIBLE);
        // Each show resets to 30% alpha and 10% scale, so the page always grows in from the same
        // small state.
        ViewCompat.setAlpha(this,0.3f);
        ViewCompat.setScaleX(this, 0.1f);
        ViewCompat.setScaleY(this, 0.1f);
        ViewCompat.animate(this)
                .alpha(1f).scaleX(1.0f).scaleY(1.0f)
                .setDuration(300L)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {}

                    @Override
                    public void onAnimationEnd(View view) {
                        // The keyboard opens only once the page has reached full size.
                        replayPanel2.openSoftInput();
                    }

                    @Override
                    public void onAnimationCancel(View view) {}
                }).start();
    }

    public void closeShow(){
        // Resets to full size first, so the close always animates from 100% down to 10%.
        ViewCompat.setAlpha(this,1f);
        ViewCompat.setScaleX(this, 1f);
        ViewCompat.setScaleY(this, 1f);
        ViewCompat.animate(this)
                .alpha(0.1f).scaleX(0.1f).scaleY(0.1f)
                .setDuration(300L)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {}

                    @Override
                    public void onAnimationEnd(View view) {
                        // The page is hidden before the keyboard is closed.
                        setVisibility(GONE);
                        replayPanel2.closeSoftInput();
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled close still hides the page but does not close the soft
                        // keyboard.
                        setVisibility(GONE);
                    }
                }).start();
    }

}
