/*
 * Shows a text introduction that a tap collapses to 7 lines or expands to 100 lines, with a static
 * helper that launches the screen. Views are bound by annotation, and initAfterViews then sets the
 * toolbar title and hides the toolbar's right-hand text.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

public class InquiryExpertTeamActivity extends RootActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.njfy_qb_intro)
    TextView njfyQbIntro;
    @BindView(R.id.lab_tag)
    View labTag;
    @BindView(R.id.scrollView2)
    ScrollView scrollView2;
    @BindView(R.id.text_con)
    TextView textCon;
    @BindView(R.id.reply_count_tv)
    TextView replyCountTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_expert_team);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "12320专家团队");
        rightTv.setVisibility(View.GONE);
    }

    @OnClick(R.id.njfy_qb_intro)
    void njfy_qb_intro() {
        // A tap shrinks the text first: if more than 7 lines are showing, it returns to 7;
        // otherwise it expands only when the text is cut off.
        if (canCloseExpand()) {
            njfyQbIntro.setMaxLines(7);
        } else if (canExpand()) {
            njfyQbIntro.setMaxLines(100);
        }
    }

    private boolean canExpand() {
        Layout layout = njfyQbIntro.getLayout();
        // Before the first layout pass getLayout is null, so this returns false and the tap does
        // nothing.
        return layout != null && njfyQbIntro.getLineCount() >= 7 &&
                layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }

    private boolean canCloseExpand() {
        // Text showing exactly 7 lines counts as collapsed.
        return njfyQbIntro.getLineCount() > 7;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InquiryExpertTeamActivity.class);
        context.startActivity(intent);
    }
}
