/*
 * Provides the white header strip of the inquiry list, with three tappable areas that each open
 * another screen. InquiryListHeader_ViewBinding wires the click handlers by name from the @OnClick
 * marks, so renaming a handler means changing the binding's calls too.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.FYBrowserActivity;
import com.jalranix.mybaby.InquiryCreateActivity;
import com.jalranix.mybaby.InquiryListActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.utils.APIType;

public class InquiryListHeader extends BaseView {

    @BindView(R.id.expert_team_ll)
    LinearLayout expertTeamLl;
    @BindView(R.id.my_inquiry_ll)
    LinearLayout myInquiryLl;
    @BindView(R.id.add_inquiry_ll)
    LinearLayout addInquiryLl;

    public InquiryListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.inquiry_list_header;
    }

    @Override
    public void initAfterViews() {
        setBackgroundResource(R.color.white);
    }

    @OnClick(R.id.expert_team_ll)
    void expert_team_ll() {
        String url = "http://www.demo-host.example:18080/mybaby/demo/12320zhuanjia.html";
        // Opens the expert team page in FYBrowserActivity with a fixed title. The trailing true
        // and null are passed through unchanged.
        FYBrowserActivity.startFYBrowser(getContext(), url, "12320专家团队", true,
                null);
    }

    @OnClick(R.id.my_inquiry_ll)
    void my_inquiry_ll() {
        // Reuses the list screen in its own-inquiries mode, which APIType.MineInquiryList selects.
        InquiryListActivity.startActivity(APIType.MineInquiryList, getContext());
    }

    @OnClick(R.id.add_inquiry_ll)
    void add_inquiry_ll() {
        // Starts the create screen from this view's context with a plain explicit intent that
        // carries no extras.
        getContext().startActivity(new Intent(getContext(), InquiryCreateActivity.class));
    }
}
