package com.jalranix.mybaby.data;

public class YYJKApplyDT extends BaseDT {


    /**
     * result : 0 //0、预约成功 1、预约失败
     */

    public String result;
}
