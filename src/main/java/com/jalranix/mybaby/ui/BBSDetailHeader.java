/*
 * Fills the header of a forum post detail screen from two data sources. It supplies its layout
 * through getLayoutResID and sets a white background in initAfterViews. ButterKnife binds the
 * annotated fields to that layout's views. refreshContent then copies text, counts, images and the
 * avatar into them.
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
import com.jalranix.mybaby.data.BBSDetailDT;
import com.jalranix.mybaby.data.BBSListDT;

public class BBSDetailHeader extends BaseView{

    @BindView(R.id.user_header)
    HeaderRounded userHeader;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.sort_tv)
    TextView sortTv;
    @BindView(R.id.h_div)
    View hDiv;
    @BindView(R.id.header_ll)
    LinearLayout headerLl;
    @BindView(R.id.tit_tv)
    TextView titTv;
    @BindView(R.id.con_tv)
    TextView conTv;
    @BindView(R.id.photo_grid_line)
    PhotoGridLine photoGridLine;
    @BindView(R.id.fav_tv)
    TextView favTv;
    @BindView(R.id.upvote_tv)
    TextView upvoteTv;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.preview_tv)
    TextView previewTv;
    @BindView(R.id.reply_count_tv)
    TextView replyCountTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    /**
     * Holds the detail last passed to refreshContent; it is reassigned on every call.
     */
    private BBSDetailDT.ResultEntity bbsDetailDTR;

    public BBSDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.bbs_detail_header;
    }

    @Override
    public void initAfterViews() {
        setBackgroundResource(R.color.white);
    }

    /**
     * Both arguments are dereferenced, so neither may be null; the list item supplies the title,
     * status, view count, reply count and avatar.
     */
    public void refreshContent(BBSDetailDT.ResultEntity result, BBSListDT.BBSItemEntity bbsItemEntity){
        bbsDetailDTR=result;

        nameTv.setText(result.nickname);

        // Three spaces separate the relative publish time from the user status.
        statusTv.setText(String.format("%s   %s"
                , StrFormatUtil.getRecentTimeStr(result.posts_publish_time)
                , bbsItemEntity.userStatus));

        conTv.setText(result.posts_content);

        titTv.setText(bbsItemEntity.posts_title);

        previewTv.setText(String.format("%d人浏览",bbsItemEntity.posts_click_numbers));

        // A reply count of zero or less shows fixed text instead of a number; for example, 0 gives
        // "暂无评论" and 5 gives "5人评论".
        replyCountTv.setText(bbsItemEntity.replyCount<=0?"暂无评论":String.format("%d人评论",bbsItemEntity.replyCount));

        // String concatenation turns the count into text, so setText does not take the overload
        // that expects a resource id.
        favTv.setText(""+result.posts_click_numbers);
        upvoteTv.setText(""+result.posts_click_numbers);

        commentTv.setText(""+result.posts_return_numbers);

        // The grid receives the detail's image URLs directly.
        photoGridLine.refreshContent(result.imageUrls);

        userHeader.refreshContent(bbsItemEntity.imageurl);

        sortTv.setText(result.dictionary_name);
    }


}
