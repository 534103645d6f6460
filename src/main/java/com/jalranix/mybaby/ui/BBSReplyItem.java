/*
 * Shows one reply in a forum thread: after binding, refreshContent fills name, status, content, an
 * optional quoted parent text, photos and avatar from a BBSReplyListDT.ReplyEntity and remembers
 * that entity. A ReplyInputPage attached through addReplyPage receives the remembered entity when
 * the reply icon is tapped, so refreshContent must run before a tap carries useful data.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.StrFormatUtil;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BBSReplyListDT;

public class BBSReplyItem extends BaseView {


    @BindView(R.id.user_header)
    HeaderRounded userHeader;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.lz_tv)
    TextView lzTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.header_ll)
    LinearLayout headerLl;
    @BindView(R.id.parent_tv)
    TextView parentTv;
    @BindView(R.id.con_tv)
    TextView conTv;
    @BindView(R.id.photo_grid_line)
    PhotoGridLine photoGridLine;
    @BindView(R.id.reply_iv)
    ImageView replyIv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.h_div)
    View hDiv;

    /**
     * Read once while the object is built; the superclass constructor has already run by then, so
     * getResources is available.
     */
    private int commonLines = getResources().getInteger(R.integer.reply_lines);

    public BBSReplyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.bbs_reply_item;
    }

    @Override
    public void initAfterViews() {
        setBackgroundResource(R.color.white);
    }

    private BBSReplyListDT.ReplyEntity replyEntity;

    /**
     * Writes the default line count into the entity itself when maxLines is 0, so the entity
     * carries a nonzero value afterwards; an entity already set to, say, 3 keeps 3.
     */
    public void refreshContent(BBSReplyListDT.ReplyEntity replyEntity) {
        this.replyEntity = replyEntity;
        if (replyEntity.maxLines == 0) {
            replyEntity.maxLines = commonLines;
        }

        nameTv.setText(replyEntity.replyNickName);
        statusTv.setText(String.format("%s   %s", StrFormatUtil.getRecentTimeStr(replyEntity.reply_time), replyEntity.userStatus));
        conTv.setText(replyEntity.reply_content);

        // The owner tag is shown only when isBBSOwner is true and takes no space otherwise.
        lzTv.setVisibility(replyEntity.isBBSOwner ? View.VISIBLE : View.GONE);
        // TextUtils.isEmpty treats null and empty alike, so either hides the quote completely with
        // GONE.
        if (TextUtils.isEmpty(replyEntity.parentContent)) {
            parentTv.setVisibility(View.GONE);
        } else {
            parentTv.setVisibility(View.VISIBLE);
            parentTv.setText(replyEntity.parentContent);
        }

        photoGridLine.refreshContent(replyEntity.imageUrls);
        userHeader.refreshContent(replyEntity.replyUserImg);
    }

    /**
     * Caps the content at 10 lines and lets the text scroll inside itself instead of growing;
     * refreshContent resets neither setting, so it lasts across later refreshes.
     */
    public void addScrollBar() {
        conTv.setMaxLines(10);
        conTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private ReplyInputPage replyPage;

    public void addReplyPage(ReplyInputPage replyPage) {
        this.replyPage = replyPage;
    }

    /**
     * Without an attached page the tap does nothing; with one, the entity from the latest
     * refreshContent is passed, or null if none has run.
     */
    @OnClick(R.id.reply_iv)
    void reply_iv() {
        if (replyPage != null) {
            replyPage.doReply(replyEntity);
        }
    }

}
