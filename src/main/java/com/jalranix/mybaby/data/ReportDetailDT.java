/*
 * Holds a lab result report: patient name, age and sex code, plus rows of items with result, unit,
 * reference and a flag.
 */
package com.jalranix.mybaby.data;

import java.util.List;

/**
 * 检验结果详情
 */
public class ReportDetailDT extends BaseDT {
    public static final String FLAG_UP="↑";
    public static final String FLAG_DOWN="↓";
    public String Name,Age;
    public int Sex;//0-女，1-男
    public List<ReportDetailEntity> Row;

    public static class ReportDetailEntity{
        public String ItemCode,ItemName;//项目代码和名称
        public String ItemResult;//检验结果
        public String Unit;//单位
        public String Reference;//参考值
        public String ItemFlag;//标志（↑↓）
    }

    /**
     * Any Sex value other than 0, including unknown codes, yields the male label.
     */
    public String getSexStr(){
        return Sex==0?"女":"男";
    }
}
