/*
 * Shows one imaging report. startActivity packs the detail object and the list entry into an
 * Intent, and onCreate reads both back before inflating the layout. Once the views are bound,
 * initAfterViews titles the toolbar from the list entry and calls refreshPage. refreshPage fills
 * the labelled rows and the three text sections and shows the image when there is one. The two
 * data fields are set once in onCreate and read by every later step.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.ReportDetailJCDT;
import com.jalranix.mybaby.data.ReportListDT;
import com.jalranix.mybaby.ui.BaseListItem;

/**
 * 报告单详情-影像学检验
 */

public class ReportDetailBCActivity extends RootActivity {

    /**
     * ReportDetailBCActivity_ViewBinding fills and clears these fields by writing them directly,
     * so they must stay non-private.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.report_item1)
    BaseListItem reportItem1;
    @BindView(R.id.report_item2)
    BaseListItem reportItem2;
    @BindView(R.id.report_item3)
    BaseListItem reportItem3;
    @BindView(R.id.report_item4)
    BaseListItem reportItem4;
    @BindView(R.id.report_item5)
    BaseListItem reportItem5;
    @BindView(R.id.report_item6)
    BaseListItem reportItem6;
    @BindView(R.id.report_item7)
    BaseListItem reportItem7;
    @BindView(R.id.report_item8)
    BaseListItem reportItem8;
    @BindView(R.id.report_iv)
    ImageView reportIv;
    @BindView(R.id.user_lab_tv)
    TextView userLabTv;
    @BindView(R.id.con_tv)
    TextView conTv;
    @BindView(R.id.result_lab)
    TextView resultLab;
    @BindView(R.id.result_tv)
    TextView resultTv;
    @BindView(R.id.suggest_lab)
    TextView suggestLab;
    @BindView(R.id.suggest_tv)
    TextView suggestTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Holds the patient and findings data, which supply rows 1 to 3 and the text sections.
     */
    private ReportDetailJCDT reportDetailDT;
    /**
     * Holds the list entry that was opened, which supplies the toolbar title and rows 4 to 7.
     */
    private ReportListDT.ReportEntity reportEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportDetailDT = (ReportDetailJCDT) BaseDT.readObjFromIntent(this.getIntent(), ReportDetailJCDT.class);
        reportEntity = (ReportListDT.ReportEntity) BaseDT.readObjFromIntent(this.getIntent(), ReportListDT.ReportEntity.class);
        //设置ContentView 一定要放到readObjFromIntent之后
        setContentView(R.layout.activity_report_detail_bc);
    }

    /**
     * Either argument may be null; it is then left out of the Intent, and refreshPage later fills
     * nothing because it needs both.
     */
    public static void startActivity(Context context, ReportDetailJCDT reportDetailDT, ReportListDT.ReportEntity reportEntity) {
        Intent intent = new Intent(context, ReportDetailBCActivity.class);
        if (reportDetailDT != null)
            BaseDT.addToIntentExtr(intent, reportDetailDT);
        if (reportEntity != null)
            BaseDT.addToIntentExtr(intent, reportEntity);
        context.startActivity(intent);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        // Reads reportEntity before the null guard in refreshPage, so this expects the entity to
        // have been passed in the Intent.
        setCommonToolbar(toolbar, reportEntity.ItemName);
        refreshPage();
    }


    public void refreshPage() {
        // With either object missing, the rows and texts keep whatever the layout defines.
        if (reportDetailDT == null || reportEntity == null)
            return;

        reportItem1.refreshContent("姓名", reportDetailDT.Name, 0, 0);
        reportItem2.refreshContent("年龄", reportDetailDT.Age, 0, 0);
        reportItem3.refreshContent("性别", reportDetailDT.getSexStr(), 0, 0);
        reportItem4.refreshContent("报告编号", reportEntity.ReportID, 0, 0);
        reportItem5.refreshContent("检查日期", reportEntity.CheckDate, 0, 0);
        reportItem6.refreshContent("报告日期", reportEntity.ReportDate, 0, 0);
        reportItem7.refreshContent("报告类别", reportEntity.ReportClass, 0, 0);

        conTv.setText(reportDetailDT.ImageFindings);
        resultTv.setText(reportDetailDT.DiagnosticSuggest);
        suggestTv.setText(reportDetailDT.Suggest);

        // TextUtils.isEmpty covers both null and empty paths, and GONE removes the image's space.
        // The explicit VISIBLE in the other branch restores the image if an earlier call to this
        // public method hid it.
        if (TextUtils.isEmpty(reportDetailDT.ImagePath)) {
            reportIv.setVisibility(View.GONE);
        } else {
            reportIv.setVisibility(View.VISIBLE);
            FYApplication.loadBitmap(reportDetailDT.ImagePath, reportIv, null, 1);
        }

    }

}
