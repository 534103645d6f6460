/*
 * Response carrying available appointment slots: Return and ErrorMessage report status, Row holds
 * one entry per slot, and doSort orders those entries by date before they are shown.
 */
package com.jalranix.mybaby.data;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppointListDT extends BaseDT{

    public String Return;
    public String ErrorMessage;
    public List<AppointEntity> Row;

    /**
     * Sorts Row in place by plain string comparison of Date, so "2016-06-09" comes before
     * "2016-06-10" only because both are zero-padded.
     */
    public void doSort(){
        Collections.sort(Row, new Comparator<AppointEntity>() {
            @Override
            public int compare(AppointEntity lhs, AppointEntity rhs) {
                return lhs.Date.compareTo(rhs.Date);
            }
        });
    }

    public static class AppointEntity {

        public int RegistrationClass;//1：普通门诊；2：专家门诊；
        public String RegistrationId ;//代码
        public String DepartmentName ;//科室名称
        public String DepartmentId;//科室ID
        public String Date;//对照表返回的预约日期
        public int LimitRegistration ;//当天总的限号数	（暂时不用）
        public int Registrationed;// 当天已经预约的总的数量	（暂时不用）
        public String DoctorId ;//挂号代码
        public String DoctorName ;//预约医生名称
        public String TimeInterval ;//预约时间点, 对照HIS返回的时间间隔
        public String BeginTime;//开始时间
        public String EndTime;//结束时间
        public int LimitBespeak ;//此分时间段内限号数
        public int Bespeaked ;//此时间点已经预约的号数
        public int AvailableNumber;//普通门诊：总得挂号可用号；专家门诊：此时间点剩余可用号
        public String Price;
        public String Scheduling;//上下班时间
        public String ProCode;//院区代码


        /**
         * True while the time slot still has places: with LimitBespeak 10 and Bespeaked 10 the
         * difference is 0, so the result is false.
         */
        public boolean canAppoint(){
            return LimitBespeak-Bespeaked>0;
        }

        /**
         * 预约类型
         */
        public String getAppointType(){
            // Any class other than 1, including 0, reads as expert clinic.
            return RegistrationClass==1?"普通门诊":"专家门诊";
        }
    }
}
