/*
 * Carries a per-department queue summary. Sex is a two-valued int flag described in its comment,
 * and Row lists departments with int queue figures and a string list of queue entries.
 */
package com.jalranix.mybaby.data;

import java.util.List;

public class WaitingListDptDT extends BaseDT {


    /**
     * Sex : 2 1、集中预约科室; 2 其它科室
     * Row : [{"DepartmentId":"1124","nowQueNum":129,"DepartmentName":"口腔科","QueNum":1,"QueCount":129,"QueList":["1"]}]
     */

    public int Sex;

    /**
     * DepartmentId : 1124
     * nowQueNum : 129
     * DepartmentName : 口腔科
     * QueNum : 1
     * QueCount : 129
     * QueList : ["1"]
     */

    public List<WaitingDptEntity> Row;

    public static class WaitingDptEntity {
        public String DepartmentId;
        public int nowQueNum;
        public String DepartmentName;
        public int QueNum;
        public int QueCount;
        public List<String> QueList;
    }
}
