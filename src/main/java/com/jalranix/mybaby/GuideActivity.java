/*
 * Runs a first-use screen where the user picks one of three states (by_ll, hy_ll, cs_ll) and then
 * goes to HomeActivity. Until an option is picked, animateRunnable replays an animator on the
 * three option views every 3.5 seconds. Picking hy_ll or cs_ll slides in the guideRootLl input
 * panel, moves that option to the top centre, hides the others and limits the calendar's date
 * range. The fields status, sex and dateStr gather the answers. ok_iv checks them and then hands
 * them to UserInfo.updateConceiveState, while by_ll saves at once without asking for a date.
 */
package com.jalranix.mybaby;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.tool.utils.DConst;
import com.tool.utils.SYSTools;
import com.tool.utils.StrFormatUtil;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.data.UserLoginDT;
import com.jalranix.mybaby.dia.CalendarDialog;
import com.jalranix.mybaby.ui.YCQComputer;

import java.util.Calendar;
import java.util.Date;

public class GuideActivity extends RootActivity {
    @BindView(R.id.guide_root_ll)
    LinearLayout guideRootLl;
    @BindView(R.id.by_ll)
    LinearLayout byLl;
    @BindView(R.id.hy_ll)
    LinearLayout hyLl;
    @BindView(R.id.cs_ll)
    LinearLayout csLl;
    @BindView(R.id.root_fl)
    FrameLayout rootFl;
    @BindView(R.id.sex_lab)
    TextView sexLab;
    @BindView(R.id.male_tv)
    TextView maleTv;
    @BindView(R.id.male_tv_iv)
    ImageView maleTvIv;
    @BindView(R.id.sex_male_rl)
    FrameLayout sexMaleRl;
    @BindView(R.id.female_tv)
    TextView femaleTv;
    @BindView(R.id.female_iv)
    ImageView femaleIv;
    @BindView(R.id.sex_female_rl)
    FrameLayout sexFemaleRl;
    @BindView(R.id.date_lab)
    TextView dateLab;
    @BindView(R.id.title_lab)
    TextView titleLab;
    @BindView(R.id.sex_ll)
    LinearLayout sexLl;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.ok_iv)
    ImageView okIv;
    @BindView(R.id.ycq_computer_tv)
    TextView ycqComputerTv;
    /**
     * sex stays -1 until one of the sex buttons is tapped, and ok_iv reads -1 as "not chosen";
     * status starts from the stored state and each option click replaces it.
     */
    private int status, sex = -1;
    private String dateStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This value is only a starting point, because every option handler sets status again
        // before it is saved.
        status = UserInfo.getConceiveState(this);
        setContentView(R.layout.activity_guide);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        // The input panel starts hidden, and startAnimate only schedules the loop while it is not
        // visible.
        guideRootLl.setVisibility(View.GONE);
        startAnimate();
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Only a selection updates dateStr, so a deselected day leaves the previous date
                // string in place.
                if (selected) {
                    dateStr = StrFormatUtil.getStrDay(date.getDate().getTime());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back calls exitApp rather than the default finish, so this screen cannot be skipped by
        // going back.
        exitApp();
    }

    @OnClick(R.id.by_ll)
    void by_ll() {
        status = UserLoginDT.Status_BeiYun;
        // Saves straight away with whatever sex and dateStr hold, which are -1 and possibly empty
        // when no input panel was opened.
        UserInfo.updateConceiveState(getActivity(), status, sex, dateStr);
        startActivity(HomeActivity.getHomeIntent(this));
        finish();
    }

    @OnClick(R.id.hy_ll)
    void hy_ll() {
        status = UserLoginDT.Status_HuaiYun;
        jumpToInput(hyLl);
    }

    @OnClick(R.id.cs_ll)
    void cs_ll() {
        status = UserLoginDT.Status_ChuSheng;
        jumpToInput(csLl);
    }

    @OnClick(R.id.ok_iv)
    void ok_iv() {
        // Sex is required only for Status_ChuSheng, and the date is checked next for both input
        // states; the message shown depends on status.
        if (sex == -1 && status == UserLoginDT.Status_ChuSheng) {
            SYSTools.showInfoBox("请选择宝宝性别!", getActivity());
        } else if (TextUtils.isEmpty(dateStr)) {
            SYSTools.showInfoBox(status == UserLoginDT.Status_ChuSheng ? "请选择宝宝出生日期!" : "请选择预产期!", getActivity());
        } else {
            // For Status_HuaiYun the sex row is hidden, so sex is usually still -1 when saved.
            UserInfo.updateConceiveState(getActivity(), status, sex, dateStr);
            startActivity(HomeActivity.getHomeIntent(this));
            finish();
        }
    }

    @OnClick(R.id.sex_male_rl)
    void sex_male_rl() {
        // The two sex handlers mirror each other: the chosen side gets correr3 and common_border,
        // and the other side gets correr4 and common_border_grey.
        sex = UserLoginDT.Sex_Male;
        maleTvIv.setImageResource(R.drawable.correr3);
        femaleIv.setImageResource(R.drawable.correr4);
        sexMaleRl.setBackgroundResource(R.drawable.common_border);
        sexFemaleRl.setBackgroundResource(R.drawable.common_border_grey);
    }

    @OnClick(R.id.sex_female_rl)
    void sex_female_rl() {
        sex = UserLoginDT.Sex_Femal;
        maleTvIv.setImageResource(R.drawable.correr4);
        femaleIv.setImageResource(R.drawable.correr3);
        sexMaleRl.setBackgroundResource(R.drawable.common_border_grey);
        sexFemaleRl.setBackgroundResource(R.drawable.common_border);
    }

    private void jumpToInput(View view) {
        // 输入
        guideRootLl.setVisibility(View.VISIBLE);
        // Starts the panel one root width to the right, just off screen, and then slides it back
        // to 0 over 500 ms.
        ViewCompat.setTranslationX(guideRootLl, rootFl.getWidth());
        ViewCompat.animate(guideRootLl).translationX(0).setInterpolator(new DecelerateInterpolator()).setDuration(500).start();
        if (view == hyLl) {
            dateLab.setText("请选择预产期:");
            // Limits picks to the range from today to 280 days ahead.
            calendarView.state().edit().setMinimumDate(new Date()).commit();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 280);
            calendarView.state().edit().setMaximumDate(calendar).commit();
            sexLab.setVisibility(View.GONE);
            sexLl.setVisibility(View.GONE);
            // Stops the pending loop, because openNumber cancels the view's property animations
            // and would cut off the slide that starts next.
            byLl.removeCallbacks(animateRunnable);
            // translationY moves the view's top to DConst.getPx(15) below the parent's top.
            // translationX centres it using integer division: with a root of 1080, a width of 400
            // and a left of 40, (1080-400)/2-40 = 300, so the left edge ends up at 340.
            ViewCompat.animate(hyLl).translationY(-hyLl.getTop() + DConst.getPx(15)).translationX((rootFl.getWidth() - hyLl.getWidth()) / 2 - hyLl.getLeft()).setInterpolator(new DecelerateInterpolator()).setDuration(500).start();
            byLl.setVisibility(View.GONE);
            csLl.setVisibility(View.GONE);
            titleLab.setVisibility(View.GONE);
            refreshYCQComputer();
        } else if (view == csLl) {
            dateLab.setText("请选择出生日期:");
            // Birth dates cannot be later than today, and the sex row stays visible on this path.
            calendarView.state().edit().setMaximumDate(new Date()).commit();
            byLl.removeCallbacks(animateRunnable);
            ViewCompat.animate(csLl).translationY(-csLl.getTop() + DConst.getPx(15)).translationX((rootFl.getWidth() - csLl.getWidth()) / 2 - csLl.getLeft()).setInterpolator(new DecelerateInterpolator()).setDuration(500).start();
            hyLl.setVisibility(View.GONE);
            byLl.setVisibility(View.GONE);
            titleLab.setVisibility(View.GONE);
            ycqComputerTv.setVisibility(View.GONE);
        }
    }

    private void refreshYCQComputer() {
        // A click listener is attached each time this runs, and the dialog's result is written
        // straight into dateStr.
        if (ycqComputerTv != null) {
            ycqComputerTv.setVisibility(View.VISIBLE);
            ycqComputerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YCQComputer ycqComputer = (YCQComputer) new YCQComputer(getActivity(), null).build();
                    ycqComputer.setSelectListener(new CalendarDialog.DateSelectListener() {
                        @Override
                        public void onSelectDate(String d) {
                            dateStr = d;
                            Date date = StrFormatUtil.getStrDate(dateStr);
                            // Selects the returned date and also scrolls the calendar to its
                            // month, so the user sees the picked day.
                            calendarView.setSelectedDate(date);
                            calendarView.setCurrentDate(date);
                        }
                    });
                    ycqComputer.showSelectDialog();
                }
            });
        }
    }

    private Runnable animateRunnable = new Runnable() {
        @Override
        public void run() {
            openNumber(hyLl);
            openNumber(byLl);
            openNumber(csLl);
            // Reschedules itself through startAnimate, so the loop keeps repeating until the input
            // panel becomes visible.
            startAnimate();
        }
    };

    private void startAnimate() {
        // Removes any pending post first, so repeated calls never leave more than one runnable
        // queued.
        byLl.removeCallbacks(animateRunnable);
        if (guideRootLl.getVisibility() != View.VISIBLE) {
            byLl.postDelayed(animateRunnable, 3500l);
        }
    }

    public void openNumber(View target) {
        // Cancels running property animations on the target before starting the inflated
        // guide_status animator on it.
        ViewCompat.animate(target).cancel();
        Animator numberAnim = AnimatorInflater.loadAnimator(getActivity(), R.animator.guide_status);
        numberAnim.setTarget(target);
        numberAnim.start();
    }
}
