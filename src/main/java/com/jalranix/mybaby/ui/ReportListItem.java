/*
 * List row for one report entry: refreshContent copies the entry's item name, class, specimen and
 * two dates into labelled text views.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.ReportListDT;

public class ReportListItem extends BaseView {
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sort_tv)
    TextView sortTv;
    @BindView(R.id.sample_tv)
    TextView sampleTv;
    @BindView(R.id.check_date_tv)
    TextView checkDateTv;
    @BindView(R.id.h_div)
    View hDiv;
    @BindView(R.id.report_date_tv)
    TextView reportDateTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    private ReportListDT.ReportEntity reportItem;

    public ReportListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.report_list_item;
    }

    /**
     * Nothing needs wiring after binding; all content comes from refreshContent.
     */
    @Override
    public void initAfterViews() {

    }

    /**
     * A null entity throws on the first field read. The type badge is set to the same text and
     * background for every entry, whatever the entity holds.
     */
    public void refreshContent(ReportListDT.ReportEntity reportItem) {
        this.reportItem = reportItem;
        nameTv.setText(reportItem.ItemName);
        sortTv.setText(String.format("类别: %s", reportItem.ReportClass));
        sampleTv.setText(String.format("样本: %s", reportItem.Specimen));
        checkDateTv.setText("检查日期: " + reportItem.CheckDate);
        reportDateTv.setText("报告日期: " + reportItem.ReportDate);

        typeTv.setText("门");
        typeTv.setBackgroundResource(R.drawable.circle_bg1);
    }
}
