/*
 * Carries a list of info entries, each also holding a menu icon, des_url string and menu name,
 * plus an integer conceiveState.
 */
package com.jalranix.mybaby.data;

import java.util.List;

public class InfoMainListDT extends BaseDT {
    public List<InfoMainEntity> resultList;
    public int conceiveState;

    public static class InfoMainEntity {
        public int info_type;
        public int info_id;
        public String info_title;
        public String info_describe;
        public String info_pic;
        public String menuicon;
        public String des_url;
        public String MenuName;
    }
}
