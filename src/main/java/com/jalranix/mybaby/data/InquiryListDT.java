package com.jalranix.mybaby.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询列表
 */
public class InquiryListDT extends BaseDT {
    public List<InquiryEntity> resultlist;
    public int allCount;

    public void addData(InquiryListDT addedDT){
            if(addedDT==null||addedDT.resultlist==null)
                return;
            if(resultlist==null)
                resultlist=new ArrayList<>(addedDT.resultlist);
            else
                resultlist.addAll(addedDT.resultlist);
    }

    public static class InquiryEntity{
        public String id;//	问题ID
        public String ask_user_id;//	用户ID

        public String nickname;//	昵称
        public int ask_doctor_type;//	问题类型 1.咨询(问)2.BBS
        public String dictionary_name;//	问题类型名称（咨询/BBS)

        public String ask_time;//	发表时间

        public String ask_content;//	主贴内容

        public String imageurl;//	图片

        public int ask_answer_numbers;//	回复数量
        public int ask_best_answer;//	最佳答案ID
        public int ask_doctor_answer_state;//	回复图标 1.无图标2.有图标

        /**
         * 用户状态:
         * “0 未生育”
         * “1 孕早期”
         * “2 孕中期”
         * “3 孕晚期”
         * “4 孕28周内”
         * “5 宝宝一个月内”
         * “6 宝宝两个月内”
         * “7 宝宝三个月内”
         * “8 宝宝四个月内”
         * “9 宝宝五个月内”
         * “10 宝宝六个月内”
         * “11 宝宝七个月内”
         * “12 宝宝八个月内”
         * “13 宝宝九个月内”
         * “14 宝宝十个月内”
         * “15 宝宝十一个月内”
         * “16 宝宝12个月算”
         */
        public int conceive_state;//	用户状态
        public String userStatus;//	自定义解析：得用户状态名称

        public int isendInquiry;//	结束按钮 1.无 2.有
        public int ishostInquiry;//	跟帖按钮 1.无 2.有
    }
}
