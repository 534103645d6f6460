/*
 * Holds one page, or several appended pages, of replies to an inquiry post, with the server's
 * total count. addData appends later pages onto resultList. getFirstDocReplyIndex scans that list
 * for the first reply whose userType marks an expert.
 */
package com.jalranix.mybaby.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题主贴列表
 */
public class InquiryReplyListDT extends BaseDT {
    /**
     * Values of InquiryReplyEntity.userType; isDocReply compares against ReplyTypeDoc, 3.
     */
    public final static int ReplyTypeJN=1;//居女
    public final static int ReplyTypeSQ=2;//社区
    public final static int ReplyTypeDoc=3;//专家

    public List<InquiryReplyEntity> resultList;
    public int allCount;

    /**
     * Linear scan from index 0; returns -1 when the list is null or empty, or when no reply has
     * userType 3.
     */
    public int getFirstDocReplyIndex(){
        if(resultList!=null){
            for(int i=0;i<resultList.size();i++){
                if(resultList.get(i).isDocReply())
                    return i;
            }
        }
        return -1;
    }

    public void addData(InquiryReplyListDT addedData){
        if(addedData!=null){
            if(addedData.resultList!=null){
                // Copying into a new ArrayList means later addAll calls never change the list
                // owned by the page that was passed in.
                if(resultList==null)
                    resultList=new ArrayList<>(addedData.resultList);
                else
                    resultList.addAll(addedData.resultList);
            }
            // Taken from the newest page even when that page's list is null, so it holds the
            // latest server total rather than a sum of pages.
            allCount=addedData.allCount;
        }
    }

    public static class InquiryReplyEntity{
        public String id;//主贴编号

        public int maxLines;
        public String answerReplayId;//回帖id
        public int answerGoldAmount;//回帖回复金额
        public String answerContent;//回复内容

        public String                        answerParentContent;//	被回复的主贴的回复内容
        public List<InquiryDetailDT.ImageEntity>      imageArray;
        public String                        imageurl;//	图片
        public String                        answerTime;//	回复时间
        public String                        answerUserId;//	回复的用户ID
        public String                        nickname="王小丫";//	被回复的用户昵称
        public int                       answerAcceptState;//	回复状态1.采纳2.无
        public int                       answerThumbsupNum;//	赞数


        /**
         * Defaults to the community type, so isDocReply stays false unless 3 is assigned.
         */
        public int                       userType=ReplyTypeSQ;//	用户类型	1-居女 2-社区 3-专家
        //以下是社区用户出有的内容
        /**
         * 用户状态：
         “1 孕早期”
         “2 孕中期”
         “3 孕晚期”
         “4 孕28周内”
         “5 宝宝一个月内”
         “6 宝宝两个月内”
         “7 宝宝三个月内”
         “8 宝宝四个月内”
         “9 宝宝五个月内”
         “10 宝宝六个月内”
         “11 宝宝七个月内”
         “12 宝宝八个月内”
         “13 宝宝九个月内”
         “14 宝宝十个月内”
         “15 宝宝十一个月内”
         “16 宝宝12个月算”
         */
        public String    userStatus            ="宝宝一个月";

        public boolean isDocReply(){
            return userType==ReplyTypeDoc;
        }

    }
}
