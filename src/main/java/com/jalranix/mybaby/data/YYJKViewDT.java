/*
 * Wraps a list of view records and picks out the first one that is not marked deleted. Callers get
 * null when the list is null, empty, or holds only deleted records.
 */
package com.jalranix.mybaby.data;

import java.util.List;

/**
 * 视图数据
 */
public class YYJKViewDT extends BaseDT {

    /**
     * May be null; getMyYYJKEntity checks for that before iterating.
     */
    public List<ViewEntity> entityList;
    public static class ViewEntity {
        public int isdelete;
        public String isinsert;
        public String serialNo;
        public String jcdw;
        public String jkbh;
        public String gzdw;
        public int nl;
        public String hkszsd;
        public String chxydz;
        public String xm;
        public String sfzh;
        public String zz2;
        public String ylzd1;
        public String lxdh;
        public String jznx;
        public int chsfcs;
        public int ycysst;
        public int ydfm;
        public int ycyssc;
        public int ycyslc;
        public int ycyscsqxe;
        public int yc;
        public int cqjccs;
        public int cc;
        public String sfwl;
        public String jcrq;
        public String zfxm;
        public String zfdhhm;
        public String zfgzdw;
        public String zfhkarea;
        public String ssqy;
        public String mqlb;
        public String xzz;

    }

    public ViewEntity getMyYYJKEntity(){
        if(entityList != null && entityList.size()>0){
            for(ViewEntity entity : entityList){
                // Only isdelete == 0 counts as live; any other value is skipped. List order
                // decides which live record wins.
                if(entity.isdelete == 0){
                    return entity;
                }
            }
            return null;
        }else {
            return null;
        }
    }
}
