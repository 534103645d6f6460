/*
 * Pregnancy timeline parsed from the bundled babyGrowthData.json into GrowthEntity items keyed by
 * a week.day value. updateEndDay sets today's position from the due date and labels the entries
 * with calendar dates. getPreEntity and getNextEntity then move a separate cursor, curDayCount,
 * one day at a time. Every lookup goes through getEntityIndex, which converts a day count to
 * week.day form and finds the entry with that value.
 */
package com.jalranix.mybaby.data;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.utils.StrFormatUtil;
import com.tool.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BabyGrowthData{
    public String title;
    public List<GrowthEntity> data_list;
    /**
     * Browsing cursor counted in days; updateEndDay resets it to todayCount.
     */
    private int curDayCount;//1 2 3 4....
    private int todayCount;
    private String stateStartDate;
    private GrowthEntity todayEntity;
    private int todayIndex;


    public static BabyGrowthData getInstance(Context context){
        String dataSource=Utils.readAssetString(context,"babyGrowthData.json");
        Gson gson=new Gson();
        return gson.fromJson(dataSource,BabyGrowthData.class);
    }

    /**从给定日期向前为每一项填写月日*/
    public void refreshDateMMDD(String endDay){
        try {
            Calendar calendar=Calendar.getInstance();
            Date showDate=new SimpleDateFormat("yyyy-MM-dd").parse(endDay);
            calendar.setTime(showDate);
            // Walks backwards, so the last entry gets endDay itself and each earlier entry one day
            // less: 2016-06-21 gives 6月21日, then 6月20日.
            for(int i=data_list.size()-1;i>=0&&i<data_list.size();i--){
                data_list.get(i).date_mm_dd=String.format("%d月%d日",calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DAY_OF_MONTH,-1);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With dayCount 23, week is 3.2 and the first entry whose day lies within 0.005 of 3.2 wins.
     * Negative counts clamp to 0, and when no entry matches the method also returns index 0.
     */
    public int getEntityIndex(int dayCount){
        float week=getWeekFloat(dayCount);
        week=week>0?week:0;
        for (int i=0;i<data_list.size();i++){
            if(Math.abs(data_list.get(i).day-week)<0.005f){
                return i;
            }
        }
        return 0;
    }



    public void updateEndDay(String yuchanqi){
        stateStartDate=yuchanqi;
        // 280 days gives the week value 40.0, which is the upper bound used by isValid and
        // hasNextEntity.
        this.todayCount=280-StrFormatUtil.getBeforeDays(yuchanqi) ;
        this.curDayCount=todayCount;
        // Clearing the cache forces getTodayEntity to recompute todayIndex for the new date.
        this.todayEntity=null;
        getTodayEntity();
        refreshDateMMDD(yuchanqi);
    }

    public boolean isValid(){
        float week=getWeekFloat(todayCount);
        return week>=0&&week<=40;
    }

    public GrowthEntity getCurDayEntity(){
        return data_list.get(getEntityIndex(curDayCount));
    }

    public GrowthEntity getTodayEntity(){
        if(todayEntity==null){
            this.todayIndex= getEntityIndex(todayCount);
            todayEntity=data_list.get(todayIndex);
        }
        return todayEntity;
    }

    public int getTodayIndex(){
        return todayIndex;
    }

    public boolean isToday(GrowthEntity growthEntity){
        // Compares by reference against the cached entry, so it can only match after
        // getTodayEntity has run.
        return growthEntity==todayEntity;
    }

    public GrowthEntity getNextEntity(){
        this.curDayCount++;
        return getCurDayEntity();
    }

    public GrowthEntity getPreEntity(){
        this.curDayCount--;
        return getCurDayEntity();
    }

    public boolean hasPreEntity(){
        return getWeekFloat(curDayCount)>0.005f;
    }

    public boolean hasNextEntity(){
        return getWeekFloat(curDayCount)<40;
    }

    // 周数为整数部分，余下天数为十分位，如 3周2天 -> 3.2
    private float getWeekFloat(int days){
        int week=days/7;
        float day=days%7/10f;
        return week+day;
    }

    public int getRemainDays(){
        return 280-curDayCount;
    }


    public static class GrowthEntity extends BabyGrowthEntity{
        public double day;
        public String length;
        public String weight;
        public String baby_status;
        public String mum_status;
        public String day_lab;

    }


}
