/*
 * Carries a queue-detail response in which an int flag, Sex, marks which of the two lists
 * described in its comment Row holds. Row has one entry per queued patient, with number, time,
 * department and doctor.
 */
package com.jalranix.mybaby.data;

import java.util.List;

public class WaitingListDetailDT extends BaseDT {

    /**
     * Sex : 2 // 1.已叫号、即正在候诊列表  2 、排队中等待列表
     */

    public int Sex;
    public List<WaitingDetailEntity> Row;

    public static class WaitingDetailEntity {
        /**
         * QueNum : 129
         * QueTime : 2016/11/04 15:59:14
         * QueSeri : 1
         * Que : 1
         * DepartmentId : 0
         * DepartmentName : 呼吸内科
         * QueClin : null
         * QueStat : 1
         */

        public String QueNum;
        public String Name;
        public String QueTime;
        public String PatientId;
        public String QueSeri;
        public String Que;
        public String DepartmentId;
        public String DepartmentName;
        public String QueClin;
        /**
         * QueStat is the only int in an entry. Other numeric-looking values, such as QueNum,
         * arrive as strings.
         */
        public int QueStat;

        public String Doctor;
    }
}
