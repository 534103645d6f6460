/*
 * Carries one info item's detail: integer id and type, title, description, content body and
 * picture string.
 */
package com.jalranix.mybaby.data;

public class InfoDetailDT extends BaseDT {

    public DetailEntity entity;

    public static class DetailEntity {
        public int info_id;
        public int info_type;
        public String info_title;
        public String info_describe;
        public String info_content;
        public String info_pic;
    }
}
