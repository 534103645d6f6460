/*
 * Detail response for one forum post. All post data sits in the nested result object, which Gson
 * fills by matching field names to JSON keys.
 */
package com.jalranix.mybaby.data;

import java.util.List;

public class BBSDetailDT extends BaseDT{


    /**
     * result : {"posts_title":"qwert","posts_content":"12313","posts_user_id":"50","nickname":"sdhfkjhsdkjhf","posts_click_numbers":0,"posts_return_numbers":0,"uuid":"qwert","imageurl":"","last_menstruation":"","conceive_state":6,"id":2,"posts_state":1,"posts_locate_block_id":5,"posts_last_reply_time":"2016-06-21 12:57:00","posts_publish_time":"","dictionary_id":"","dictionary_name":"","imageUrls":[]}
     */

    public ResultEntity result;

    /**
     * Mirrors the list item fields. A key in the JSON with no matching field, such as
     * dictionary_id, is dropped on parsing.
     */
    public static class ResultEntity {
        /**
         * posts_title : qwert
         * posts_content : 12313
         * posts_user_id : 50
         * nickname : sdhfkjhsdkjhf
         * posts_click_numbers : 0
         * posts_return_numbers : 0
         * uuid : qwert
         * imageurl :
         * last_menstruation :
         * conceive_state : 6
         * id : 2
         * posts_state : 1
         * posts_locate_block_id : 5
         * posts_last_reply_time : 2016-06-21 12:57:00
         * posts_publish_time :
         * dictionary_id :
         * dictionary_name :
         * imageUrls : []
         */

        public String posts_title;
        public String posts_content;
        public String posts_user_id;
        public String nickname;
        /**
         * Counters arrive as JSON numbers; a missing key leaves them at 0.
         */
        public int posts_click_numbers;
        public int posts_return_numbers;
        public String uuid;
        public String imageurl;
        public String last_menstruation;
        /**
         * Uses the same stage codes documented on the list item, 2 through 6.
         */
        public int conceive_state;
        public int id;
        public int posts_state;
        public int posts_locate_block_id;
        public String posts_last_reply_time;
        public String posts_publish_time;
        public String dictionary_name;
        /**
         * Absent from the sample payload, so it stays 0 unless the server sends it; list items use
         * 1 for pinned and 2 for ordinary.
         */
        public int postType;
        public List<String> imageUrls;
    }
}
