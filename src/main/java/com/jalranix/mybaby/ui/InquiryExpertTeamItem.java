/*
 * Holds an icon and a doctor-name label for one expert team entry, bound from its own layout.
 * Neither initAfterViews nor refreshContent changes any view, so the entry shows the layout's own
 * content.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;

public class InquiryExpertTeamItem extends BaseView {

    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.doc_name_tv)
    TextView docNameTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    public InquiryExpertTeamItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.inquiry_expert_team_item;
    }

    @Override
    public void initAfterViews() {

    }

    public void refreshContent() {

    }
}
