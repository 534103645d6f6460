/*
 * One page of replies to a forum post. addData concatenates further pages, and updateIsBBSOwner
 * marks which replies come from the post's author by comparing user ids.
 */
package com.jalranix.mybaby.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BBSReplyListDT extends BaseDT{
    public int allCount;


    /**
     * id : 568
     * nick_name : qwert
     * s_user_photo : null
     * reply_content : asdfaq
     * reply_time : 2016年6月21日 17:56
     */

    public List<ReplyEntity> resultlist;



    /**
     * An empty or null owner leaves every flag untouched. Otherwise each reply is flagged when its
     * reply_user_id equals owner, so call it again after addData to cover appended replies.
     */
    public void updateIsBBSOwner(String owner){
        if(TextUtils.isEmpty(owner)){
            return;
        }
        for (ReplyEntity replyEntity:resultlist){
            replyEntity.isBBSOwner=owner.equals(replyEntity.reply_user_id);
        }
    }

    /**
     * Same merge rule as the post list: null input is skipped and a null list starts as a copy.
     */
    public void addData(BBSReplyListDT data){
        if(data==null||data.resultlist==null){
            return;
        }
        if(resultlist==null){
            resultlist=new ArrayList<>(data.resultlist);
        }else {
            resultlist.addAll(data.resultlist);
        }
    }

    public static class ReplyEntity {
        public int id;
        public String replyNickName;
        public String reply_content="默认的回复";

        public String reply_time;
        public String reply_user_id;
        public String replyUserImg;
        public String parentReplyId;
        public String parentContent;
        public List<String> imageUrls;
        public int replyFloorNo;
        public String userStatus;
        public int parentFloorNo;

        public String reply_posts_id;
        public boolean isBBSOwner=false;
        public String replyUserStatus;
        public int maxLines;






    }
}
