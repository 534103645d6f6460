/*
 * Holds an examination report's patient data, findings, diagnosis, advice and image path;
 * getSexStr treats only 0 as female.
 */
package com.jalranix.mybaby.data;

/**
 * 检查报告详情
 */
public class ReportDetailJCDT extends BaseDT {
    public String Name,Age;
    public int Sex;
    public String ReportID;
    public String ImageFindings ;//影像所见
    public String DiagnosticSuggest ;//初步诊断
    public String Suggest ;//建议
    public String ImagePath;

    public String getSexStr(){
        return Sex==0?"女":"男";
    }
}
