/*
 * Carries a department query result: return value, error message, rows with each department's id,
 * name, code, location.
 */
package com.jalranix.mybaby.data;

import java.util.List;

public class DptListDT extends BaseDT {

    public String Return;
    public String ErrorMessage;
    public List<DptEntity> Row;

    public static class DptEntity {
        public String DepartmentId;
        public String DepartmentName;
        public String DepartmentCode;
        public String Location;
    }
}
