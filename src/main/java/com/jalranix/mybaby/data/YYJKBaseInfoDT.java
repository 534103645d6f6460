/*
 * Holds base-info data: a user record plus four dictionary lists of code/name pairs. One of them,
 * selSsqy, is two-level, with areas that each contain city entries. The lookup methods search
 * selSsqy for a city name contained in free text. getMultiLevelsTD builds a tree from selSsqy and
 * caches it. loadBaseInfo fetches this type through PageLoader and forwards a response only when
 * checkRespError accepts it.
 */
package com.jalranix.mybaby.data;

import android.text.TextUtils;

import com.jalranix.mybaby.RootActivity;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.ArrayList;
import java.util.List;

public class YYJKBaseInfoDT extends BaseDT {


    /**
     * selSfwl : [{"DIC_CODE":"Y","DIC_NAME":"是"},{"DIC_CODE":"N","DIC_NAME":"否"}]
     * selHklx : [{"DIC_CODE":"1","DIC_NAME":"农业"},{"DIC_CODE":"2","DIC_NAME":"非农业"},{"DIC_CODE":"3","DIC_NAME":"其他"}]
     * selZzzt : [{"DIC_CODE":"0","DIC_NAME":"健在"},{"DIC_CODE":"1","DIC_NAME":"离异"},{"DIC_CODE":"2","DIC_NAME":"丧偶"},{"DIC_CODE":"3","DIC_NAME":"一方去世"},{"DIC_CODE":"4","DIC_NAME":"双方去世"}]
     * selSsqy : [{"ID":"BJ","Area":"北京","List":[{"DIC_CODE1":"1102","DIC_NAME1":"北京市"}]},{"ID":"JS","Area":"江苏省","List":[{"DIC_CODE1":"3201","DIC_NAME1":"南京市"},{"DIC_CODE1":"3202","DIC_NAME1":"无锡市"}]}]
     */

    public UserEntity user;
    public List<SelSfwlEntity> selSfwl;
    public List<SelHklxEntity> selHklx;
    public List<SelZzztEntity> selZzzt;
    public List<SelSsqyEntity> selSsqy;


    //getter
    public String getSelSsqyCode(String Area1){
        // Null or empty input returns "" without a scan, and otherwise selSsqy must be non-null.
        // The first city in list order whose name occurs in the input wins. For example, with the
        // sample data, "江苏省无锡市" skips 北京市 and 南京市 and returns "3202".
        if (!TextUtils.isEmpty(Area1)) {
            for (YYJKBaseInfoDT.SelSsqyEntity ssqyEntity : selSsqy) {
                for (YYJKBaseInfoDT.AreaEntity entity : ssqyEntity.List) {
                    // This is a substring test, not an equality test, so when city names overlap,
                    // list order decides the result.
                    if (Area1.contains(entity.DIC_NAME1)) {
                        return entity.DIC_CODE1;
                    }
                }
            }
            return "";
        }
        return "";
    }
    /**
     * Uses the same scan as getSelSsqyCode, so for the same input both methods resolve to the same
     * city entry.
     */
    public String getSelSsqyName(String Area1){
        if (!TextUtils.isEmpty(Area1)) {
            for (YYJKBaseInfoDT.SelSsqyEntity ssqyEntity : selSsqy) {
                for (YYJKBaseInfoDT.AreaEntity entity : ssqyEntity.List) {
                    if (Area1.contains(entity.DIC_NAME1)) {
                        return entity.DIC_NAME1;
                    }
                }
            }
            return "";
        }
        return "";
    }


    /**
     * The tree is built on the first call and reused afterwards, so later changes to selSsqy do
     * not reach it.
     */
    private MultiAddressDT multiAddressDT;
    public MultiAddressDT getMultiLevelsTD(){
        if (multiAddressDT != null) {
            return multiAddressDT;
        } else {
            multiAddressDT = new MultiAddressDT();
            // The root carries a fixed prompt label. Its children are areas, and its grandchildren
            // are cities, giving three levels.
            multiAddressDT.rootEntity = new MultiAddressDT.AddressEntity();
            multiAddressDT.rootEntity.name = "选择建卡单位";
            multiAddressDT.rootEntity.subList = new ArrayList<>();

            MultiAddressDT.AddressEntity ml1;
            MultiAddressDT.AddressEntity ml2;
            for (SelSsqyEntity selSsqy : this.selSsqy) {
                ml1 = new MultiAddressDT.AddressEntity();
                ml1.name = selSsqy.Area;
                ml1.subList = new ArrayList<>();
                multiAddressDT.rootEntity.subList.add(ml1);
                for (AreaEntity area : selSsqy.List) {
                    ml2 = new MultiAddressDT.AddressEntity();
                    // Only names are copied into the tree. DIC_CODE1 is dropped, so a selected
                    // node has to be mapped back through getSelSsqyCode.
                    ml2.name = area.DIC_NAME1;

                    // Leaves get an empty list rather than null.
                    ml2.subList = new ArrayList<>();
                    ml1.subList.add(ml2);
                }
            }
            return multiAddressDT;
        }
    }

    /**
     * 加载基础信息，成功时才回调listener
     */
    public static void loadBaseInfo(final RootActivity activity, final PageLoader.PageLoadListener listener) {
        // The request is built from the stored user id and token. When checkRespError returns
        // false, the caller's listener is never invoked.
        new PageLoader(activity, APIType.YYJKBaseInfo,
                APIManager.getUserIdMap(UserInfo.getUserID(activity), UserInfo.getUserToken(activity)),
                YYJKBaseInfoDT.class, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int errorCode, BaseDT resp) {
                if (PageLoader.checkRespError(errorCode, resp, activity)) {
                    listener.networkCallback(errorCode, resp);
                }
            }
        }).startLoad();
    }

    /**
     * This class and the next two share the DIC_CODE/DIC_NAME shape, and this file only declares
     * them.
     */
    public static class SelSfwlEntity {
        /**
         * DIC_CODE : Y
         * DIC_NAME : 是
         */

        public String DIC_CODE;
        public String DIC_NAME;
    }

    public static class SelHklxEntity {
        /**
         * DIC_CODE : 1
         * DIC_NAME : 农业
         */

        public String DIC_CODE;
        public String DIC_NAME;
    }

    public static class SelZzztEntity {
        /**
         * DIC_CODE : 0
         * DIC_NAME : 健在
         */

        public String DIC_CODE;
        public String DIC_NAME;
    }

    public static class SelSsqyEntity {
        /**
         * ID : BJ
         * Area : 北京
         * List : [{"DIC_CODE1":"1102","DIC_NAME1":"北京市"}]
         */

        public String ID;
        public String Area;
        /**
         * Holds this area's cities. Both lookups and the tree builder iterate it without a null
         * check.
         */
        public List<AreaEntity> List;
    }

    /**
     * Unlike UserLoginEntity, stateSex, userType and userStatus are strings here.
     */
    public static class UserEntity {
        public int id;
        public String uid;
        public String mobileno;
        public String userName;
        public String stateSex;
        public int conceiveState;
        public int sex;
        public int local;
        public String city;
        public String address;
        public String cardid;
        public String medicalCard;
        public String userStatus;
        public String userType;
        public String imageUrl;
        public String password;
        public String stateStartDate;
        public String nickName;
    }

    /**
     * A city's code/name pair. Only getSelSsqyCode reads the code.
     */
    public static class AreaEntity {
        /**
         * DIC_CODE1 : 1102
         * DIC_NAME1 : 北京市
         */

        public String DIC_CODE1;
        public String DIC_NAME1;
    }
}
