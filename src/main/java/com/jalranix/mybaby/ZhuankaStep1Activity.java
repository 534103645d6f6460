/*
 * Shows the first step of a card-transfer form. It fills a column of list rows with the user's
 * nickname and fixed sample values, and routes taps on rows and buttons to other screens. The page
 * is filled through initAfterViews calling refreshPage. The appointment row opens a two-choice
 * popup and keeps the chosen index in selectorIndex, so the popup reopens on the last answer.
 * Answering "否" shows the hospital and time rows, and "是" hides them.
 */
package com.jalranix.mybaby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.BaseListItem;
import com.jalranix.mybaby.ui.PopupSelector;

import java.util.ArrayList;

public class ZhuankaStep1Activity extends RootActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.remain_tv)
    TextView remainTv;
    @BindView(R.id.base_info_tv)
    TextView baseInfoTv;
    @BindView(R.id.base1_bli)
    BaseListItem base1Bli;
    @BindView(R.id.base2_bli)
    BaseListItem base2Bli;
    @BindView(R.id.base3_bli)
    BaseListItem base3Bli;
    @BindView(R.id.base4_bli)
    BaseListItem base4Bli;
    @BindView(R.id.base5_bli)
    BaseListItem base5Bli;
    @BindView(R.id.xc_tit_tv)
    TextView xcTitTv;
    @BindView(R.id.cj1_bli)
    BaseListItem cj1Bli;
    @BindView(R.id.cj2_bli)
    BaseListItem cj2Bli;
    @BindView(R.id.cj3_bli)
    BaseListItem cj3Bli;
    @BindView(R.id.days_tit_tv)
    TextView daysTitTv;
    @BindView(R.id.other1_bli)
    BaseListItem other1Bli;
    @BindView(R.id.other5_bli)
    BaseListItem other5Bli;
    @BindView(R.id.other6_bli)
    BaseListItem other6Bli;
    @BindView(R.id.other7_bli)
    BaseListItem other7Bli;
    @BindView(R.id.caichao_tv)
    TextView caichaoTv;
    @BindView(R.id.appoint_cc_bli)
    BaseListItem appointCcBli;
    @BindView(R.id.other3_bli)
    BaseListItem other3Bli;
    @BindView(R.id.other4_bli)
    BaseListItem other4Bli;
    @BindView(R.id.cc_notify_tv)
    TextView ccNotifyTv;
    @BindView(R.id.zhuanka_tv)
    TextView zhuankaTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Starts at 0, which is "否" in labList, so the default answer agrees with the "否" that
     * refreshPage first writes into the appointment row.
     */
    private int selectorIndex;
    /**
     * Built on the first popup and reused afterwards; the order "否", "是" must stay fixed because
     * selectorIndex and the popup result are positions in this list.
     */
    private ArrayList<String> labList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanka_step1);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "预约转卡");
        // Runs after the toolbar is set, so every row holds its label and value before the user
        // can tap it.
        refreshPage();
    }

    @OnClick(R.id.right_tv)
    void right_tv() {
        // Opens the checking screen with the fixed argument "success".
        ZhuankaCheckingActivity.startZhuankaCheckingActivity(getActivity(), "success");
    }

    @OnClick(R.id.zhuanka_tv)
    void zhuanka_tv() {
        startActivity(new Intent(getActivity(), ZhuankaStep2Activity.class));
    }

    public void refreshPage() {
        // The fourth argument is R.drawable.arrow_d only on rows that lead somewhere else when
        // tapped (the three check-up rows, the last-period row and the appointment row); plain
        // data rows pass 0.
        base1Bli.refreshContent("姓名", UserInfo.getNickName(getActivity()), 0, 0);
        base2Bli.refreshContent("身份证号", "123456789012345678", 0, 0);
        base3Bli.refreshContent("生育险", "南京市医保", 0, 0);
        base4Bli.refreshContent("联系方式", "13000000001/13000000002", 0, 0);
        base5Bli.refreshContent("生育史", "人流1次,破腹产1次", 0, 0);

        // These rows have an empty value; tapping one opens the report screen with its visit
        // number, 1 to 3.
        cj1Bli.refreshContent("初次产检基本信息", "", 0, R.drawable.arrow_d);
        cj2Bli.refreshContent("第二次产检基本信息", "", 0, R.drawable.arrow_d);
        cj3Bli.refreshContent("第三次产检基本信息", "", 0, R.drawable.arrow_d);

        other1Bli.refreshContent("医保卡号", "10000000001", 0, 0);
        other5Bli.refreshContent("建卡医院", "玄武区社区医院", 0, 0);
        other6Bli.refreshContent("末次月经", "2015/12/08", 0, R.drawable.arrow_d);
        other7Bli.refreshContent("当前孕周", "20周", 0, 0);

        // Setting the listener inside refreshPage means each refresh replaces the previous
        // listener instead of stacking another one.
        other6Bli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ZhuankaModifyActivity.class));
            }
        });
        appointCcBli.refreshContent("是否已预约三维", "否", 0, R.drawable.arrow_d);
        other3Bli.refreshContent("选择医院", "南京市妇幼保健院", 0, 0);
        other4Bli.refreshContent("选择时间", "2016/03/18", 0, 0);
    }

    @OnClick(R.id.cj1_bli)
    void cj1Bli() {
        ReportChanjianActivity.startReportChanjianActivity(getActivity(), 1);
    }

    @OnClick(R.id.cj2_bli)
    void cj2Bli() {
        ReportChanjianActivity.startReportChanjianActivity(getActivity(), 2);
    }

    @OnClick(R.id.cj3_bli)
    void cj3Bli() {
        ReportChanjianActivity.startReportChanjianActivity(getActivity(), 3);
    }

    @OnClick(R.id.appoint_cc_bli)
    void appointCcBli(){
        // A new popup is built on every tap; only labList and selectorIndex carry over between
        // taps.
        PopupSelector popupSelector = (PopupSelector) new PopupSelector(getActivity(), null).build();
        if(labList==null){
            labList = new ArrayList<>();
            labList.add("否");
            labList.add("是");
        }
        popupSelector.refreshTitle("是否已预约三维");
        // Passing selectorIndex preselects the last confirmed answer, for example 1 ("是") after
        // the user picked yes once.
        popupSelector.refreshContent(labList, selectorIndex, R.drawable.select_on, R.drawable.select_off);
        popupSelector.setSelectListener(new PopupSelector.SelectListener() {
            @Override
            public void onMultiResult(boolean isCancel, String labStr) {

            }

            @Override
            public void onResult(boolean isCancel, int singleResult) {
                // A cancelled popup leaves selectorIndex, the row text and the visibility of the
                // hospital and time rows as they were.
                if(!isCancel){
                    selectorIndex = singleResult;
                    // Rewrites the row with the chosen label, for example index 1 gives "是".
                    appointCcBli.refreshContent("是否已预约三维", labList.get(selectorIndex), 0, 0);

                    // hospital and time are only asked for when no appointment exists yet
                    if (labList.get(selectorIndex).equals("否")) {
                        other3Bli.setVisibility(View.VISIBLE);
                        other4Bli.setVisibility(View.VISIBLE);
                    } else {
                        other3Bli.setVisibility(View.GONE);
                        other4Bli.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Anchors the popup to the appointment row that was tapped.
        popupSelector.showPopupWindow(appointCcBli);
    }

}
