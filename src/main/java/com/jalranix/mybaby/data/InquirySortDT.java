/*
 * Holds the category list the server returns for inquiries or for BBS posts, and turns it into
 * lookups: a value-to-name search and matching name and key lists. Two static loaders fetch each
 * kind once through PageLoader and keep the result in a separate static field. Later calls are
 * answered from that field without a request. A failed load leaves the field null, so the next
 * call requests again.
 */
package com.jalranix.mybaby.data;

import android.content.Context;
import android.text.TextUtils;

import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InquirySortDT extends BaseDT {
    public List<ResultListEntity> resultList;

    /**
     * Returns the name of the first entry whose dictionaryValue matches, found by a linear scan.
     * For example, with entries valued "erke" and "xinli", getLab("xinli") returns the second
     * entry's name. An empty argument, a null list or no match gives "".
     */
    public String getLab(String dictionaryValue){
        if(TextUtils.isEmpty(dictionaryValue)||resultList==null)
            return "";
        for(ResultListEntity resultListEntity:resultList){
            if(dictionaryValue.equals(resultListEntity.dictionaryValue))
                return  resultListEntity.dictionaryName;
        }
        return "";
    }

    /**
     * Builds the names in list order, so index i here pairs with index i of getKeys; a null list
     * gives an empty result.
     */
    public ArrayList<String> getLabs(){
        ArrayList<String> labs=new ArrayList<String>();
        if(resultList!=null){
            for(int i=0;i<resultList.size();i++)
                labs.add(resultList.get(i).dictionaryName);
        }
        return labs;
    }
    /**
     * Builds the values in the same order as getLabs, so a choice made by position in the names
     * can be mapped back to its key.
     */
    public ArrayList<String> getKeys(){
        ArrayList<String> keys=new ArrayList<String>();
        if(resultList!=null){
            for(int i=0;i<resultList.size();i++)
                keys.add(resultList.get(i).dictionaryValue);
        }
        return keys;
    }

    /**
     * Cached inquiry categories, shared process-wide; only assigned after a response passes
     * checkRespError.
     */
    private static InquirySortDT inquirySortDT;
    public static void loadInquirySort(final Context context, final PageLoader.PageLoadListener loadListener){
        // On a cache hit the listener is called with HTTP_OK before this method returns, whereas
        // the network path calls it later.
        if(inquirySortDT!=null){
            loadListener.networkCallback(HttpURLConnection.HTTP_OK, inquirySortDT);
            return;
        }
        // "2" selects the inquiry categories; loadBBSSort sends "1" to the same API.
        HashMap<String,String> requestMap= APIManager.getInquirySortMap("2", UserInfo.getUserToken(context));
        PageLoader pageLoader=new PageLoader(context, APIType.GetInquirySort, requestMap, InquirySortDT.class,
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int errorType, BaseDT baseDT) {
                        // A failed check sends null to the caller and caches nothing, so a later
                        // call tries again.
                        if (PageLoader.checkRespError(errorType, baseDT,context)) {
                            inquirySortDT = (InquirySortDT) baseDT;
                            loadListener.networkCallback(errorType, baseDT);
                        } else
                            loadListener.networkCallback(errorType, null);
                    }
                });
        pageLoader.startLoad();
    }

    /**
     * Cached BBS categories, kept apart from inquirySortDT because both come from the same API
     * type.
     */
    private static InquirySortDT bbsSortDT;
    public static void loadBBSSort(final Context context, final PageLoader.PageLoadListener loadListener){
        if(bbsSortDT!=null){
            loadListener.networkCallback(HttpURLConnection.HTTP_OK, bbsSortDT);
            return;
        }
        HashMap<String,String> requestMap= APIManager.getInquirySortMap("1", UserInfo.getUserToken(context));
        PageLoader pageLoader=new PageLoader(context, APIType.GetInquirySort, requestMap, InquirySortDT.class,
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int errorType, BaseDT baseDT) {
                        if (PageLoader.checkRespError(errorType, baseDT,context)) {
                            bbsSortDT = (InquirySortDT) baseDT;
                            loadListener.networkCallback(errorType, baseDT);
                        } else
                            loadListener.networkCallback(errorType, null);
                    }
                });
        pageLoader.startLoad();
    }

    /**
     * One category; dictionaryValue is the key that getLab and getKeys work with.
     */
    public static class ResultListEntity{
        public String id;//	分类ID
        public String dictionaryType;//	分类类型
        public String dictionaryName;//	分类名
        public String dictionaryValue;//	分类判别值 咨询和bbs分类对应值:
        /**
         * 孕前：           "qqq"
         * 孕早期：         "0-3yz"
         * 孕中期：         "4-6yz"
         * 孕晚期：         "7-9yz"
         * 新生儿:          "0-3m"
         * 0-1岁:           “0-1"
         * 1-3岁：          “1-3"
         * 3-6岁：          “3-6"
         * 六岁以上：         ">6"

         * 营养:             "yingyang"
         * 儿科:             "erke"
         * 心理保健:         "xinli"
         * 其他：             "qita"
         * 产科：            “bbschanke"
         * 小儿内科：         “xiaoeryaoedu"
         * 小儿外科:         “xiaoerwaike"
         * 小儿皮肤科：       “xiaoerpifu"
         * 小儿五官科        “xiaoerwuguan"
         * 小儿口腔科：       “xiaoerkouqiang"
         */
    }
}
