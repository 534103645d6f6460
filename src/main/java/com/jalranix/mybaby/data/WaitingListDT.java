/*
 * Parses a queue-list response and regroups its queued and calling entries by department. Call
 * doGroup first to rebuild dptList from Row, then doSort to order each department's entries by
 * queue number. getDptWaitingEntity then picks one department from the grouped list, falling back
 * to the first.
 */
package com.jalranix.mybaby.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitingListDT extends BaseDT {

    /**
     * QueNum : 69
     * QueTime : 2016/11/09 15:26:57
     * QueSeri : 6
     * Que : A8
     * DepartmentId : 1082
     * DepartmentName : 心血管内科专家特诊
     * QueClin : 0
     * QueStat : 1
     * QueStatStr : 已叫号
     */

    public List<WaitingEntity> Row;

    public static final int WaitingStatus_Queue = 0;//QueStat  0、排队中
    public static final int WaitingStatus_Calling = 1;//QueStat  1、叫号中

    public static class WaitingEntity {
        public int QueNum;
        public String Name;
        public String QueTime;
        public String PatientId;
        public String QueSeri;
        public String Que;
        public String QueClin;
        public int QueStat;
        public String DepartmentName;
        public String DepartmentId;

        public String Doctor;
        /**
         * Starts empty so a response that omits it does not leave null.
         */
        public String QueStatStr = "";
    }


    //0、排队中;1、叫号中；7、已叫号

    public static final int WaitingStatus_Called = 7;//QueStat  7、已叫过号

    /**
     * All entries of one department; the constructor takes the name and id from the first entry
     * and adds that entry.
     */
    public static class DptWaitingEntity {
        public String DepartmentName;
        public String DepartmentId;
        public List<WaitingEntity> waitingEntityList = new ArrayList<>();
        public WaitingEntity curWaiting;
        public List<String> QueClins = new ArrayList<>();

        public DptWaitingEntity(WaitingEntity wt) {
            this.DepartmentName = wt.DepartmentName;
            this. DepartmentId = wt.DepartmentId;

            add(wt);
        }

        /**
         * Null is ignored. The last added entry with the calling status becomes curWaiting, and
         * each distinct QueClin is kept once, in first-seen order.
         */
        public void add(WaitingEntity wt) {
            if (wt != null) {
                if (wt.QueStat == WaitingStatus_Calling) {
                    curWaiting = wt;
                }
                waitingEntityList.add(wt);
                if (!QueClins.contains(wt.QueClin)) {
                    QueClins.add(wt.QueClin);
                }
            }
        }
    }

    /**
     * Filled only by doGroup and empty until then.
     */
    public List<DptWaitingEntity> dptList = new ArrayList<>();

    /**
     * Returns the department with a matching id, the first department when none matches, or null
     * when dptList is empty.
     */
    public DptWaitingEntity getDptWaitingEntity(String DptId) {
        if (dptList.size() > 0) {
            for (DptWaitingEntity entity : dptList) {
                if (entity.DepartmentId.equals(DptId)) {
                    return entity;
                }
            }
            return dptList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Keeps only entries whose status is calling or queued, so entries with status 7 drop out; a
     * null Row leaves dptList as it was. Department order follows HashMap iteration and is not
     * fixed.
     */
    public void doGroup() {
        if (Row != null) {
            Map<String, DptWaitingEntity> mp = new HashMap<>();
            DptWaitingEntity dptWaitingEntity;
            for (WaitingEntity wt : Row) {
                if (wt.QueStat == WaitingStatus_Calling || wt.QueStat == WaitingStatus_Queue) {
                    if (mp.containsKey(wt.DepartmentId)) {
                        dptWaitingEntity = mp.get(wt.DepartmentId);
                        dptWaitingEntity.add(wt);
                    } else {
                        dptWaitingEntity = new DptWaitingEntity(wt);
                        mp.put(wt.DepartmentId, dptWaitingEntity);
                    }
                }
            }
            dptList.clear();
            dptList.addAll(mp.values());
        }
    }


    /**
     * Sorts ascending by QueNum, e.g. 68 before 69, and equal numbers keep their relative order
     * because Collections.sort is stable. Does nothing until doGroup has filled dptList.
     */
    public void doSort() {
        for (DptWaitingEntity entity : dptList) {
            Collections.sort(entity.waitingEntityList, new Comparator<WaitingEntity>() {
                @Override
                public int compare(WaitingEntity wt1, WaitingEntity wt2) {
                    return wt1.QueNum > wt2.QueNum ? 1 : (wt1.QueNum < wt2.QueNum ? -1 : 0);
                }
            });
        }

    }
}
