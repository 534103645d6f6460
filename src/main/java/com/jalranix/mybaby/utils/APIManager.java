/*
 * Builds request URLs and form parameter maps for the server API. Each get...Map method starts
 * from a smaller map (token only, token plus uid, or token plus paging) and adds its own fields
 * through put. put skips null values and turns numbers into strings, so every key is a RequestKeys
 * name and no value is null. getUrlParameter then flattens such a map into a URL-encoded query
 * string, and getHmacSHA1 produces a hex HMAC over a string.
 */
package com.jalranix.mybaby.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jalranix.mybaby.FYApplication;
import com.jalranix.mybaby.R;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口地址与请求参数
 */
public class APIManager {

    /**
     * 请求参数名（与服务器约定的唯一拼写）
     */
    public enum RequestKeys {
        /**
         * put sends each constant's name() as the parameter name, so renaming or recasing a
         * constant changes what the server receives.
         */
        mobileno, password, smsCode, type, conceiveState, stateStartDate, sex, nickname, username, cardid, medicalCard,
        city, address, local, uid, user_token, deviceId, deviceType,
        size, page, sortType, posts_locate_block_id, posts_id, posts_title, posts_content, postType,
        reply_content, reply_posts_id, parentReplyId, imageIds,
        inquiryId, ask_content, reward, accessLevel, ask_doctor_type, answerReplayId, answerContent, answerParentContent,
        dictionaryType, menuId, info_id, orgCode,
        DepartmentId, ProCode, Date, BillNo, date, ReportID,
        xm, sfzh, gzdw, lxdh, chxydz, xzz, jcdw, hkszsd, ssqy, jcrq, zfxm, zfdhhm, zfgzdw, zfhkarea, serialNo
    }

    /**
     * Used for TreatGuide in place of the path that the APIType itself supplies.
     */
    private static final String TreatGuidePath = "hospital/guide";

    //服务器地址：字符串资源 api_base_url
    private static String getBaseUrl() {
        // Read from string resources on every call rather than stored.
        return FYApplication.getContext().getString(R.string.api_base_url);
    }

    public static String getApiUrl(APIType type) {
        // Base URL and path are joined with no separator added, so any slash must already be in
        // one of them.
        return getBaseUrl() + (type == APIType.TreatGuide ? TreatGuidePath : type.getApiUrl());
    }

