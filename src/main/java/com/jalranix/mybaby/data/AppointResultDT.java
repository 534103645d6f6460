/*
 * Result of placing a booking: bill number, order number and department.
 */
package com.jalranix.mybaby.data;

public class AppointResultDT extends BaseDT{
    public String BillNo;
    public String OrderNumber;
    public String DepartmentId;
}
