/*
 * Measures wall-clock time for a named code section across repeated start and end pairs and logs
 * it as a warning. Each methodEnd or methodEnd2 call must follow its own methodStart; both add the
 * elapsed time and raise the run count.
 */
package com.jalranix.mybaby.utils;

import com.tool.utils.LogUtil;

/**
 * 程序运行时间
 */
public class MethodTimerCounter
{
    
    /** 已用时间 */
    private long usedTime = 0;
    
    /**
     * Stays zero until methodStart runs, so an end call made first adds the full current epoch
     * time.
     */
    private long startTime = 0;
    
    /**
     * Being a float, it makes methodEnd2 divide in floating point: 300 ms over 4 runs logs 75.0.
     */
    private float runCounts=0;
    
    private String methodName="MethodTimerCounter";
    
    /**
     * 构造方法
     */
    public MethodTimerCounter(String methodName)
    {
        super();
        this.methodName=methodName;
    }
    
    // 程序开始时间
    public void methodStart()
    {
        startTime = System.currentTimeMillis();
    }
    
    public void methodEnd()
    {
        runCounts++;
        usedTime = usedTime + (System.currentTimeMillis() - startTime);
        // Logs count and total, e.g. "3.0*450" after three runs totalling 450 ms.
        LogUtil.w(MethodTimerCounter.class, methodName+" usedTime="+runCounts+"*"+usedTime);
    }
    
    public void methodEnd2()
    {
        runCounts++;
        usedTime = usedTime + (System.currentTimeMillis() - startTime);
        LogUtil.w(MethodTimerCounter.class, methodName+" usedTime="+(usedTime/runCounts));
    }
}
