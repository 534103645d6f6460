/*
 * Holds the signed-in user's profile and local pregnancy settings as one process-wide instance,
 * stored in preferences as Gson JSON encrypted with AESUtils. getUserInfo lazily loads that
 * instance. While the static islogin flag is set, the static getters read server values from
 * loginDT; otherwise they fall back to locally kept fields. Login goes through autoLogin or
 * doLogin, whose success callback installs the instance and calls updateLoginDT to merge and
 * persist the server result, bind the push client id and sync local state, then saves again. Gson
 * skips static fields, so islogin is not stored and each fresh load starts logged out until a
 * login succeeds.
 */
package com.jalranix.mybaby.data;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tool.network.HTTPResponse;
import com.tool.utils.AESUtils;
import com.tool.utils.LogUtil;
import com.tool.utils.PreferencesUtil;
import com.tool.utils.SYSTools;
import com.tool.utils.Utils;
import com.jalranix.mybaby.HomeActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;
import java.util.regex.Pattern;

public class UserInfo {
    /**
     * Static, so Gson neither saves nor restores it; getUserInfo resets it to false after loading
     * from preferences, only updateLoginDT sets it true, and logout clears it.
     */
    private static boolean islogin = false;
    public static String device_token = "";
    /**
     * Process-wide cached instance returned by getUserInfo; replaced by setUserInfo and on a
     * successful login.
     */
    private static UserInfo userInfo;
    /**
     * Server profile from the last successful login, including the password that autoLogin reuses;
     * null after logout.
     */
    public UserLoginDT.UserLoginEntity loginDT;

    /**
     * Local values used by the getters when no one is logged in, and uploaded by updateLoginDT
     * when the server has no conceive state.
     */
    private int conceiveState = UserLoginDT.Status_None;
    private String stateStartDate = "2016-11-18";
    private String securityLevel;
    private int babySex = UserLoginDT.Sex_Male;
    private boolean developMode = false;
    private boolean needShowInquiryHelp = true;

    private void printf(String mes) {
        LogUtil.w(getClass(), mes);
    }

    public static void setUserInfo(UserInfo uif) {
        userInfo = uif;
    }


    /**
     * Returns an empty string unless islogin is set and a login entity exists; getCardTypeId
     * applies the same checks.
     */
    public static String getUserID(Context dc) {
        if (islogin) {
            UserInfo uif = getUserInfo(dc);
            if (uif.loginDT != null) {
                return uif.loginDT.uid;
            }
        }
        return "";
    }

    public static String getCardTypeId(Context dc) {
        if (islogin) {
            UserInfo uif = getUserInfo(dc);
            if (uif.loginDT != null) {
                return uif.loginDT.cardid;
            }
        }
        return "";
    }

    public static String getUserToken(Context dc) {
        if (islogin) {
            UserInfo uif = getUserInfo(dc);
            if (uif.loginDT != null) {
                return uif.loginDT.user_token;
            }
        }
        return "1";//未登录时token写死1
    }

    /**
     * Returns null rather than an empty string when not logged in, as getUserName does.
     */
    public static String getNickName(Context dc) {
        if (islogin) {
            UserInfo uif = getUserInfo(dc);
            if (uif.loginDT != null) {
                return uif.loginDT.nickname;
            }
        }
        return null;
    }

    public static String getUserName(Context dc) {
        if (islogin) {
            UserInfo uif = getUserInfo(dc);
            if (uif.loginDT != null) {
                return uif.loginDT.username;
            }
        }
        return null;
    }


    /**
     * When logged in with a login entity, the server's value wins; otherwise the local value set
     * by updateConceiveState is returned.
     */
    public static int getBabySex(Context dc) {
        UserInfo uif = getUserInfo(dc);
        return (islogin && uif.loginDT != null) ? uif.loginDT.sex : uif.babySex;
    }

    public static int getConceiveState(Context dc) {
        UserInfo uif = getUserInfo(dc);
        return (islogin && uif.loginDT != null) ? uif.loginDT.conceiveState : uif.conceiveState;
    }

