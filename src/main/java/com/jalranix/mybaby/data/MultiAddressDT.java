/*
 * Drives a step-by-step picker over a tree of named AddressEntity nodes, one MultiTip per level.
 * Each tip keeps the node whose children are its choices (father) and the chosen child (select).
 * curIndex marks the level being edited. initLevelsLink builds the tips, addSubLevelSelect records
 * a choice and hands it down as the next tip's father, and jumpLevels rewinds.
 * updateMultiLevelsLink replays a space-joined path, and getSelectResult joins the labels back
 * with the same separator.
 */
package com.jalranix.mybaby.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiAddressDT {
    /**
     * Number of tips created when no hint labels are given.
     */
    public static final int MAXLevel=4;
    public static final String Separator=" ";
    public static class AddressEntity{
        public String name;
        public List<AddressEntity> subList;
    }

    public AddressEntity rootEntity;

    private ArrayList<MultiTip> multiTips=new ArrayList<MultiTip>();
    /**
     * Every tip starts with the root as its father; deeper tips get their real parent once a
     * choice above them is made. Set rootEntity first, since a null root leaves getList returning
     * null.
     */
    public void initLevelsLink(String[] hintLables){
        multiTips.clear();
        curIndex=0;
        if(hintLables==null){
            for(int i=0;i<MAXLevel;i++){
                MultiTip multiTip=new MultiTip("请选择");
                multiTip.updateFatherEntity(rootEntity);
                multiTips.add(multiTip);
            }
            return;
        }
        for(String hintLable:hintLables){
            MultiTip multiTip=new MultiTip(hintLable);
            multiTip.updateFatherEntity(rootEntity);
            multiTips.add(multiTip);
        }
    }

    /**
     * Walks down from the root, making each level's father the node chosen one level above. For "A
     * B C", tip 0 picks A under the root, tip 1 picks B under A and tip 2 picks C under B, leaving
     * curIndex at 2. A name that is not found stops the walk with curIndex at that level. The path
     * must hold no more names than there are tips.
     */
    public void updateMultiLevelsLink(String seletedLevels){
        checkInitTips();
        if(TextUtils.isEmpty(seletedLevels))
            return;
        if(rootEntity==null||rootEntity.subList==null||rootEntity.subList.size()<=0)
            return;
        String[] selectedNames=seletedLevels.split(Separator);
        AddressEntity addressEntity=rootEntity;
        for(int i=0;i<selectedNames.length;i++){
            curIndex=i;
            multiTips.get(curIndex).updateFatherEntity(addressEntity);
            addressEntity=multiTips.get(curIndex).updateSelectEntity(selectedNames[i]);
            if(addressEntity==null)
                return;
          }
    }

    private void checkInitTips(){
        if(multiTips.size()<=0)
            initLevelsLink(null);
    }

    private int curIndex;
    public int getCurIndex() {
        return curIndex;
    }

    public String getSelectResult(){
        StringBuffer selectBuild=new StringBuffer();
        // Includes the tip at curIndex even when nothing is chosen there. With four tips, after
        // choosing a province and a city, the result ends with the third tip's hint text.
        for(int i=0;i<=curIndex;i++){
            selectBuild.append(getLevelLinkName(i));
            if(i<curIndex)
                selectBuild.append(Separator);
        }
        return selectBuild.toString();
    }

    public String getLevelLinkName(int index){
        if(multiTips!=null&&index<multiTips.size())
            return multiTips.get(index).getLable();
        return "";
    }

    public List<AddressEntity> getCurList(){
        if(curIndex<0||multiTips.size()<=curIndex)
            return null;
        return multiTips.get(curIndex).getList();
    }

    /**
     * Clears the choice at jumpIndex and at every deeper tip; an index outside the list changes
     * neither curIndex nor any choice.
     */
    public void jumpLevels(int jumpIndex){
        boolean startDelete=false;
        for(int i=0;i<multiTips.size();i++){
            if(i==jumpIndex) {
                startDelete = true;
                curIndex=i;
            }
            if(startDelete)
                multiTips.get(i).select=null;
        }
    }

    public void addSubLevelSelect(AddressEntity entity){
        MultiTip multiTip=multiTips.get(curIndex);
        multiTip.updateSelectEntity(entity);
        // At the last tip curIndex stays put, so another call replaces the final choice.
        if(curIndex<multiTips.size()-1){
            curIndex++;
            MultiTip subTip=multiTips.get(curIndex);
            subTip.updateFatherEntity(entity);
        }
    }

    public static class MultiTip{
        private String tip;//未选时的文字提示
        private AddressEntity father,select;//父级，子级信息
        public MultiTip(String tip){
            this.tip=tip;
        }
        public boolean hasSubLevels(){
            return select!=null&&select.subList!=null&&select.subList.size()>0;
        }
        public boolean isSelect(){
            return select!=null;
        }
        public String getLable(){
            return isSelect()?select.name:tip;
        }
        public void updateFatherEntity(AddressEntity fatherEntity){
            father=fatherEntity;
            // AddressEntity defines no equals, so contains compares identity and only the same
            // node object survives a change of father.
            if(father!=null&&father.subList!=null&&select!=null){//如果父级不包含子级则子级清空，全部包含则不作改变
                if(!father.subList.contains(select))
                    select=null;
            }
        }
        /**
         * Picks the first child of father with an equal name; returns null and keeps the old
         * choice when the name is empty or not found.
         */
        public AddressEntity updateSelectEntity(String name){
            if(TextUtils.isEmpty(name))
                return null;
            if(father!=null&&father.subList!=null){
                for(AddressEntity addressEntity:father.subList){
                    if(name.equals(addressEntity.name)){
                        select=addressEntity;
                        return addressEntity;
                    }
                }
            }
            return null;
        }

        public void updateSelectEntity(AddressEntity selectEntity){
            if(father!=null&&father.subList!=null&&selectEntity!=null)
                if(father.subList.contains(selectEntity))
                    select=selectEntity;
        }

        public void clearSelectEntity(){
            select=null;
        }

        public List<AddressEntity> getList(){
            return father!=null?father.subList:null;
        }
    }
}
