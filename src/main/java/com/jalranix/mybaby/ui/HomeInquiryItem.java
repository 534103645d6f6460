/*
 * One row for either a doctor question or a forum post. Each refreshContent overload stores its
 * entity, shows the avatar through HeaderRounded, and fills the title, name and count text. A tap
 * reads back whichever entity was stored and opens the matching detail screen, so the stored
 * fields are the state shared between refresh and click.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.img.loader.ImageConfig;
import com.tool.utils.DConst;
import com.jalranix.mybaby.BBSDetailActivity;
import com.jalranix.mybaby.InquiryDetailActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BBSListDT;
import com.jalranix.mybaby.data.InquiryListDT;

public class HomeInquiryItem extends BaseView {

    @BindView(R.id.root_fl)
    FrameLayout rootFl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.con_tv)
    TextView conTv;
    @BindView(R.id.reply_tv)
    TextView replyTv;
    @BindView(R.id.user_header)
    HeaderRounded userHeader;

    private ImageConfig imageConfig = ImageConfig.getImageCfg(DConst.getPx(44));
    /**
     * The click handler checks this field first.
     */
    private BBSListDT.BBSItemEntity bbsItemEntity;
    private InquiryListDT.InquiryEntity inquiryEntity;


    public HomeInquiryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.home_wd_item;
    }

    @Override
    public void initAfterViews() {
        this.setBackgroundResource(R.color.white);
    }

    public void refreshContent(InquiryListDT.InquiryEntity entity) {
        this.inquiryEntity = entity;
        userHeader.refreshContent(entity.imageurl);
        titleTv.setText(entity.ask_content);
        conTv.setText(entity.nickname);
        // %d needs an integral count. For example, 4 answers shows 回答:4.
        replyTv.setText(String.format("回答:%d", entity.ask_answer_numbers));
    }

    public void refreshContent(BBSListDT.BBSItemEntity entity) {
        this.bbsItemEntity = entity;
        userHeader.refreshContent(entity.imageurl);
        titleTv.setText(entity.posts_title);
        conTv.setText(entity.nickname);
        // Posts use the same pattern: 12 replies shows 回复:12.
        replyTv.setText(String.format("回复:%d", entity.replyCount));
    }

    @OnClick(R.id.root_fl)
    void root_fl() {
        // Before any refresh both entities are null and the tap does nothing. A post is opened
        // with the whole entity, but a question only by its id.
        if (bbsItemEntity != null) {
            BBSDetailActivity.startDetailActivity(getContext(), bbsItemEntity);
        } else if (inquiryEntity != null) {
            InquiryDetailActivity.startActivity(getContext(), inquiryEntity.id);
        }
    }

}
