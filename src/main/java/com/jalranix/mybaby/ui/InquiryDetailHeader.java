/*
 * Shows the header of one inquiry's detail screen. refreshContent copies fields from an
 * InquiryDetailDT entity into the bound text views, the photo grid and the rounded avatar.
 * InquiryDetailHeader_ViewBinding assigns these views, so binding must happen before
 * refreshContent runs. The add-reply icon is public so outside code can reach it, and this class
 * turns it on only when the data reports that the current user owns the inquiry.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.utils.StrFormatUtil;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.InquiryDetailDT;

public class InquiryDetailHeader extends BaseView {

    @BindView(R.id.user_header)
    HeaderRounded userHeader;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.header_ll)
    LinearLayout headerLl;
    @BindView(R.id.tit_tv)
    TextView titTv;
    @BindView(R.id.photo_grid_line)
    PhotoGridLine photoGridLine;
    @BindView(R.id.add_reply_iv)
    public ImageView addReplyIv;
    @BindView(R.id.reply_count_tv)
    TextView replyCountTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.level_tv)
    TextView levelTv;


    public InquiryDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.inquiry_detail_header;
    }

    @Override
    public void initAfterViews() {

    }

    /**
     * Holds the last entity shown. It is replaced only after the null checks pass, so a null input
     * keeps the previous one.
     */
    private InquiryDetailDT.DetailEntity detailEntity;

    public void refreshContent(InquiryDetailDT dt){
        // A null detail or a null entity makes the whole call a no-op, and the views keep their
        // previous content.
        if(dt != null && dt.entity != null){
            detailEntity = dt.entity;

            nameTv.setText(detailEntity.nickname);
            statusTv.setText(String.format("%s   %s",
                    StrFormatUtil.getRecentTimeStr(detailEntity.ask_time),
                    detailEntity.userStatus));
            titTv.setText(detailEntity.ask_content);
            levelTv.setText(detailEntity.dictionary_name);
            // A count of zero or less shows the fixed no-reply text, while a count of 3 shows
            // 回复(3).
            replyCountTv.setText(detailEntity.ask_answer_numbers <= 0 ? "暂无回复" :
                    String.format("回复(%d)", detailEntity.ask_answer_numbers));
            photoGridLine.refreshContent2(detailEntity.imageArray);
            userHeader.refreshContent(detailEntity.imageurl);

            // This only switches the icon on. When the user is not the owner, the icon keeps
            // whatever visibility it already had.
            if(dt.isOwner(getContext())) {
                addReplyIv.setVisibility(VISIBLE);
            }
        }
    }
}
