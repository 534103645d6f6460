/*
 * Shows one forum post as a list row: Butter Knife fills the annotated view fields once BaseView
 * finishes inflating bbs_list_item, and refreshContent then copies a BBSListDT.BBSItemEntity into
 * them. The row can be refilled with another entity at any time, so each call sets each text it
 * shows and the reply-time visibility anew.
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
import com.jalranix.mybaby.data.BBSListDT;

public class BBSListItem extends BaseView {


    @BindView(R.id.h_div)
    View hDiv;
    @BindView(R.id.user_header)
    HeaderRounded userHeader;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.header_ll)
    LinearLayout headerLl;
    @BindView(R.id.tit_tv)
    TextView titTv;
    @BindView(R.id.con_tv)
    TextView conTv;
    @BindView(R.id.preview_tv)
    TextView previewTv;
    @BindView(R.id.reply_time_tv)
    TextView replyTimeTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    public BBSListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.bbs_list_item;
    }

    @Override
    public void initAfterViews() {
        setBackgroundResource(R.color.white);
    }

    /**
     * Needs bound views, so call it only after build() or XML inflation. When the last-reply time
     * string equals the publish time, the reply line is made INVISIBLE, which keeps its space so
     * the row layout does not shift between posts.
     */
    public void refreshContent(BBSListDT.BBSItemEntity bbsItemEntity) {
        nameTv.setText(bbsItemEntity.nickname);
        if (bbsItemEntity.posts_publish_time.equals(bbsItemEntity.posts_last_reply_time)) {
            replyTimeTv.setVisibility(View.INVISIBLE);
        } else {
            replyTimeTv.setVisibility(View.VISIBLE);
            replyTimeTv.setText(String.format("最新回复:%s", StrFormatUtil.getRecentTimeStr(bbsItemEntity.posts_last_reply_time)));
        }
        statusTv.setText(String.format("%s   %s", StrFormatUtil.getRecentTimeStr(bbsItemEntity.posts_publish_time), bbsItemEntity.userStatus));
        conTv.setText(bbsItemEntity.posts_content);
        titTv.setText(bbsItemEntity.posts_title);
        // Renders the view count; for example 12 becomes "12人浏览".
        previewTv.setText(String.format("%d人浏览", bbsItemEntity.posts_click_numbers));
        userHeader.refreshContent(bbsItemEntity.imageurl);
        levelTv.setText(bbsItemEntity.dictionary_name);
    }


}
