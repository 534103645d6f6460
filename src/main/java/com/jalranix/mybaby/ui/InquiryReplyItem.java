/*
 * Shows one reply under an inquiry: the author, time and status, the reply text, an optional
 * quoted parent reply, photos and a reply button. refreshContent stores the entity it shows, so
 * the reply button can hand that entity to the ReplyInputPage set through addReplyPage. With no
 * page set, a tap does nothing. Doctor replies get a visible badge and a different button icon.
 * addScrollBar is a separate opt-in that caps the text at ten lines and makes it scroll.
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
import com.jalranix.mybaby.data.InquiryReplyListDT;

public class InquiryReplyItem extends BaseView {

    @BindView(R.id.doc_tab_tv)
    TextView docTabTv;
    @BindView(R.id.user_header)
    HeaderRounded userHeader;
    @BindView(R.id.name_tv)
    TextView nameTv;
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


    public InquiryReplyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.inquiry_reply_item;
    }

    private InquiryReplyListDT.InquiryReplyEntity inquiryEntity;
    /**
     * Read from resources when the view is constructed, and used as the default line limit for
     * entities that have none.
     */
    private int commonLines = getResources().getInteger(R.integer.reply_lines);

    @Override
    public void initAfterViews() {
        setBackgroundResource(R.color.grey100);
    }

    public void refreshContent(InquiryReplyListDT.InquiryReplyEntity entity, boolean showReplyIV) {
        this.inquiryEntity = entity;

        // A zero maxLines on the entity is replaced with the resource value and written back into
        // the entity itself. The value is only stored here and is not applied to any view.
        if (entity.maxLines == 0)
            entity.maxLines = commonLines;

        nameTv.setText(entity.nickname);
        statusTv.setText(String.format("%s   %s",
                StrFormatUtil.getRecentTimeStr(entity.answerTime),
                entity.userStatus));
        conTv.setText(entity.answerContent);
        // INVISIBLE keeps the badge's space, so the header does not shift between doctor and
        // non-doctor rows.
        docTabTv.setVisibility(entity.isDocReply() ? VISIBLE : INVISIBLE);

        replyIv.setVisibility(showReplyIV ? VISIBLE : GONE);
        replyIv.setImageResource(entity.isDocReply() ? R.drawable.ic_comment3 : R.drawable.ic_comment);

        // Null or empty parent text hides the quote entirely; otherwise the quote is shown and
        // filled.
        if (TextUtils.isEmpty(entity.answerParentContent)) {
            parentTv.setVisibility(GONE);
        } else {
            parentTv.setVisibility(VISIBLE);
            parentTv.setText(entity.answerParentContent);
        }

        userHeader.refreshContent(entity.imageurl);
        photoGridLine.refreshContent2(entity.imageArray);
    }

    public void addReplyPage(ReplyInputPage replyPage) {
        this.replyPage = replyPage;
    }

    private ReplyInputPage replyPage;

    @OnClick(R.id.reply_iv)
    void reply_iv() {
        // Passes the entity from the latest refreshContent, which is null if no refresh has
        // happened yet.
        if (replyPage != null) {
            replyPage.doReply(inquiryEntity);
        }
    }

    public void addScrollBar() {
        // setMaxLines alone would clip the text. The scrolling movement method lets the remaining
        // lines scroll inside the ten-line box.
        conTv.setMaxLines(10);
        conTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
