/*
 * Carries a page of info entries with a count, and merges further pages into one growing list
 * through addData.
 */
package com.jalranix.mybaby.data;

import java.util.ArrayList;
import java.util.List;

public class InfoListDT extends BaseDT {

    public int count;
    public List<InfoEntity> resultList;

    /**
     * Appends the other result's entries in order; a null argument or null list is ignored, and
     * count is left unchanged.
     */
    public void addData(InfoListDT listDT) {
        if (listDT == null || listDT.resultList == null)
            return;
        if (resultList == null) {
            resultList = new ArrayList<>(listDT.resultList);
        } else {
            resultList.addAll(listDT.resultList);
        }
    }

    public static class InfoEntity {
        public int info_id;
        public int info_type;
        public String info_title;
        public String info_describe;
        public String info_pic = "https://static.example/home/test.png";
        public String des_url;
    }
}
