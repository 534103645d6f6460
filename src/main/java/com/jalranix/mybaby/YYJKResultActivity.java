/*
 * Shows the outcome of an appointment request carried in the launching Intent, then sends the user
 * to the home screen. startActivity packs the apply data into the Intent, onCreate reads it back
 * before inflating the layout, and refreshPage fills the bound views from it. The toolbar home
 * button, the back key and the ok button all go through ok_tv, so each of these exits leads to the
 * home screen rather than to the previous one.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.YYJKApplyDT;

public class YYJKResultActivity extends RootActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.result_lab)
    TextView resultLab;
    @BindView(R.id.result_tv)
    TextView resultTv;
    @BindView(R.id.ok_tv)
    TextView okTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    private YYJKApplyDT applyDT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView so the field is set by the time refreshPage runs; refreshPage
        // skips every view update when it is null.
        applyDT = (YYJKApplyDT) BaseDT.readObjFromIntent(getIntent(), YYJKApplyDT.class);
        setContentView(R.layout.activity_yyjk_result);
    }

    public static void startActivity(Context context, YYJKApplyDT applyDT) {
        Intent intent = new Intent(context, YYJKResultActivity.class);
        // A null applyDT adds no extra, so the screen then keeps the text and icon its layout
        // defines.
        if (applyDT != null) BaseDT.addToIntentExtr(intent, applyDT);
        context.startActivity(intent);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "预约结果");
        rightTv.setVisibility(View.GONE);
        // Must run once the views are bound, since refreshPage writes to resultTv, resultLab and
        // iconIv.
        refreshPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean isDeal = true;
        if (menuItem.getItemId() == android.R.id.home) {
            ok_tv();
        } else {
            isDeal = super.onOptionsItemSelected(menuItem);
        }
        return isDeal;
    }

    public void refreshPage() {
        if (applyDT != null) {
            // Success only replaces the status text and keeps the layout's label and icon; any
            // other code also swaps in the failure label and the error drawable.
            if (applyDT.code == BaseDT.Code_Success) {
                resultTv.setText(applyDT.status);
            } else {
                resultLab.setText("预约失败!");
                resultTv.setText(applyDT.status);
                iconIv.setImageResource(R.drawable.error);
            }
        }
    }

    @Override
    public void onBackPressed() {
        ok_tv();
    }

    @OnClick(R.id.ok_tv)
    void ok_tv() {
        // Finishing this screen keeps it from being reached again with back from the home screen.
        this.finish();
        startActivity(HomeActivity.getHomeIntent(getActivity()));
    }

}
