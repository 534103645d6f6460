/*
 * Renders one row of a growth timeline, choosing the layout from the runtime type of the entity
 * passed to refreshContent. A growth entity shows a whole-week count with an optional extra-days
 * suffix, plus baby and mother text. A day entity shows month and day strings, or a fixed label
 * when its day is 1. A month entity shows month and day strings and hides the day on every twelfth
 * month. In each branch the today check comes last, so a today entry always ends with the red
 * background on the time frame.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BabyGrowthData;
import com.jalranix.mybaby.data.BabyGrowthEntity;
import com.jalranix.mybaby.data.BabyGrowthUpData;

public class StatusListItem extends BaseView {

    public static final int ResId_None = 0;

    @BindView(R.id.time_lab_tv)
    TextView timeLabTv;
    @BindView(R.id.time1_tv)
    TextView time1Tv;
    @BindView(R.id.time2_tv)
    TextView time2Tv;
    @BindView(R.id.time_fl)
    FrameLayout timeFl;
    @BindView(R.id.time3_tv)
    TextView time3Tv;
    @BindView(R.id.content_bb_lab)
    TextView contentBbLab;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.content_mum_lab)
    TextView contentMumLab;
    @BindView(R.id.content_mum_tv)
    TextView contentMumTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    public StatusListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.status_list_item;
    }

    @Override
    public void initAfterViews() {

    }

    /**
     * Dispatches on the runtime type. Null or any other subtype matches no instanceof test and
     * leaves the row as it was.
     */
    public void refreshContent(BabyGrowthEntity data) {
        if (data instanceof BabyGrowthData.GrowthEntity) {
            refreshContent1((BabyGrowthData.GrowthEntity) data);
        } else if (data instanceof BabyGrowthUpData.DayEntity) {
            refreshContent2((BabyGrowthUpData.DayEntity) data);
        } else if (data instanceof BabyGrowthUpData.MonthEntity) {
            refreshContent3((BabyGrowthUpData.MonthEntity) data);
        }
    }

    private void refreshContent1(BabyGrowthData.GrowthEntity data) {
        timeLabTv.setVisibility(GONE);

        // The cast truncates, so a day of 12.3 shows 12 here.
        time1Tv.setText(String.format("孕%d周", (int) (data.day)));

        // extra days beyond the full week, taken from the first decimal digit
        int extraDays = (int) ((data.day + 0.02) * 10 % 10);

        // The 0.02 offset absorbs floating error. Without it, 12.3 stored as 12.2999 gives 122.999
        // % 10 = 2.999, which truncates to 2; with it, the result truncates to 3. Zero extra days
        // hides the suffix and uses the app background, otherwise the grey one.
        if (extraDays <= 0) {
            time2Tv.setVisibility(GONE);
            timeFl.setBackgroundResource(R.drawable.select_r_app_bg);
        } else {
            time2Tv.setVisibility(VISIBLE);
            time2Tv.setText(String.format("+%d天", extraDays));
            timeFl.setBackgroundResource(R.drawable.select_r_grey_bg);
        }

        if (TextUtils.isEmpty(data.date_mm_dd)) {
            time3Tv.setVisibility(GONE);
        } else {
            time3Tv.setVisibility(VISIBLE);
            time3Tv.setText(data.date_mm_dd);
        }

        // Only this layout writes and shows the mother label and text; the other two leave those
        // views untouched.
        contentTv.setText(data.baby_status);
        contentMumTv.setText(data.mum_status);

        contentMumTv.setVisibility(VISIBLE);
        contentBbLab.setVisibility(VISIBLE);
        contentMumLab.setVisibility(VISIBLE);

        // Checked last so it overrides the app or grey background chosen above.
        if (data.isToday) {
            timeFl.setBackgroundResource(R.drawable.select_r_red_bg);
        }
    }

    private void refreshContent2(BabyGrowthUpData.DayEntity data) {
        timeLabTv.setVisibility(VISIBLE);
        // Day 1 replaces the date pair with a fixed label in time2Tv and hides time3Tv. The
        // date_mm_dd check below can still show time3Tv again when that string is present.
        if (data.day == 1) {
            time1Tv.setVisibility(GONE);
            time2Tv.setVisibility(VISIBLE);
            time2Tv.setText("出生了");
            time3Tv.setVisibility(GONE);
            timeFl.setBackgroundResource(R.drawable.select_r_app_bg);
        } else {
            if (TextUtils.isEmpty(data.date_mm)) {
                time1Tv.setVisibility(GONE);
            } else {
                time1Tv.setVisibility(VISIBLE);
                time1Tv.setText(data.date_mm);
            }

            // An empty day string gives the app background and a present one the grey background,
            // the same rule the growth layout applies to extra days.
            if (TextUtils.isEmpty(data.date_dd)) {
                time2Tv.setVisibility(GONE);
                timeFl.setBackgroundResource(R.drawable.select_r_app_bg);
            } else {
                time2Tv.setVisibility(VISIBLE);
                time2Tv.setText(data.date_dd);
                timeFl.setBackgroundResource(R.drawable.select_r_grey_bg);
            }
        }

        if (TextUtils.isEmpty(data.date_mm_dd)) {
            time3Tv.setVisibility(GONE);
        } else {
            time3Tv.setVisibility(VISIBLE);
            time3Tv.setText(data.date_mm_dd);
        }

        contentTv.setText(data.status);

        if (data.isToday) {
            timeFl.setBackgroundResource(R.drawable.select_r_red_bg);
        }

    }

    private void refreshContent3(BabyGrowthUpData.MonthEntity data) {

        timeLabTv.setVisibility(VISIBLE);
        time3Tv.setVisibility(GONE);

        time1Tv.setVisibility(VISIBLE);
        time1Tv.setText(data.date_mm);

        // Months that divide by 12 (0, 12, 24, ...) hide the day text and take the app background,
        // while other months show it on grey. The text is set even when the view is hidden.
        time2Tv.setVisibility(data.month % 12 != 0 ? VISIBLE : GONE);
        time2Tv.setText(data.date_dd);

        contentTv.setText(data.status);

        timeFl.setBackgroundResource(data.month % 12 == 0 ? R.drawable.select_r_app_bg : R.drawable.select_r_grey_bg);

        // Overrides the month-based background for today's entry.
        if (data.isToday) {
            timeFl.setBackgroundResource(R.drawable.select_r_red_bg);
        }
    }

}
