/*
 * Title bar for home-page blocks. refreshContent sets a colored tag, a label and an optional more
 * link from a color resource and two strings.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;

/**
 * 首页中的 带有更多的标题头
 */
public class HomeBlockTitle extends BaseView {

    @BindView(R.id.lab_tag)
    View labTag;
    @BindView(R.id.lab_con)
    TextView labCon;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    public HomeBlockTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.home_block_title;
    }

    @Override
    public void initAfterViews() {

    }

    /**
     * labColRid is a resource used as the tag's background, for example R.color.green300 from
     * HomeBBS.
     */
    public void refreshContent(int labColRid, String labStr, String moreStr) {
        labTag.setBackgroundResource(labColRid);
        labCon.setText(labStr);

        // A null or empty moreStr hides the link but keeps its space, because an INVISIBLE view
        // still takes part in layout. A non-empty moreStr only sets the text and leaves visibility
        // unchanged.
        if (TextUtils.isEmpty(moreStr)) {
            moreTv.setVisibility(INVISIBLE);
        } else {
            moreTv.setText(moreStr);
        }
    }

}
