/*
 * Fills one row of the inquiry list from an InquiryListDT.InquiryEntity. It shows the author name,
 * a status line built from the ask time and user status, the question text, the reply count, a
 * level label and the avatar. A doctor badge appears only for one answer state. The views come
 * from InquiryListItem_ViewBinding and must be bound before refreshContent.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.utils.StrFormatUtil;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.InquiryListDT;

/**
 * 问询列表列表
 */

public class InquiryListItem extends BaseView {

    @BindView(R.id.user_header)
    HeaderRounded userHeader;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.header_ll)
    LinearLayout headerLl;
    @BindView(R.id.con_tv)
    TextView conTv;
    @BindView(R.id.doc_tv)
    TextView docTv;
    @BindView(R.id.reply_tv)
    TextView replyTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.h_div)
    View hDiv;
    @BindView(R.id.level_tv)
    TextView levelTv;

    public InquiryListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Expects a non-null entity, because every line reads from it directly.
     */
    public void refreshContent(InquiryListDT.InquiryEntity entity) {
        nameTv.setText(entity.nickname);
        statusTv.setText(String.format("%s   %s",
                StrFormatUtil.getRecentTimeStr(entity.ask_time),
                entity.userStatus));
        conTv.setText(entity.ask_content);
        // Always shows the number, so zero gives 回复:0, unlike the detail header's no-reply text.
        replyTv.setText(String.format("回复:%d", entity.ask_answer_numbers));
        // Only state 1 shows the badge. GONE collapses the badge's space for any other value.
        docTv.setVisibility(entity.ask_doctor_answer_state == 1 ? VISIBLE : GONE);
        userHeader.refreshContent(entity.imageurl);
        levelTv.setText(entity.dictionary_name);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.inquiry_list_item;
    }

    @Override
    public void initAfterViews() {
        setBackgroundResource(R.color.white);
    }
}
