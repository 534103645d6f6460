/*
 * Home-page block for forum posts. refreshContent sets the shared title header, then rebuilds the
 * content list with one HomeInquiryItem per post. The more link opens the forum list screen.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.BBSListActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BBSListDT;
import com.jalranix.mybaby.utils.APIType;

/**
 * 首页 网友交流
 */
public class HomeBBS extends BaseView {

    @BindView(R.id.home_block_title)
    HomeBlockTitle homeBlockTitle;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    public HomeBBS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.home_bbs;
    }

    @Override
    public void initAfterViews() {
        this.setBackgroundResource(R.color.white);
    }

    /**
     * A null listDT or a null resultlist leaves the earlier children in place. An empty list
     * clears them and adds nothing. For example, three posts give three children in list order.
     */
    public void refreshContent(BBSListDT listDT) {
        homeBlockTitle.refreshContent(R.color.green300, "网友交流", "更多>>");

        // One params object is reused for every child: full width, with the height wrapping the
        // item.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (listDT != null && listDT.resultlist != null) {
            contentLl.removeAllViews();
            contentLl.setVisibility(View.VISIBLE);
            for (BBSListDT.BBSItemEntity entity : listDT.resultlist) {
                // The cast throws unless build() returns a HomeInquiryItem.
                HomeInquiryItem subView = (HomeInquiryItem) new HomeInquiryItem(getContext(), null).build();
                subView.refreshContent(entity);
                subView.setLayoutParams(layoutParams);
                contentLl.addView(subView);
            }
        }


    }

    /**
     * Opens the forum list with the BBSList API type. The binding routes more_tv clicks here.
     */
    @OnClick(R.id.more_tv)
    void more_tv() {
        BBSListActivity.startActivity(APIType.BBSList, getContext());
    }

}
