/*
 * Shows a bottom-anchored calendar picker that callers configure through chained setters
 * (listener, title, initial date, min and max bounds) before showing it; onCreate then applies
 * those stored values to the views. Tapping a day only updates the stored date, and the OK button
 * formats that date with StrFormatUtil.getStrDay, passes it to the listener and dismisses. An
 * optional more button opens a YCQComputer, whose chosen value goes to the same listener and also
 * closes this dialog. Only showYCQComputer still takes effect after the views exist; the other
 * setters are read once, in onCreate.
 */
package com.jalranix.mybaby.dia;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.tool.utils.DConst;
import com.tool.utils.StrFormatUtil;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.ui.YCQComputer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * description:日历选择对话框
 */
public class CalendarDialog extends BaseDialog {

    /**
     * Read by refreshYCQComputer both when showYCQComputer calls it and when onCreate calls it, so
     * the flag works before or after the dialog is shown.
     */
    private boolean isYCQComputerOpen = false;

    private MaterialCalendarView calendarView;
    private TextView ok_tv, title_tv, more_tv;
    private LinearLayout common_root;
    private DateSelectListener fatherListener;
    private CharSequence title;
    /**
     * Starts as null; set by setDiaCon or by a calendar selection, and OK reports nothing while it
     * is still null.
     */
    private Date date;

    private Calendar minCalendar;
    private Calendar maxCalendar;


    public interface DateSelectListener {
        void onSelectDate(String time);
    }

    public CalendarDialog(Context context) {
        // FloatBG resolves to the dialog_my theme, and true lets a touch outside the window cancel
        // the dialog.
        super(context, BaseDialog.getThemeStyle(DiaStyle.FloatBG), true);
        setGravity(Gravity.BOTTOM);
    }

    public CalendarDialog setSelectListener(DateSelectListener changeListener) {
        fatherListener = changeListener;
        return this;
    }

    public CalendarDialog setDiaTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CalendarDialog setDiaCon(String con) {
        try {
            // Input must look like year-month-day separated by dashes; on a null or unparseable
            // string the exception is caught and the current time is used instead.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(con);
        } catch (Exception e) {
            e.printStackTrace();
            date = new Date();
        }
        return this;
    }

    public CalendarDialog setMinCalendar(Calendar minCalendar){
        this.minCalendar = minCalendar;
        return this;
    }

    public CalendarDialog setMaxCalendar(Calendar maxCalendar){
        this.maxCalendar = maxCalendar;
        return this;
    }

    public void showYCQComputer(){
        isYCQComputerOpen = true;
        refreshYCQComputer();
    }

    private void refreshYCQComputer() {
        // more_tv is null until onCreate runs, so a call made before show only sets the flag, and
        // onCreate calls this method again to attach the button.
        if(isYCQComputerOpen && (more_tv != null)){
            more_tv.setVisibility(View.VISIBLE);
            more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YCQComputer ycqComputer = (YCQComputer) new YCQComputer(getContext(),null).build();
                    ycqComputer.setSelectListener(new DateSelectListener() {
                        @Override
                        public void onSelectDate(String time) {
                            if (fatherListener != null) {
                                fatherListener.onSelectDate(time);
                            }
                            // Closes the calendar after the YCQComputer result has been forwarded,
                            // so both pickers end together.
                            dismiss();
                        }
                    });
                    ycqComputer.showSelectDialog();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dia_calendar);

        calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        ok_tv = (TextView) findViewById(R.id.ok_tv);
        more_tv = (TextView) findViewById(R.id.more_tv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        common_root = (LinearLayout) findViewById(R.id.common_root);

        // Forces the root layout to DConst.dm.widthPixels so the bottom sheet spans the full
        // width.
        ViewGroup.LayoutParams vlp = common_root.getLayoutParams();
        vlp.width = DConst.dm.widthPixels;
        common_root.setLayoutParams(vlp);

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(
                    @NonNull MaterialCalendarView widget,
                    @NonNull CalendarDay date,
                    boolean selected
            ) {
                // Deselection leaves the previous date in place, so OK still reports the last
                // selected day.
                if (selected) {
                    CalendarDialog.this.date = date.getDate();
                }
            }
        });

        // Each bound is committed separately and only when the caller set it; otherwise the widget
        // keeps its own range.
        if(maxCalendar != null){
            calendarView.state().edit().setMaximumDate(maxCalendar).commit();
        }
        if(minCalendar != null){
            calendarView.state().edit().setMinimumDate(minCalendar).commit();
        }

        // Both selects the initial date and scrolls the calendar to its month.
        if (date != null) {
            calendarView.setSelectedDate(date);
            calendarView.setCurrentDate(date);
        }

        // A null or empty title leaves the text from the layout unchanged.
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        }

        ok_tv.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fatherListener != null && CalendarDialog.this.date != null) {
                        // The stored Date is turned into milliseconds for getStrDay; with no date
                        // the dialog still dismisses, but the listener is not called.
                        fatherListener.onSelectDate(StrFormatUtil.getStrDay(CalendarDialog.this.date.getTime()));
                    }
                    dismiss();
                }
            }
        );

        // Shows the more button if showYCQComputer was called before the dialog was first shown.
        refreshYCQComputer();
    }
}
