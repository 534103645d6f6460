/*
 * Loads a baby growth reference table from the babyGrowingUpData1.json asset into per-day and
 * per-month entries, then tracks a start date, today's position and a browsable cursor over those
 * entries. updateStartDate is the entry point: it records the elapsed day count, picks today's day
 * entry and calls refreshDateMMDD, which computes the current month count and fills the display
 * labels of every entry. The day cursor curDayCount and month cursor curMonthCount start at
 * today's values and are moved by the next/previous getters. The has* methods give the bounds
 * callers should check before moving. Entries are found by their day or month number, not by list
 * position.
 */
package com.jalranix.mybaby.data;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.utils.StrFormatUtil;
import com.tool.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class BabyGrowthUpData {

    public String title;
    public List<DayEntity> day_list;
    public List<MonthEntity> month_list;

    /**
     * Cursors moved by the next/previous getters; they start equal to todayCount and toMonthCount.
     */
    private int curDayCount;
    private int curMonthCount;

    /**
     * Cached today entries; updateStartDate clears them so they are looked up again for a new
     * start date.
     */
    private DayEntity todayEntity;
    private MonthEntity tomonthEntity;

    private int todayIndex;
    private int toMonthIndex;

    private int toMonthCount;
    private int todayCount;

    private String stateStartDate;

    /**
     * Each call parses the asset again into a new object; the JSON keys must match these field
     * names for Gson to fill them.
     */
    public static BabyGrowthUpData getInstance(Context context) {
        Gson gson = new Gson();
        String str = Utils.readAssetString(context, "babyGrowingUpData1.json");
        return gson.fromJson(str, BabyGrowthUpData.class);
    }

    public void refreshDateMMDD(String stateStartDate) {
        try {

            Calendar bornC = Calendar.getInstance();
            bornC.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(stateStartDate));
            Calendar toC = Calendar.getInstance();
            toC.setTimeInMillis(System.currentTimeMillis());

            int byear = bornC.get(Calendar.YEAR);
            int toYear = toC.get(Calendar.YEAR);

            int bmonth = bornC.get(Calendar.MONTH) + 1;
            int toMonth = toC.get(Calendar.MONTH) + 1;
            int bday = bornC.get(Calendar.DAY_OF_MONTH);
            int toDay = toC.get(Calendar.DAY_OF_MONTH);

            int year = toYear - byear;
            int month = toMonth - bmonth;
            int day = toDay - bday;

            // A month counts only once the day of month reaches the start day. E.g. start
            // 2020-03-20, today 2021-05-10: 1*12+2 = 14, day = -10, so 13.
            curMonthCount = year * 12 + month;
            if (day < 0) curMonthCount--;

            toMonthCount = curMonthCount;

            // Month labels: month 18 gives "1岁" and "6个月"; month 24 gives "2岁" and an empty second
            // label.
            for (MonthEntity entity : month_list) {
                int years = entity.month / 12;
                entity.date_mm = String.format("%d岁", years);
                int months = entity.month % 12;
                entity.date_dd = months == 0 ? "" : String.format("%d个月", months);
            }

            // bornC walks forward one calendar day per day_list entry, so entries are taken in day
            // order starting from the start date.
            for (int i = 0; i < day_list.size(); i++) {
                DayEntity entity = day_list.get(i);
                int curMonth = bornC.get(Calendar.MONTH) + 1;
                int curDay = bornC.get(Calendar.DAY_OF_MONTH);

                year = bornC.get(Calendar.YEAR) - byear;
                month = curMonth - bmonth;
                day = curDay - bday;

                int mon = year * 12 + month;

                // When the day of month is before the start day, borrow from the previous month:
                // its length minus the start day, plus the current day. E.g. start Jan 31, date
                // Feb 1: 31-31+1 = 1 day, mon 0. The calendar is then moved forward again and
                // pinned to curDay so the walk continues from the right date.
                if (day < 0) {
                    mon--;
                    bornC.add(Calendar.MONTH, -1);
                    day = bornC.getActualMaximum(Calendar.DAY_OF_MONTH) - bday;
                    if (day < 0) day = 0;
                    day += curDay;
                    bornC.add(Calendar.MONTH, 1);
                    bornC.set(Calendar.DAY_OF_MONTH, curDay);
                }

                entity.date_mm_dd = String.format("%d月%d日", curMonth,
                        curDay);

                // In the first month the day label is one-based (day 1 shows "2天"), while later
                // months show the plain remainder.
                if (mon <= 0) {
                    entity.date_mm = "";
                    entity.date_dd = day <= 0 ? "" : day + 1 + "天";
                } else {

                    entity.date_mm = mon + "个月";
                    entity.date_dd = day <= 0 ? "" : day + "天";
                }

                bornC.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear search by day number; a missing day falls back to index 0, so an out-of-range count
     * shows the first entry instead of throwing.
     */
    private int getDayIndex(int day) {
        for (int i = 0; i < day_list.size(); i++) {
            if (day_list.get(i).day == day)
                return i;
        }
        return 0;
    }

    private int getMonthIndex(int month) {
        for (int i = 0; i < month_list.size(); i++) {
            if (month_list.get(i).month == month)
                return i;
        }
        return 0;
    }

    /**
     * Order matters: todayCount is set and the caches cleared before getTodayEntity runs, and
     * refreshDateMMDD then sets curMonthCount and toMonthCount, which the month getters depend on.
     */
    public void updateStartDate(String startDate) {
        stateStartDate = startDate;
        todayCount = StrFormatUtil.getAfterDays(startDate);
        curDayCount = todayCount;

        todayEntity = null;
        tomonthEntity = null;

        getTodayEntity();

        refreshDateMMDD(startDate);
    }

    private float getMonthFloat(int month) {
        return month / 12 + month % 12 / 10f;
    }

    /**
     * Accepts 0 to 1460 elapsed days inclusive, four 365-day years.
     */
    public boolean isValid() {
        return todayCount >= 0 && todayCount <= 1460;
    }

    /**
     * Up to 365 days the day list is used; beyond that, the month list.
     */
    public boolean isDaysType() {
        return todayCount <= 365;
    }

    /**
     * True from 48 months on.
     */
    public boolean is3YearOld() {
        return toMonthCount > 47;
    }

    public boolean hasPreDay() {
        return curDayCount > 0;
    }

    public boolean hasNextDay() {
        return curDayCount < 365;
    }

    /**
     * Month browsing stays within month counts 13 to 47.
     */
    public boolean hasPreMonth() {
        return curMonthCount > 13;
    }

    public boolean hasNextMonth() {
        return curMonthCount < 47;
    }

    public DayEntity getCurDayEntity() {
        return day_list.get(getDayIndex(curDayCount));
    }

    public DayEntity getTodayEntity() {
        if (todayEntity == null) {
            todayIndex = getDayIndex(todayCount);
            todayEntity = day_list.get(todayIndex);
        }
        return todayEntity;
    }

    /**
     * Compares by reference, which works because both entries come from the same day_list.
     */
    public boolean isTodayEntity(DayEntity entity) {
        return entity == todayEntity;
    }


    public DayEntity getNextEntity() {
        curDayCount++;
        return getCurDayEntity();
    }

    public DayEntity getPreEntity() {
        curDayCount--;
        return getCurDayEntity();
    }

    public MonthEntity getCurMonthEntity() {
        return month_list.get(getMonthIndex(curMonthCount));
    }

    public MonthEntity getToMonthEntity() {
        if (tomonthEntity == null) {
            toMonthIndex = getMonthIndex(toMonthCount);
            tomonthEntity = month_list.get(toMonthIndex);
        }
        return tomonthEntity;
    }

    public boolean isTomonthEntity(MonthEntity entity) {
        return entity == tomonthEntity;
    }

    public MonthEntity getNextMonthEntity() {
        curMonthCount++;
        return getCurMonthEntity();
    }

    public MonthEntity getPreMonthEntity() {
        curMonthCount--;
        return getCurMonthEntity();
    }

    /**
     * Position in a combined list with all day entries first and month entries after; toMonthIndex
     * is set only once getToMonthEntity has run.
     */
    public int getTodayIndex() {
        return isDaysType() ? todayIndex : day_list.size() + toMonthIndex;
    }

    public static class DayEntity extends BabyGrowthEntity {
        public int day;
        public String height;
        public String weight;
        public String status;
        public String day_lab;
    }

    public static class MonthEntity extends BabyGrowthEntity {
        public int month;
        public String height;
        public String weight;
        public String status;
        public String day_lab;
    }

}
