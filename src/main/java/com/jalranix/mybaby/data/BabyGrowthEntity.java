/*
 * Date labels shared by growth entries; BabyGrowthData fills date_mm_dd.
 */
package com.jalranix.mybaby.data;

public class BabyGrowthEntity {
    public String date_mm;
    public String date_dd;
    public String date_mm_dd;
    public boolean isToday=false;
}
