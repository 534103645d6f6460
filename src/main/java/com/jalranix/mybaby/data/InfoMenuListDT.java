/*
 * Builds menu grids from a flat menu list and from fixed entries. Two grids are hard-coded:
 * getHomeGrid1 yields three entries and getGrid1 five, each pairing a name constant with a
 * drawable resource id. The other two derive from resultList: entries whose level is 1 act as
 * parents, and getGrid2 and getGrid3 return the children, matched by ParentId, of the first and
 * second parent. Each grid is built on its first call and then cached, so changes to resultList
 * after that are not seen by it.
 */
package com.jalranix.mybaby.data;

import com.jalranix.mybaby.R;

import java.util.ArrayList;
import java.util.List;

public class InfoMenuListDT extends BaseDT {

    /**
     * Menu names for the fixed grids; getGrid1 uses these first five in this order.
     */
    public static final String Name_YYJK = "预约建卡";
    public static final String Name_CKZK = "产科转卡";
    public static final String Name_XYHZD = "修养回执单";
    public static final String Name_CJJL = "产检记录";
    public static final String Name_FSJL = "访视记录";

    /**
     * Names used by getHomeGrid1.
     */
    public static final String Name_YYGH = "预约挂号";
    public static final String Name_JCBG = "检查报告";
    public static final String Name_HZXX = "候诊信息";

    public List<InfoMenuEntity> resultList;

    /**
     * Lazily built caches; null means not built yet.
     */
    private List<InfoMenuEntity> fatherList;
    private List<InfoMenuEntity> grid1list;
    private List<InfoMenuEntity> grid2list;
    private List<InfoMenuEntity> grid3list;
    private List<InfoMenuEntity> homeGrid;

    /**
     * level 1 marks a parent, and ParentId links a child to its parent's ID; iconRid is set only
     * on the fixed entries built here.
     */
    public static class InfoMenuEntity {
        public int ID;
        public int ParentId;
        public String MenuName;
        public String MenuIcon;
        public String des_url;
        public int MenuLevel;
        public int level;
        public int iconRid;
    }

    /**
     * Returns the same cached list on every call, so a caller that modifies it changes what later
     * calls get.
     */
    public List<InfoMenuEntity> getHomeGrid1() {
        if (homeGrid == null) {
            homeGrid = new ArrayList<>();
            InfoMenuEntity entity1 = new InfoMenuEntity();
            entity1.MenuName = Name_YYGH;
            entity1.iconRid = R.drawable.channel_yy;
            homeGrid.add(entity1);
            entity1 = new InfoMenuEntity();
            entity1.MenuName = Name_JCBG;
            entity1.iconRid = R.drawable.channel_bg;
            homeGrid.add(entity1);
            entity1 = new InfoMenuEntity();
            entity1.MenuName = Name_HZXX;
            entity1.iconRid = R.drawable.channel_ys;
            homeGrid.add(entity1);
        }
        return homeGrid;
    }

    /**
     * Built once like getHomeGrid1, with five entries.
     */
    public List<InfoMenuEntity> getGrid1() {
        if (grid1list == null) {
            grid1list = new ArrayList<>();
            InfoMenuEntity entity1 = new InfoMenuEntity();
            entity1.MenuName = Name_YYJK;
            entity1.iconRid = R.drawable.icon_yyjk;
            grid1list.add(entity1);
            entity1 = new InfoMenuEntity();
            entity1.MenuName = Name_CKZK;
            entity1.iconRid = R.drawable.icon_ckzk;
            grid1list.add(entity1);
            entity1 = new InfoMenuEntity();
            entity1.MenuName = Name_XYHZD;
            entity1.iconRid = R.drawable.icon_xyhf;
            grid1list.add(entity1);
            entity1 = new InfoMenuEntity();
            entity1.MenuName = Name_CJJL;
            entity1.iconRid = R.drawable.icon_cjjl;
            grid1list.add(entity1);
            entity1 = new InfoMenuEntity();
            entity1.MenuName = Name_FSJL;
            entity1.iconRid = R.drawable.icon_fsjl;
            grid1list.add(entity1);
        }
        return grid1list;
    }

    /**
     * Keeps level-1 entries in resultList order; resultList must be non-null on the first call or
     * the loop throws NullPointerException.
     */
    private List<InfoMenuEntity> getFatherList() {
        if (fatherList == null) {
            fatherList = new ArrayList<>();
            for (InfoMenuEntity entity1 : resultList) {
                if (entity1.level == 1)
                    fatherList.add(entity1);
            }
        }
        return fatherList;
    }

    /**
     * Returns a new, uncached list of entries whose ParentId equals the parent's ID, in resultList
     * order; a parent with ID 7 gets every entry with ParentId 7, and one with no children gets an
     * empty list.
     */
    public List<InfoMenuEntity> getSubList(InfoMenuEntity fatherEntity) {
        List<InfoMenuEntity> list = new ArrayList<>();
        for (InfoMenuEntity entity1 : resultList) {
            if (entity1.ParentId == fatherEntity.ID)
                list.add(entity1);
        }
        return list;
    }

    /**
     * Needs at least one parent; otherwise a fresh empty list is returned and nothing is cached.
     */
    public List<InfoMenuEntity> getGrid2() {
        fatherList = getFatherList();
        if (fatherList != null && fatherList.size() > 0) {
            if (grid2list == null)
                grid2list = getSubList(fatherList.get(0));
            return grid2list;
        } else
            return new ArrayList<>();
    }

    /**
     * Works like getGrid2 for the second parent, so with only one level-1 entry it returns an
     * empty list.
     */
    public List<InfoMenuEntity> getGrid3() {
        fatherList = getFatherList();
        if (fatherList != null && fatherList.size() > 1) {
            if (grid3list == null)
                grid3list = getSubList(fatherList.get(1));
            return grid3list;
        } else
            return new ArrayList<>();
    }


}
