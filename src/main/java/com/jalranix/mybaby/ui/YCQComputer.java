/*
 * Computes an expected due date inside a full-screen dialog. refreshPage runs after the views are
 * bound. It sets up the cycle-length input and a calendar that runs from 280 days ago up to
 * yesterday, and each date the user selects is recorded in selectDate. Pressing ok checks that
 * both a date and a cycle length are present. It then adds 280 plus the cycle length minus 28
 * days, passes the formatted day to the listener given to setSelectListener, and closes the
 * dialog. showSelectDialog and dismissSelectDialog share the fullScreenDia field.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.tool.utils.SYSTools;
import com.tool.utils.StrFormatUtil;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.dia.CalendarDialog;
import com.jalranix.mybaby.dia.FullScreenDialog;

import java.util.Calendar;
import java.util.Date;

public class YCQComputer extends BaseView {

    @Override
    public int getLayoutResID() {
        return R.layout.ycq_computer;
    }

    @Override
    public void initAfterViews() {
        refreshPage();
    }

    public YCQComputer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.dia_tit_tv)
    TextView diaTitTv;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.days_ici)
    InputCommonItem daysIci;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.ok_tv)
    TextView okTv;
    @BindView(R.id.common_root)
    LinearLayout commonRoot;

    /**
     * Receives the computed due date; when it is null, pressing ok only closes the dialog.
     */
    private CalendarDialog.DateSelectListener fatherListener;
    private FullScreenDialog fullScreenDia;
    private Calendar minCalendar, maxCalendar;

    public void setSelectListener(CalendarDialog.DateSelectListener listener) {
        this.fatherListener = listener;
    }

    /**
     * Stays null until a calendar day is selected; a deselection event leaves the previous value
     * in place.
     */
    private Date selectDate;

    public void refreshPage() {
        diaTitTv.setText("预产期计算");
        daysIci.initContentDismissIME("月经周期天数", "28", "请输入周期天数", 0, InputType.TYPE_CLASS_NUMBER);

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                if (selected) {
                    selectDate = date.getDate();
                }
            }
        });

        // Both bounds start at now, so the selectable range is today minus 280 days through
        // yesterday, and today itself cannot be chosen.
        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DAY_OF_YEAR, -1);
        minCalendar.add(Calendar.DAY_OF_YEAR, -280);

        if (null != maxCalendar) {
            calendarView.state().edit().setMaximumDate(maxCalendar).commit();
        }
        if (null != minCalendar) {
            calendarView.state().edit().setMinimumDate(minCalendar).commit();
        }
        // Opens the calendar on the month that contains yesterday.
        calendarView.setCurrentDate(maxCalendar);
    }

    @OnClick(R.id.ok_tv)
    void ok_tv() {
        if (null == selectDate) {
            SYSTools.showInfoBox("请选择末次月经日期", getContext());
        } else if (TextUtils.isEmpty(daysIci.getInputContent())) {
            SYSTools.showInfoBox("请输入周期天数", getContext());
        } else {
            if (null != fatherListener) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(selectDate);
                // With a 28-day cycle this adds 280 days; a 35-day cycle adds 287 and a 21-day
                // cycle adds 273. Integer.parseInt throws if the text does not parse as an int.
                calendar.add(Calendar.DAY_OF_YEAR, 280 + Integer.parseInt(daysIci.getInputContent()) - 28);

                fatherListener.onSelectDate(StrFormatUtil.getStrDay(calendar.getTimeInMillis()));
            }
            // The dialog closes even when no listener is set.
            dismissSelectDialog();
        }
    }

    @OnClick(R.id.back_iv)
    void back_iv() {
        dismissSelectDialog();
    }

    public void showSelectDialog() {
        // Closes any dialog still showing before creating a new one around this view.
        if (null != fullScreenDia && fullScreenDia.isShowing())
            fullScreenDia.dismiss();
        fullScreenDia = new FullScreenDialog(getContext(), this);
        fullScreenDia.show();
    }

    public void dismissSelectDialog() {
        if (null != fullScreenDia && fullScreenDia.isShowing()) {
            fullScreenDia.dismiss();
        }
        // Clearing the reference also covers a dialog that was already hidden, so the next
        // showSelectDialog starts fresh.
        fullScreenDia = null;
    }
}
