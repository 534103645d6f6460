/*
 * Holds a list of report summaries along with the patient's sex code.
 */
package com.jalranix.mybaby.data;

import java.util.List;

/**
 * 检验列表
 */
public class ReportListDT extends BaseDT {
    public int Sex;//0-女，1-男
    public List<ReportEntity> Row;

    public static class ReportEntity{
        public String ReportID,CheckType,ReportClass;
        public String CheckDate,ReportDate;
        public String CheckDoctor,ReportDoctor;
        public String ItemName;
        public String declare;
        public String Specimen="无";
    }

    /**
     * Codes for the String field ReportEntity.CheckType, "1" for lab tests and "2" for
     * examinations, so compare with equals.
     */
    public static final String CheckType_JY="1";//检验
    public static final String CheckType_JC="2";//检查
}
