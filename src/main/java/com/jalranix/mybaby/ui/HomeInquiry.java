/*
 * Home-page block for doctor questions, built like the forum block. refreshContent sets the title
 * header in blue and fills the content list with one HomeInquiryItem per question. The more link
 * opens the question list screen with the InquiryList API type.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.InquiryListActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.InquiryListDT;
import com.jalranix.mybaby.utils.APIType;

/**
 * 首页 医生问答
 */
public class HomeInquiry extends BaseView {

    @BindView(R.id.home_block_title)
    HomeBlockTitle homeBlockTitle;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.root_fl)
    LinearLayout rootFl;

    public HomeInquiry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.home_wd;
    }

    @Override
    public void initAfterViews() {
        this.setBackgroundResource(R.color.white);
    }

    public void refreshContent(InquiryListDT listDT) {
        homeBlockTitle.refreshContent(R.color.blue300, "医生问答", "更多>>");

        // All children share this params object: they match the parent's width and wrap their
        // content's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // A null list or a null result list keeps the current children. Otherwise the children are
        // removed and one item per entry is added in order, so two questions yield two rows.
        if (listDT != null && listDT.resultlist != null) {
            contentLl.removeAllViews();
            // Any earlier hiding of the list is undone once data arrives.
            contentLl.setVisibility(View.VISIBLE);
            for (InquiryListDT.InquiryEntity entity : listDT.resultlist) {
                HomeInquiryItem subView = (HomeInquiryItem) new HomeInquiryItem(getContext(), null).build();
                subView.refreshContent(entity);
                subView.setLayoutParams(layoutParams);
                contentLl.addView(subView);
            }
        }

    }

    /**
     * Reached through the debounced listener that the binding sets on more_tv.
     */
    @OnClick(R.id.more_tv)
    void more_tv() {
        InquiryListActivity.startActivity(APIType.InquiryList, getContext());
    }

}