    public static String getUrlParameter(HashMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : map.entrySet()) {
                // Null values are dropped rather than sent as the text "null". Maps built by this
                // class hold no nulls anyway, because put and putImageIds skip them.
                if (e.getValue() == null) continue;
                if (sb.length() > 0) sb.append('&');
                // Keys and values are form-encoded as UTF-8, so a space becomes "+" and "&"
                // becomes "%26". Pair order follows HashMap iteration and is not fixed: {page=1,
                // size=20} can yield "page=1&size=20" or "size=20&page=1".
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            // Turns the checked encoding exception into an unchecked one, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public static String getHmacSHA1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            // Each of the 20 digest bytes becomes two lowercase hex digits, so the result is
            // always 40 characters. Masking with 0xff stops negative bytes from printing as
            // sign-extended values.
            for (byte b : mac.doFinal(data.getBytes("UTF-8"))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds the token to an existing map; a null token leaves the map unchanged, as in the two
     * helpers below.
     */
    public static void addUserToken(HashMap<String, String> map, String token) {
        put(map, RequestKeys.user_token, token);
    }

    public static void addUserId(HashMap<String, String> map, String uid) {
        put(map, RequestKeys.uid, uid);
    }

    public static void addCardTypeId(HashMap<String, String> map, String cardid) {
        put(map, RequestKeys.cardid, cardid);
    }

    private static void put(HashMap<String, String> map, RequestKeys key, Object value) {
        // String.valueOf turns int arguments into decimal text, so numeric fields such as page,
        // reward or deviceType are always present. A null string leaves its key out instead of
        // sending an empty value. For example, put(map, page, 3) stores "page" → "3".
        if (value != null) map.put(key.name(), String.valueOf(value));
    }

    private static void putImageIds(HashMap<String, String> map, List<String> imageIds) {
        // Image IDs are sent as one comma-joined value, for example ["a","b"] → "a,b". A null or
        // empty list leaves the key out.
        if (imageIds != null && !imageIds.isEmpty()) map.put(RequestKeys.imageIds.name(), TextUtils.join(",", imageIds));
    }

    ///////////////////////////// 账号
    public static HashMap<String, String> getTELLoginMap(String mobileno, String password) {
        // Base of the account chain: this map has mobileno and password, getForgetPswMap adds
        // smsCode, and getTELRegisterMap adds conceiveState and stateStartDate on top.
        HashMap<String, String> map = new HashMap<>();
        put(map, RequestKeys.mobileno, mobileno);
        put(map, RequestKeys.password, password);
        return map;
    }

    public static HashMap<String, String> getTELRegisterMap(String mobileno, String password, String smsCode, int conceiveState, String stateStartDate) {
        // Reuses the forgot-password map, so registration carries the same phone, password and SMS
        // code fields.
        HashMap<String, String> map = getForgetPswMap(mobileno, password, smsCode);
        put(map, RequestKeys.conceiveState, conceiveState);
        put(map, RequestKeys.stateStartDate, stateStartDate);
        return map;
    }

    public static HashMap<String, String> getForgetPswMap(String mobileno, String password, String smsCode) {
        HashMap<String, String> map = getTELLoginMap(mobileno, password);
        put(map, RequestKeys.smsCode, smsCode);
        return map;
    }

    public static HashMap<String, String> getSendSMSCodeMap(String mobileno, String type) {
        HashMap<String, String> map = new HashMap<>();
        put(map, RequestKeys.mobileno, mobileno);
        put(map, RequestKeys.type, type);
        return map;
    }

    /**
     * Every signed-in map below starts from this token-only map, from getUserIdMap (which adds
     * uid) or from getPageMap.
     */
    public static HashMap<String, String> getUserTokenMap(String token) {
        HashMap<String, String> map = new HashMap<>();
        put(map, RequestKeys.user_token, token);
        return map;
    }

    public static HashMap<String, String> getUserIdMap(String uid, String token) {
        HashMap<String, String> map = getUserTokenMap(token);
        put(map, RequestKeys.uid, uid);
        return map;
    }

    public static HashMap<String, String> getBindPushIdMap(String deviceId, int deviceType, String uid, String token) {
        // Starts from uid and token, then adds the device fields. deviceType is an int and is
        // always sent; deviceId is sent only when non-null.
        HashMap<String, String> map = getUserIdMap(uid, token);
        put(map, RequestKeys.deviceId, deviceId);
        put(map, RequestKeys.deviceType, deviceType);
        return map;
    }

    public static HashMap<String, String> getBindMap(String conceiveState, String sex, String stateStartDate, String nickname,
                                                     String username, String cardid, String medicalCard, String city,
                                                     String address, String password, String local, String uid, String token) {
        // Only non-null arguments become parameters, and each null leaves its key out entirely.
        HashMap<String, String> map = getUserIdMap(uid, token);
        put(map, RequestKeys.conceiveState, conceiveState);
        put(map, RequestKeys.sex, sex);
        put(map, RequestKeys.stateStartDate, stateStartDate);
        put(map, RequestKeys.nickname, nickname);
        put(map, RequestKeys.username, username);
        put(map, RequestKeys.cardid, cardid);
        put(map, RequestKeys.medicalCard, medicalCard);
        put(map, RequestKeys.city, city);
        put(map, RequestKeys.address, address);
        put(map, RequestKeys.password, password);
        put(map, RequestKeys.local, local);
        return map;
    }

    ///////////////////////////// 论坛
    public static HashMap<String, String> getBBSListMap(int size, int page, int block, int sortType, String token) {
        // This method takes size before page, while getPageMap takes page first; the call passes
        // them in getPageMap's order.
        HashMap<String, String> map = getPageMap(page, size, token);
        put(map, RequestKeys.posts_locate_block_id, block);
        put(map, RequestKeys.sortType, sortType);
        return map;
    }

    public static HashMap<String, String> getMyBBSListMap(int size, int page, int block, int sortType, String uid, String token) {
        // Same parameters as the forum list, plus uid.
        HashMap<String, String> map = getBBSListMap(size, page, block, sortType, token);
        put(map, RequestKeys.uid, uid);
        return map;
    }

    public static HashMap<String, String> getBBSDetailMap(int postsId, String token) {
        HashMap<String, String> map = getUserTokenMap(token);
        // The int post ID is sent as decimal text under posts_id.
        put(map, RequestKeys.posts_id, postsId);
        return map;
    }

    public static HashMap<String, String> getBBSReplyListMap(int page, int size, int postsId, String token) {
        HashMap<String, String> map = getPageMap(page, size, token);
        put(map, RequestKeys.posts_id, postsId);
        return map;
    }

    public static HashMap<String, String> getBBSReplyMap(String content, int postsId, String parentReplyId, String uid, String token, List<String> imageIds) {
        HashMap<String, String> map = getUserIdMap(uid, token);
        put(map, RequestKeys.reply_content, content);
        // The post ID goes under reply_posts_id here, not posts_id as in the detail and reply-list
        // maps.
        put(map, RequestKeys.reply_posts_id, postsId);
        // parentReplyId may be null, in which case the key is omitted.
        put(map, RequestKeys.parentReplyId, parentReplyId);
        putImageIds(map, imageIds);
        return map;
    }

    public static HashMap<String, String> getCreateBBSMap(String title, String content, int block, String token, String uid, List<String> imageIds) {
        HashMap<String, String> map = getUserIdMap(uid, token);
        put(map, RequestKeys.posts_title, title);
        put(map, RequestKeys.posts_content, content);
        // The block is sent under posts_locate_block_id, the same key the list maps use.
        put(map, RequestKeys.posts_locate_block_id, block);
        putImageIds(map, imageIds);
        return map;
    }

    ///////////////////////////// 问诊
    public static HashMap<String, String> getInquiryListMap(int size, int page, int sortType, String token) {
        HashMap<String, String> map = getPageMap(page, size, token);
        put(map, RequestKeys.sortType, sortType);
        return map;
    }

    public static HashMap<String, String> getCreateInquiryMap(String content, int reward, String uid, String token, List<String> imageIds, int accessLevel) {
        HashMap<String, String> map = getUserIdMap(uid, token);
        put(map, RequestKeys.ask_content, content);
        // reward and accessLevel are ints and so are always present; image IDs are sent only when
        // the list is non-empty.
        put(map, RequestKeys.reward, reward);
        putImageIds(map, imageIds);
        put(map, RequestKeys.accessLevel, accessLevel);
        return map;
    }

    public static HashMap<String, String> getInquiryDetailMap(String inquiryId, String uid, String token) {
        HashMap<String, String> map = getUserIdMap(uid, token);
        put(map, RequestKeys.inquiryId, inquiryId);
        return map;
    }

    public static HashMap<String, String> getInquiryReplyListMap(int page, int size, String inquiryId, String uid, String token) {
        HashMap<String, String> map = getPageMap(page, size, token);
        put(map, RequestKeys.inquiryId, inquiryId);
        // uid is added directly because getPageMap carries only the token and paging fields.
        put(map, RequestKeys.uid, uid);
        return map;
    }

    public static HashMap<String, String> getInquiryReplyMap(String inquiryId, String parentAnswerId, String content, String parentContent,
                                                             String uid, String token, List<String> imageIds, int accessLevel) {
        // Starts from the detail map, so inquiryId, uid and token are already present.
        // parentAnswerId is sent under the key answerReplayId.
        HashMap<String, String> map = getInquiryDetailMap(inquiryId, uid, token);
        put(map, RequestKeys.answerReplayId, parentAnswerId);
        put(map, RequestKeys.answerContent, content);
        put(map, RequestKeys.answerParentContent, parentContent);
        putImageIds(map, imageIds);
        put(map, RequestKeys.accessLevel, accessLevel);
        return map;
    }

    public static HashMap<String, String> getInquirySortMap(String dictionaryType, String token) {
        HashMap<String, String> map = getUserTokenMap(token);
        put(map, RequestKeys.dictionaryType, dictionaryType);
        return map;
    }

    ///////////////////////////// 资讯
    public static HashMap<String, String> getInfoMainMap(int conceiveState, String stateStartDate, String uid, String token) {
        HashMap<String, String> map = getUserIdMap(uid, token);
        // conceiveState is an int here but a String in getBindMap; both end up as text.
        put(map, RequestKeys.conceiveState, conceiveState);
        put(map, RequestKeys.stateStartDate, stateStartDate);
        return map;
    }

    public static HashMap<String, String> getInfoListMap(int page, int size, int menuId, String token) {
        HashMap<String, String> map = getPageMap(page, size, token);
        put(map, RequestKeys.menuId, menuId);
        return map;
    }

    public static HashMap<String, String> getInfoDetailMap(int infoId, String token) {
        HashMap<String, String> map = getUserTokenMap(token);
        put(map, RequestKeys.info_id, infoId);
        return map;
    }

    ///////////////////////////// 医院
    public static HashMap<String, String> getDptListMap(String orgCode, String uid, String token) {
        HashMap<String, String> map = getUserIdMap(uid, token);
        put(map, RequestKeys.orgCode, orgCode);
        return map;
    }

    public static HashMap<String, String> getAppointListMap(int size, int page, String departmentId, String token) {
        HashMap<String, String> map = getPageMap(page, size, token);
        // DepartmentId is capitalised as in the enum; getWaitingListDetailMap sends the same key.
        put(map, RequestKeys.DepartmentId, departmentId);
        return map;
    }

    public static HashMap<String, String> getAppointConfirmMap(String uid, String proCode, String date, String token) {
        HashMap<String, String> map = getUserIdMap(uid, token);
        put(map, RequestKeys.ProCode, proCode);
        // Sends Date with a capital D, which is a separate key from the lowercase date used by
        // getWaitingQueueListMap.
        put(map, RequestKeys.Date, date);
        return map;
    }

    public static HashMap<String, String> getAppointCancelMap(String uid, String billNo, String token) {
        HashMap<String, String> map = getUserIdMap(uid, token);
        put(map, RequestKeys.BillNo, billNo);
        return map;
    }

    public static HashMap<String, String> getWaitingQueueListMap(String date, String token) {
        HashMap<String, String> map = getUserTokenMap(token);
        put(map, RequestKeys.date, date);
        return map;
    }

    public static HashMap<String, String> getWaitingListDetailMap(String departmentId, String token) {
        HashMap<String, String> map = getUserTokenMap(token);
        put(map, RequestKeys.DepartmentId, departmentId);
        return map;
    }

    public static HashMap<String, String> getReportDetailJCMap(String reportId, String uid, String token) {
        HashMap<String, String> map = getUserIdMap(uid, token);
        put(map, RequestKeys.ReportID, reportId);
        return map;
    }

    ///////////////////////////// 预约建卡
    public static HashMap<String, String> getYYJKApplyMap(String uid, String token, String xm, String sfzh, String gzdw, String lxdh,
                                                          String chxydz, String xzz, String jcdw, String hkszsd, String ssqy, String jcrq,
                                                          String zfxm, String zfdhhm, String zfgzdw, String zfhkarea) {
        // Starts from uid and token, then adds fourteen form fields. Each null argument leaves its
        // key out.
        HashMap<String, String> map = getUserIdMap(uid, token);
        put(map, RequestKeys.xm, xm);
        put(map, RequestKeys.sfzh, sfzh);
        put(map, RequestKeys.gzdw, gzdw);
        put(map, RequestKeys.lxdh, lxdh);
        put(map, RequestKeys.chxydz, chxydz);
        put(map, RequestKeys.xzz, xzz);
        put(map, RequestKeys.jcdw, jcdw);
        put(map, RequestKeys.hkszsd, hkszsd);
        put(map, RequestKeys.ssqy, ssqy);
        put(map, RequestKeys.jcrq, jcrq);
        put(map, RequestKeys.zfxm, zfxm);
        put(map, RequestKeys.zfdhhm, zfdhhm);
        put(map, RequestKeys.zfgzdw, zfgzdw);
        put(map, RequestKeys.zfhkarea, zfhkarea);
        return map;
    }

    public static HashMap<String, String> getYYJKDropMap(String uid, String token, String serialNo) {
        HashMap<String, String> map = getUserIdMap(uid, token);
        // Starts from uid and token, then adds serialNo when it is non-null.
        put(map, RequestKeys.serialNo, serialNo);
        return map;
    }

    /**
     * Shared by every list request: token plus page and size, both always present because they are
     * ints.
     */
    private static HashMap<String, String> getPageMap(int page, int size, String token) {
        HashMap<String, String> map = getUserTokenMap(token);
        put(map, RequestKeys.page, page);
        put(map, RequestKeys.size, size);
        return map;
    }
}
