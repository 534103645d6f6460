/*
 * Base request and response object carrying a numeric result code and status message, plus static
 * helpers that move any object through Gson JSON into Intents, encrypted SharedPreferences, assets
 * or plain strings. The Intent and preference helpers key each value by the class's simple name.
 * Write and read must therefore use the same class, and two classes with the same simple name
 * share one slot. The reading helpers return null instead of throwing when data is missing or
 * cannot be parsed.
 */
package com.jalranix.mybaby.data;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.tool.utils.AESUtils;
import com.tool.utils.PreferencesUtil;
import com.tool.utils.SYSTools;
import com.tool.utils.Utils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class BaseDT {

    /**
     * Negative, so checkStatus treats it like the other codes below 1000.
     */
    public static final int Common_Error = -9999;
    /**
     * 登录状态失效
     */
    public static final int Code_Login_Status_Invalid = 10001;
    /**
     * 签名验证失效
     */
    public static final int Code_Signature_Invalid = 10002;
    /**
     * 登录密码输入错误
     */
    public static final int Code_Login_psw_Invalid = 2003;
    /**
     * 操作成功
     */
    public static final int Code_Success = 0;
    /**
     * 手机号码已经注册
     */
    public static final int Code_TEL_Registed = 20001;
    /**
     * 手机号码不可用
     */
    public static final int Code_TEL_Not_Available = 30001;
    /**
     * 输入密码不合法
     */
    public static final int Code_Password_Invalid = 30002;
    /**
     * 返回数据为空
     */
    public static final int Code_NO_RspData = 40001;
    /**
     * 短信验证失败
     */
    public static final int Code_SMSCode_Invalid = 40002;
    /**
     * 没有访问资源权限
     */
    public static final int Code_NO_Authority = 40003;
    /**
     * 操作超出限制范围
     */
    public static final int Code_Exceed_Length = 40004;

    public static final String Default_Title = "我眼中的世界";
    public static final String Default_Location = "火星";
    public String status;
    public int code;

    /**
     * Shows a message only on failure. Codes under 1000 show the caller's notice followed by the
     * number (e.g. -9999 appends "-9999"), while larger codes show the server's status text.
     * Returns whether code equals Code_Success.
     */
    public boolean checkStatus(Context context, String notice) {
        if (code != Code_Success) {
            if (code < 1000) {
                SYSTools.showInfoBox(notice + code, context);
            } else {
                SYSTools.showInfoBox(status, context);
            }
        }
        return code == Code_Success;
    }


    /**
     * Serializes the runtime object, so subclass fields are included; returns null if building the
     * entity throws.
     */
    public HttpEntity getPostEntity() {
        StringEntity entity = null;
        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(this);
            entity = new StringEntity(jsonString, "UTF-8");
        } catch (Exception e) {

        }
        return entity;
    }

    /**
     * Fluent setters let an error result be built in one expression.
     */
    public BaseDT setRCode(int code) {
        this.code = code;
        return this;
    }

    public BaseDT setRMes(String mes) {
        status = mes;
        return this;
    }

    public static void addToIntentExtr(Intent intent, Object obj) {
        Gson gson = new Gson();
        String value = gson.toJson(obj);
        intent.putExtra(obj.getClass().getSimpleName(), value);
    }

    public static Object readObjFromIntent(Intent intent, Class<?> c) {
        String value = intent.getStringExtra(c.getSimpleName());
        if (Utils.isNotEmpty(value)) {
            Gson gson = new Gson();
            return gson.fromJson(value, c);
        }
        return null;
    }

    /**
     * The JSON is encrypted before storing; any failure is swallowed, so a save can silently not
     * happen.
     */
    public static void saveToSP(Context context, Object obj) {
        try {
            Gson gson = new Gson();
            String jstr = gson.toJson(obj);
            jstr = AESUtils.encrypt(jstr);
            PreferencesUtil.saveJSON(context, obj.getClass().getSimpleName(),
                    jstr);
        } catch (Exception e) {

        }
    }

    /**
     * Reverses saveToSP; an empty decrypted string, a decrypt error or a parse error all yield
     * null.
     */
    public static Object readObjFromSP(Context context, Class<?> c) {
        try {
            String jstr = PreferencesUtil.loadJSON(context, c.getSimpleName(),
                    "");
            jstr = AESUtils.decrypt(jstr);
            if (Utils.isNotEmpty(jstr)) {
                Gson gson = new Gson();
                return gson.fromJson(jstr, c);
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Returns null for empty input or invalid JSON instead of throwing.
     */
    public static Object createObj(String jsonStr, Class<?> c) {
        try {
            if (Utils.isNotEmpty(jsonStr)) {
                Gson gson = new Gson();
                return gson.fromJson(jsonStr, c);
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static Object readObjFromAsset(Context context, Class<?> c,
                                          String assetName) {
        try {
            String jstr = Utils.readAssetString(context, assetName);
            if (Utils.isNotEmpty(jstr)) {
                Gson gson = new Gson();
                return gson.fromJson(jstr, c);
            }
        } catch (Exception e) {

        }
        return null;
    }
}
