/*
 * Shows one lab-test report. The caller puts the fetched detail record and the list entry it came
 * from into the Intent, and onCreate reads both back before inflating the layout. initAfterViews
 * then sets the toolbar title and fills the page. refreshPage writes the patient and report header
 * fields, then rebuilds the result table as one header row followed by one row per detail row,
 * with alternating background colors. Both objects are used without null checks, so each must be
 * present in the Intent.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.ReportDetailDT;
import com.jalranix.mybaby.data.ReportListDT;
import com.jalranix.mybaby.ui.OneDayCostItem;

/**
 * 报告单详情
 */

public class ReportDetailActivity extends RootActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.info1_ll)
    LinearLayout info1Ll;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.check_date_tv)
    TextView checkDateTv;
    @BindView(R.id.report_date_tv)
    TextView reportDateTv;
    @BindView(R.id.info2_ll)
    LinearLayout info2Ll;
    @BindView(R.id.report_doc_tv)
    TextView reportDocTv;
    @BindView(R.id.review_doc_tv)
    TextView reviewDocTv;
    @BindView(R.id.info3_ll)
    LinearLayout info3Ll;
    @BindView(R.id.more_waiting_ll)
    LinearLayout moreWaitingLl;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.declare_tv)
    TextView declareTv;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    private ReportDetailDT reportDetailDT;
    private ReportListDT.ReportEntity reportEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each object is read back by passing the class it should be read as. Both reads come
        // before setContentView, as the existing comment below requires.
        reportDetailDT = (ReportDetailDT) BaseDT.readObjFromIntent(this.getIntent(), ReportDetailDT.class);
        reportEntity = (ReportListDT.ReportEntity) BaseDT.readObjFromIntent(this.getIntent(), ReportListDT.ReportEntity.class);
        //设置ContentView 一定要放到readObjFromIntent之后
        setContentView(R.layout.activity_report_detail);
    }

    /**
     * A null argument is simply not added, so the receiving screen will find nothing for that
     * type.
     */
    public static void startActivity(Context context, ReportDetailDT reportDetailDT, ReportListDT.ReportEntity reportEntity) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        if (reportDetailDT != null)
            BaseDT.addToIntentExtr(intent, reportDetailDT);
        if (reportEntity != null)
            BaseDT.addToIntentExtr(intent, reportEntity);
        context.startActivity(intent);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        // The title comes from the list entry's item name, so reportEntity must already be
        // restored here.
        setCommonToolbar(toolbar, reportEntity.ItemName);
        refreshPage();
    }


    /**
     * The page mixes two sources. Name, sex, age and the table rows come from the detail record.
     * Report ID, dates, doctors and the declaration text come from the list entry.
     */
    public void refreshPage() {
        nameTv.setText("姓名: " + reportDetailDT.Name);
        noTv.setText("编号: " + reportEntity.ReportID);
        sexTv.setText("性别: " + reportDetailDT.getSexStr());
        ageTv.setText("年龄: " + reportDetailDT.Age);
        checkDateTv.setText("检查日期: " + reportEntity.CheckDate);
        reportDateTv.setText("报告日期: " + reportEntity.ReportDate);
        reportDocTv.setText("报告医生: " + reportEntity.ReportDoctor);
        reviewDocTv.setText("复核医生: " + reportEntity.CheckDoctor);
        declareTv.setText(reportEntity.declare);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int evenRowColor = getResources().getColor(R.color.white);
        int oddRowColor = getResources().getColor(R.color.grey50);
        int headerColor = getResources().getColor(R.color.grey100);

        // Clearing first lets refreshPage run again without stacking a second copy of the table.
        moreWaitingLl.removeAllViews();
        OneDayCostItem rowItem = (OneDayCostItem) new OneDayCostItem(getActivity(), null).build();
        rowItem.refreshContent("检查项目", "结果", "参考值", "单位", headerColor);
        moreWaitingLl.addView(rowItem, lp);
        // Row backgrounds alternate by index: row 0 white, row 1 grey50, row 2 white. The stripes
        // therefore start white just below the grey100 header.
        for (int i = 0; i < reportDetailDT.Row.size(); i++) {
            rowItem = (OneDayCostItem) new OneDayCostItem(getActivity(), null).build();
            rowItem.refreshContent(reportDetailDT.Row.get(i), i % 2 == 0 ? evenRowColor : oddRowColor);
            moreWaitingLl.addView(rowItem, lp);
        }

        // The scroll container is shown only after every field and row has been filled.
        scrollLl.setVisibility(View.VISIBLE);

    }

}
