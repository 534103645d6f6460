/*
 * Response listing the user's booked appointments. Row holds one entry per booking with its bill
 * number, date, department and campus code, shaped like the sample JSON in the field comments.
 */
package com.jalranix.mybaby.data;

import java.util.List;

public class AppointMyOrderListDT extends BaseDT{


    /**
     * Return : true
     * ErrorMessage : success
     * Row : [{"BillNo":"00002964","BespeakDate":"2014-1-11","DepartmentId":"654210846","DepartmentName":"门诊登记","ProCode":1},{"BillNo":"00002965","BespeakDate":"2014-1-12","DepartmentId":"123","DepartmentName":"其他","ProCode":2}]
     */
    public String Return;
    public String ErrorMessage;
    /**
     * BillNo : 00002964
     * BespeakDate : 2014-1-11
     * DepartmentId : 654210846
     * DepartmentName : 门诊登记
     * ProCode : 1
     */
    public List<AppointResultEntity> Row;

    public static class AppointResultEntity {
        public String BillNo;
        public String BespeakDate;
        public String DepartmentId;
        public String DepartmentName;
        /**
         * Kept as a String although the sample shows a bare number.
         */
        public String ProCode;//编码
    }
}
