/*
 * Shows the home-page card for the user's pregnancy or post-birth stage and lets the user page
 * through the stage entries one at a time. refreshContent stores the state and start date, picks
 * the matching data source, loads or reuses it, positions it from the start date and fills the
 * shared text views through one of the refresh methods. The left and right handlers move that
 * source back or forward and refill the same views, and the today handler reruns refreshContent.
 * The data objects and the shown entry live in fields, so the handlers only work after
 * refreshContent has run for the matching state.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tool.utils.SYSTools;
import com.tool.utils.Utils;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.StatusListActivity;
import com.jalranix.mybaby.data.BabyGrowthData;
import com.jalranix.mybaby.data.BabyGrowthUpData;
import com.jalranix.mybaby.data.UserLoginDT;

//首页用户生育状态 孕产中
public class HomeUserStatusItem extends BaseView {

    @BindView(R.id.today_tv)
    TextView todayTv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.status_mid_tv)
    TextView statusMidTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.status_left_lab)
    TextView statusLeftLab;
    @BindView(R.id.status_left_con)
    TextView statusLeftCon;
    @BindView(R.id.status2_lab)
    TextView status2Lab;
    @BindView(R.id.status2_mid_tv)
    TextView status2MidTv;
    @BindView(R.id.baby_time_ll)
    LinearLayout babyTimeLl;
    @BindView(R.id.status_right_lab)
    TextView statusRightLab;
    @BindView(R.id.status_right_con)
    TextView statusRightCon;
    @BindView(R.id.intro_tv)
    TextView introTv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.normal_ll)
    LinearLayout normalLl;
    /**
     * Pregnancy data source; created only in the pregnancy branch of refreshContent and kept
     * across later calls.
     */
    private BabyGrowthData babyGrowthData;
    /**
     * Post-birth data, parsed from a bundled JSON asset the first time the post-birth branch runs
     * and reused afterwards.
     */
    private BabyGrowthUpData babyGrowthUpData;
    /**
     * The entry currently on screen for each mode; the arrow handlers replace it as the user
     * steps.
     */
    private BabyGrowthUpData.MonthEntity monthEntity;
    private BabyGrowthUpData.DayEntity dayEntity;
    private BabyGrowthData.GrowthEntity growthEntity;
    /**
     * Both values are kept so the today button can rebuild the card, and the arrow handlers switch
     * on conceiveState.
     */
    private String stateStartDate;//状态开始时间
    private int conceiveState;//怀孕状态

    public HomeUserStatusItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.home_user_status_item;
    }

    @Override
    public void initAfterViews() {
        setBackgroundResource(R.color.white);
    }

    /**
     * The data source is repositioned from stateStartDate on every call, so the shown entry is
     * reset each time. States the switch does not match leave visibility and content as they were.
     */
    public void refreshContent(int conceive_state, String stateStartDate) {
        this.conceiveState = conceive_state;
        this.stateStartDate = stateStartDate;

        //  #region 初始化状态
        switch (conceive_state) {
            case UserLoginDT.Status_BeiYun:
                // The preparing-for-pregnancy state shows no card.
                setVisibility(GONE);
                break;
            case UserLoginDT.Status_HuaiYun://1 孕期
                setVisibility(VISIBLE);
                //解析孕期
                if (babyGrowthData == null)
                    babyGrowthData = BabyGrowthData.getInstance(getContext());
                // Runs on every call, not only after creation, so the cached instance is
                // repositioned from the latest start date.
                babyGrowthData.updateEndDay(stateStartDate);//(初始化,根据现在日期定位位置)
                growthEntity = babyGrowthData.getTodayEntity();
                refreshHuaiYun(growthEntity);
                break;
            case UserLoginDT.Status_ChuSheng://2 生产后
                setVisibility(VISIBLE);
                //解析 生产后
                if (babyGrowthUpData == null) {
                    // The Gson parse happens once; later calls reuse the parsed object and only
                    // reposition it.
                    String json = Utils.readAssetString(getContext(), "babyGrowingUpData1.json");
                    babyGrowthUpData = new Gson().fromJson(json, BabyGrowthUpData.class);
                }
                babyGrowthUpData.updateStartDate(stateStartDate);//(初始化,根据现在日期定位位置)
                // Post-birth data is paged either by day entries or by month entries, and each
                // kind has its own paging methods below.
                if (babyGrowthUpData.isDaysType()) {
                    //dayEntitys
                    dayEntity = babyGrowthUpData.getTodayEntity();
                    refreshChuSheng(dayEntity);
                } else {
                    //monthEntitys
                    //超过3岁的 不显示
                    if (babyGrowthUpData.is3YearOld()) {
                        // Hiding here leaves monthEntity and the text views with their previous
                        // values.
                        setVisibility(GONE);
                    } else {
                        monthEntity = babyGrowthUpData.getToMonthEntity();
                        refreshChuSheng(monthEntity);
                    }
                }
                break;
        }
        //  #endregion
    }

    /**
     * Reads babyGrowthData, which only the pregnancy branch of refreshContent creates, so call
     * this after that branch has run.
     */
    public boolean isValidTime() {
        return babyGrowthData.isValid();
    }

    //  #region 内容部分
    private void refreshHuaiYun(BabyGrowthData.GrowthEntity growthEntity) {
        // The remaining-days row is shown only here; a getRemainDays() of 120 gives "120天". Labels
        // are rewritten every time because the post-birth methods reuse the same views with other
        // labels.
        statusMidTv.setText(growthEntity.day_lab);
        babyTimeLl.setVisibility(VISIBLE);
        status2MidTv.setText(babyGrowthData.getRemainDays() + "天");
        introTv.setText(growthEntity.baby_status);
        statusLeftLab.setText("顶臀长");
        statusLeftCon.setText(growthEntity.length);
        statusRightLab.setText("体重");
        statusRightCon.setText(growthEntity.weight);
        //判断是否为今天
        boolean isToday = babyGrowthData.isToday(growthEntity);
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift; the
        // button appears only while another entry than today's is shown.
        todayTv.setVisibility(isToday ? INVISIBLE : VISIBLE);
    }

    private void refreshChuSheng(BabyGrowthUpData.DayEntity dayEntity) {
        statusMidTv.setText(dayEntity.day_lab);
        // The remaining-days row applies only to pregnancy, so both post-birth layouts hide it.
        babyTimeLl.setVisibility(GONE);
        introTv.setText(dayEntity.status);
        statusLeftLab.setText("身高");
        statusLeftCon.setText(dayEntity.height);
        statusRightLab.setText("体重");
        statusRightCon.setText(dayEntity.weight);
        //判断是否为今天
        boolean isToday = babyGrowthUpData.isTodayEntity(dayEntity);
        todayTv.setVisibility(isToday ? INVISIBLE : VISIBLE);
    }

    private void refreshChuSheng(BabyGrowthUpData.MonthEntity monthEntity) {
        statusMidTv.setText(monthEntity.day_lab);
        babyTimeLl.setVisibility(GONE);
        introTv.setText(monthEntity.status);
        statusLeftLab.setText("身高");
        statusLeftCon.setText(monthEntity.height);
        statusRightLab.setText("体重");
        statusRightCon.setText(monthEntity.weight);
        //判断是否为今天
        boolean isToday = babyGrowthUpData.isTomonthEntity(monthEntity);
        todayTv.setVisibility(isToday ? INVISIBLE : VISIBLE);
    }

    //  #endregion

    //  #region 点击事件
    @OnClick(R.id.today_tv)
    void today_tv() {
        // The button is visible only when the shown entry is not today's, so a click while it is
        // invisible is ignored; rerunning refreshContent rebuilds the card from the saved state
        // and date.
        if (todayTv.getVisibility() == VISIBLE)
            refreshContent(conceiveState, stateStartDate);
    }

    @OnClick(R.id.left_tv)
    void left_tv() {
        // Steps one entry back in the source for the state, checking first so the getter is not
        // reached at the first entry, where an info box says there is no earlier day or month. Any
        // other state does nothing.
        switch (conceiveState) {
            case UserLoginDT.Status_HuaiYun://1 孕期
                if (babyGrowthData.hasPreEntity()) {
                    growthEntity = babyGrowthData.getPreEntity();
                    refreshHuaiYun(growthEntity);
                } else {
                    SYSTools.showInfoBox("无前一天", getContext());
                }
                break;
            case UserLoginDT.Status_ChuSheng://2 生产后
                if (babyGrowthUpData.isDaysType()) {
                    if (babyGrowthUpData.hasPreDay()) {
                        dayEntity = babyGrowthUpData.getPreEntity();
                        refreshChuSheng(dayEntity);
                    } else {
                        SYSTools.showInfoBox("无前一天", getContext());
                    }
                } else {
                    if (babyGrowthUpData.hasPreMonth()) {
                        monthEntity = babyGrowthUpData.getPreMonthEntity();
                        refreshChuSheng(monthEntity);
                    } else {
                        SYSTools.showInfoBox("无前一月", getContext());
                    }
                }
                break;
        }
    }

    @OnClick(R.id.right_tv)
    void right_tv() {
        // Mirror of left_tv: steps forward, with a message at the last day or month.
        switch (conceiveState) {
            case UserLoginDT.Status_HuaiYun://1 孕期
                if (babyGrowthData.hasNextEntity()) {
                    growthEntity = babyGrowthData.getNextEntity();
                    refreshHuaiYun(growthEntity);
                } else {
                    SYSTools.showInfoBox("无后一天", getContext());
                }
                break;
            case UserLoginDT.Status_ChuSheng://2 生产后
                if (babyGrowthUpData.isDaysType()) {
                    if (babyGrowthUpData.hasNextDay()) {
                        dayEntity = babyGrowthUpData.getNextEntity();
                        refreshChuSheng(dayEntity);
                    } else {
                        SYSTools.showInfoBox("无后一天", getContext());
                    }
                } else {
                    if (babyGrowthUpData.hasNextMonth()) {
                        monthEntity = babyGrowthUpData.getNextMonthEntity();
                        refreshChuSheng(monthEntity);
                    } else {
                        SYSTools.showInfoBox("无后一月", getContext());
                    }
                }
                break;
        }
    }

    //跳转到 全部生育状态详情
    @OnClick(R.id.content_ll)
    void content_ll() {
        //跳转到 生育状态列表-孕产期状态发展详情
        Intent intent = new Intent(getContext(), StatusListActivity.class);
        getContext().startActivity(intent);
    }
    //  #endregion
}
