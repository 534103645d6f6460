/*
 * One page of forum posts together with the total count; addData appends a further page's items so
 * a paginated list grows across loads. The Block_ constants match the postType values on each
 * item, and the SortType_ constants name hot and ordinary ordering.
 */
package com.jalranix.mybaby.data;

import java.util.ArrayList;
import java.util.List;

public class BBSListDT extends BaseDT{
    public static final int Block_Top=1;
    public static final int Block_Common=2;//除置顶帖

    public static final int SortType_Hot=1;//最热
    public static final int SortType_Common=2;//普通

    public int allCount;

    public List<BBSItemEntity> resultlist;

    /**
     * Null pages, or pages without items, are ignored. When this list is still null it starts as a
     * new copy, so later appends never change the other page's list.
     */
    public void addData(BBSListDT addedList){
        if(addedList!=null&&addedList.resultlist!=null){
            if(resultlist==null){
                resultlist=new ArrayList<>(addedList.resultlist);
            }else {
                resultlist.addAll(addedList.resultlist);
            }
        }
    }

    public static class BBSItemEntity {
        public int id;
        public int conceive_state;//2备孕、3怀孕、4哺乳、5宝宝、6未知
        public String uuid;
        public String posts_last_reply_time;
        public String posts_title;
        public String posts_user_id;
        public int posts_state;
        public int posts_click_numbers;
        public String dictionary_name;//地区
        public String nickname;
        public String posts_publish_time;
        public int posts_locate_block_id;
        public int posts_return_numbers;
        public String posts_content;
        public String last_menstruation;//末次月经
        public String imageurl;
        public int postType;//用于判断是否是置顶 1 置顶  2普通
        public List<String> imageUrls;
        public String honor = "妈咪宝贝";
        public String userStatus="宝宝1个月";
        public int replyCount;




    }
}