    /**
     * Writes only the local fields and saves them. While logged in the getters read loginDT
     * instead, so these values show only after logout, or when updateLoginDT copies them into a
     * server entity whose conceive state is none.
     */
    public static void updateConceiveState(Context dc, int state, int babySex, String confe) {
        UserInfo uif = getUserInfo(dc);
        uif.conceiveState = state;
        uif.babySex = babySex;
        uif.stateStartDate = confe;
        uif.saveSetting(dc);
    }

    public static boolean getDevelopMode(Context dc) {
        return getUserInfo(dc).developMode;
    }

    /**
     * Flips the flag on each call and persists the whole instance; updateNeedShowInquiryHelp works
     * the same way.
     */
    public static void updateDevelopMode(Context dc) {
        UserInfo uif = getUserInfo(dc);
        uif.developMode = !uif.developMode;
        uif.saveSetting(dc);
    }

    public static boolean getNeedShowInquiryHelp(Context dc) {
        return getUserInfo(dc).needShowInquiryHelp;
    }

    public static void updateNeedShowInquiryHelp(Context dc) {
        UserInfo uif = getUserInfo(dc);
        uif.needShowInquiryHelp = !uif.needShowInquiryHelp;
        uif.saveSetting(dc);
    }

    public static String getStateStartDate(Context dc) {
        UserInfo uif = getUserInfo(dc);
        // Unlike the other getters, this also falls back to the local date when the server's date
        // is empty.
        return (islogin && uif.loginDT != null && !TextUtils.isEmpty(uif.loginDT.stateStartDate)) ? uif.loginDT.stateStartDate : uif.stateStartDate;
    }

    public static boolean getIsLogin(Context dc) {
        UserInfo uif = getUserInfo(dc);
        // getUserInfo never returns null, so the result depends on islogin alone.
        return uif != null && islogin;
    }

    /**
     * Returns the cached instance, or loads and decrypts the stored JSON; a parsed result is
     * cached and marks the user logged out. If nothing is stored, or decryption or parsing throws,
     * a new default instance is returned without being cached, so later calls build another until
     * setUserInfo or a login caches one.
     */
    public static UserInfo getUserInfo(Context dc) {
        if (userInfo != null) {
            return userInfo;
        } else {
            UserInfo uif = null;
            try {
                String jStr = PreferencesUtil.loadJSON(dc, UserInfo.class, "");
                jStr = AESUtils.decrypt(jStr);
                if (Utils.isNotEmpty(jStr)) {
                    Gson gson = new Gson();
                    uif = gson.fromJson(jStr, UserInfo.class);
                    userInfo = uif;
                    islogin = false;
                }
            } catch (Exception e) {
            }

            if (uif == null) {
                uif = new UserInfo();
            }

            return uif;
        }
    }

    /**
     * 更新个人信息 (登录)
     */
    public static void updateLoginDT(UserLoginDT loginDT, final Context dc) {
        // Only a success code changes anything; any other response leaves stored state untouched.
        if (loginDT.code == BaseDT.Code_Success) {
            final UserInfo uif = getUserInfo(dc);
            UserLoginDT.UserLoginEntity entity = loginDT.result;
            if (uif.loginDT != null && TextUtils.isEmpty(entity.password)) {//如果密码由于后台没有返回而丢失，此处再将其填充回来
                entity.password = uif.loginDT.password;
            }

            entity.user_token = loginDT.user_token;//接口中用的是外面的loginDT
            // Saved here before the conceive-state merge below; doLogin and autoLogin save again
            // after this call, and that second save persists the merged fields.
            uif.loginDT = entity;
            uif.saveSetting(dc);
            islogin = true;
            // getUserInfo may have returned an uncached default instance, so it is cached here.
            if (uif != userInfo) {
                userInfo = uif;
            }

            // Binds the push client id to the user in the background only when the push SDK
            // already has one; the response is ignored.
            if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(dc))) {
                HashMap<String, String> requestMap = APIManager.getBindPushIdMap(PushManager.getInstance().getClientid(dc), 1,
                        entity.uid, entity.user_token
                );

                PageLoader pl = new PageLoader(dc, APIType.BindPushId, requestMap, BaseDT.class, new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int errorCode, BaseDT resp) {

                    }
                });
                pl.startBackgroundLoad();
            }


            if (entity.conceiveState == UserLoginDT.Status_None) {//原来没填写
                entity.conceiveState = uif.conceiveState;
                entity.sex = uif.babySex;
                entity.stateStartDate = uif.stateStartDate;

                // Sex is sent only when isBorned is true, and the start date only for
                // Status_HuaiYun or Status_ChuSheng; the other slots are null. On success a
                // message is shown and the home screen is flagged to refresh.
                HashMap<String, String> requestMap = APIManager.getBindMap(String.valueOf(entity.conceiveState),
                        entity.isBorned() ? String.valueOf(entity.sex) : null,
                        (entity.conceiveState == UserLoginDT.Status_HuaiYun || entity.conceiveState == UserLoginDT.Status_ChuSheng) ? entity.stateStartDate : null,
                        null, null, null, null, null, null, null,
                        "1",//local
                        entity.uid, entity.user_token);

                PageLoader pl = new PageLoader(dc, APIType.UpdateUserInfo, requestMap, BaseDT.class, new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int errorCode, BaseDT resp) {
                        if (PageLoader.checkRespError(errorCode, resp, dc)) {
                            SYSTools.showInfoBox("更新成功", dc);
                            HomeActivity.needRefresh = true;
                        }
                    }
                });
                pl.startBackgroundLoad();
            } else {
                // The server already holds a state, so the local values stay unused and only a
                // refresh is requested.
                HomeActivity.needRefresh = true;
            }

        }
    }

    public boolean isLogin() {
        return islogin;
    }

    /**
     * 保存用户信息
     */
    public void saveSetting(Context dc) {
        // Serializes every non-static field, loginDT included, encrypts the JSON and writes it
        // under the UserInfo class key; any exception is swallowed without notice.
        try {
            Gson gson = new Gson();
            String jStr = gson.toJson(this);
            jStr = AESUtils.encrypt(jStr);
            PreferencesUtil.saveJSON(dc, UserInfo.class, jStr);

        } catch (Exception e) {
        }
    }


    /**
     * 通过存储的用户名密码登录
     */
    public boolean autoLogin(Context father, PageLoader.LoginListener loginListener, boolean isbg) {
        // Returns true only when a request was started, which needs a stored login with both a
        // password and a mobile number; the outcome arrives later through loginListener.
        boolean baLogin = false;
        HashMap<String, String> requestMap = null;
        if (this.loginDT != null && !TextUtils.isEmpty(this.loginDT.password) && !TextUtils.isEmpty(this.loginDT.mobileno)) {
            requestMap = APIManager.getTELLoginMap(this.loginDT.mobileno, this.loginDT.password);
        }
        if (requestMap != null) {

            PageLoader pl = new PageLoader(father, APIType.LoginByTEL, requestMap,
                    UserLoginDT.class, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    if (errorCode == HTTPResponse.HTTP_RESPONSE_OK && resp.code == BaseDT.Code_Success) {
                        // Installs this instance as the cache before updateLoginDT, so the merge
                        // and save act on it.
                        UserInfo.setUserInfo(UserInfo.this);
                        UserInfo.updateLoginDT((UserLoginDT) resp, father);
                        UserInfo.this.saveSetting(father);
                        if (loginListener != null) {
                            loginListener.onLoginSuccess();
                        }
                    } else if (errorCode == -6) {
                        if (loginListener != null) {
                            loginListener.onCancel();
                        }
                    } else if (errorCode == HTTPResponse.HTTP_RESPONSE_OK && resp.code == BaseDT.Code_Login_psw_Invalid) {
                        // A rejected stored password clears the login and saves, so the next
                        // autoLogin finds no password and starts no request.
                        UserInfo.getUserInfo(father).logout(father);
                        if (loginListener != null) {
                            loginListener.onLoginFailed();
                        }
                    } else {
                        if (loginListener != null) {
                            loginListener.onLoginFailed();
                        }
                    }
                }
            });

            if (isbg) {
                pl.startBackgroundLoad();
            } else {
                // On a thread without a Looper, startLoad is posted to PageLoader.phander instead
                // of being called directly.
                if (Looper.myLooper() == null) {
                    PageLoader.phander.post(new Runnable() {
                        @Override
                        public void run() {
                            pl.startLoad();
                        }
                    });
                } else
                    pl.startLoad();
            }
            baLogin = true;

        }
        return baLogin;
    }

    /**
     * Same request and success path as autoLogin, but with the given credentials; returns false
     * and sends nothing when either is empty or null. On failure it shows a dialog with the
     * server's status text, or a generic message when the HTTP call itself failed, and never calls
     * the listener's failure callback.
     */
    public boolean doLogin(final Context father, String acc, String pwd, final PageLoader.LoginListener loginListener, boolean isbg) {
        boolean baLogin = false;

        if (!Utils.isEmptyOrNull(acc) && !Utils.isEmptyOrNull(pwd)) {
            HashMap<String, String> requestMap = APIManager.getTELLoginMap(acc, pwd);

            PageLoader pl = new PageLoader(father, APIType.LoginByTEL, requestMap, UserLoginDT.class, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    if (errorCode == HTTPResponse.HTTP_RESPONSE_OK && resp.code == BaseDT.Code_Success) {
                        UserLoginDT loginRsp = (UserLoginDT) resp;
                        UserInfo.setUserInfo(UserInfo.this);
                        UserInfo.updateLoginDT(loginRsp, father);
                        UserInfo.this.saveSetting(father);
                        if (loginListener != null) {//录入数据时点击下一步失败后 有可能saveSetting了两次 尚且不管
                            loginListener.onLoginSuccess();
                        }
                    } else if (errorCode == -6) {
                        if (loginListener != null) {
                            loginListener.onCancel();
                        }
                    }
                    else if (errorCode == HTTPResponse.HTTP_RESPONSE_OK) {//登录失败
                        SYSTools.showInfoDia(father.getString(R.string.dialog_common_tit), resp.status, father);
                    }
                    else {
                        SYSTools.showInfoDia(father.getString(R.string.dialog_common_tit), father.getString(R.string.rsp_alert_login_failed), father);
                    }
                }
            });

            if (isbg) {
                pl.startBackgroundLoad();
            } else if (Looper.myLooper() == null) {
                PageLoader.phander.post(new Runnable() {
                    @Override
                    public void run() {
                        pl.startLoad();
                    }
                });
            } else {
                pl.startLoad();
            }


            baLogin = true;

        }
        return baLogin;
    }

    /**
     * 更新用户信息
     */
    public boolean updateUserInfo(Context father, PageLoader.LoginListener loginListener) {
        // Sends a GetUserInfo request in the background with the current id and token and always
        // returns true; the response is discarded and nothing is updated from it. When not logged
        // in it sends an empty id and the token "1".
        HashMap<String, String> requestMap = APIManager.getUserIdMap(
                UserInfo.getUserID(father),
                UserInfo.getUserToken(father)
        );
        PageLoader pl = new PageLoader(father, APIType.GetUserInfo, requestMap,
                BaseDT.class, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int errorCode, BaseDT resp) {
            }
        });
        pl.startBackgroundLoad();
        return true;
    }

    /**
     * Classifies s by whole-string match. Six to twelve digits only, or letters only, is low, e.g.
     * "123456". One run of letters and one run of digits in either order is medium, e.g. "abc123".
     * Anything else is high, including "a1b2", "12345" (too short for low) and thirteen digits.
     */
    public void updateSNSecurityLevel(String s) {
        Pattern simplePsw = Pattern.compile("[\\d]{6,12}|[a-zA-Z]{6,12}");
        Pattern middlePsw = Pattern.compile("([\\d]+[a-zA-Z]+)|([a-zA-Z]+[\\d]+)");

        if (simplePsw.matcher(s).matches()) {
            securityLevel = "安全级别 低";
        } else if (middlePsw.matcher(s).matches()) {
            securityLevel = "安全级别 中";
        } else {
            securityLevel = "安全级别 高";
        }

    }

    /**
     * Clears the server profile and the login flag but keeps local settings, then saves and flags
     * the home screen to refresh.
     */
    public void logout(Context context) {
        this.loginDT = null;
        islogin = false;

        saveSetting(context);
        HomeActivity.needRefresh = true;
    }


}
