/*
 * Holds an app-update record read from the update-check response, persists it, and wires the
 * update plugin library's check, dialog, download and install steps around it. checkUpdate fills
 * the config object returned by UpdateConfig.getConfig() with a parser, callbacks, dialog creators
 * and a strategy, then calls doCheck. doCheck loads the check response through PageLoader and
 * hands that response to the library as its check result. The parser merges the online record with
 * the stored copy, saves it, and turns it into an Update whose forced state picks the dialog
 * variant; cancelling a forced update exits the app.
 */
package com.jalranix.mybaby.data;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.tool.utils.URLFormatUtil;
import com.jalranix.mybaby.RootActivity;
import com.jalranix.mybaby.dia.BaseDialog;
import com.jalranix.mybaby.dia.CommonDiaDialog;
import com.jalranix.mybaby.dia.DialogButtonListener;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.io.File;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.business.UpdateWorker;
import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.creator.DownloadCreator;
import org.lzh.framework.updatepluginlib.creator.InstallCreator;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;
import org.lzh.framework.updatepluginlib.util.SafeDialogOper;

public class AppUpdateDT extends BaseDT{
    public String updateTime;
    public String packageName;
    public String updateContent;
    public String updateUrl;
    public int versionCode;
    public String versionName;
    /**
     * Not read directly by callers; isForced combines it with minVersionCode.
     */
    private boolean forced;
    private int minVersionCode;
    /**
     * Set from the stored copy by checkUpdateSet, or on the stored copy itself by the dialog's
     * middle button.
     */
    public boolean ignore;

    /**
     * Forced when the server flag is set or the running version code is below minVersionCode. For
     * example, running 10 with minVersionCode 12 gives true even when forced is false.
     */
    public boolean isForced() {
        boolean isForce=forced;
        isForce|= URLFormatUtil.getVerCode() < minVersionCode;
        return isForce;
    }

    public void checkUpdateSet(AppUpdateDT spUpdateDT){
        // Carries the ignore choice over only when the stored record set it for this same
        // versionCode. A stored ignore for 15 has no effect on an online record for 16, so a newer
        // version is offered again.
        if(spUpdateDT!=null&&spUpdateDT.ignore&&versionCode==spUpdateDT.versionCode){
            ignore=spUpdateDT.ignore;
        }
    }

    public void saveUpdate(Context activity){
        // Stores the whole record, including any ignore value merged in by checkUpdateSet.
        saveToSP(activity,this);
    }

    /**
     * Keeps the raw json in the Update and copies the parsed fields over it. updateTime is set to
     * the current clock, not taken from the updateTime string field.
     */
    public Update createUpdate(String json){
        Update update=new Update(json);
        update.setForced(isForced());
        update.setIgnore(ignore);
        update.setUpdateContent(updateContent);
        update.setUpdateTime(System.currentTimeMillis());
        update.setUpdateUrl(updateUrl);
        update.setVersionCode(versionCode);
        update.setVersionName(versionName);
        return update;
    }

    public static void checkUpdate(final RootActivity activity, final UpdateCheckCB updateCheckCB){

        UpdateConfig.getConfig()
                .url(URLFormatUtil.getURLWithParams(APIManager.getApiUrl(APIType.UpdateCheck)))
                .jsonParser(new UpdateParser(){
                    @Override
                    public Update parse(String json) {
                        // Runs once per check: the stored copy is read before the new one is
                        // saved, so the previous choice can be merged in.
                        AppUpdateDT spUpdateDT=(AppUpdateDT) readObjFromSP(activity,AppUpdateDT.class);
                        AppUpdateDT onlineUpdateDT=(AppUpdateDT) createObj(json,AppUpdateDT.class);
                        Update update;
                        if(onlineUpdateDT!=null) {
                            onlineUpdateDT.checkUpdateSet(spUpdateDT);
                            onlineUpdateDT.saveUpdate(activity);
                            update = (onlineUpdateDT.createUpdate(json));
                        }else{
                            update=new Update(json);
                        }
                        return update;
                    }
                })
                .checkCB(updateCheckCB!=null?updateCheckCB:new UpdateCheckCB() {
                    @Override
                    public void hasUpdate(Update update) {

                    }

                    @Override
                    public void noUpdate() {

                    }

                    @Override
                    public void onCheckError(int code, String errorMsg) {

                    }

                    @Override
                    public void onUserCancel() {
                        
                    }
                })
                .updateDialogCreator(new DialogCreator() {
                    @Override
                    public Dialog create(final Update update, final Activity context) {
                        // The constructor flag is true only for an optional update.
                        CommonDiaDialog commonDiaDialog=new CommonDiaDialog(context,!update.isForced());
                        if (update.isForced()){
                            // The forced variant has only cancel and upgrade labels. The optional
                            // variant adds a middle label, which is what midLisetener answers.
                            commonDiaDialog.setDiaTit("版本过低,请升级")
                                    .setDiaCon(update.getUpdateContent())
                                    .setCancelLab("退出")
                                    .setOkLab("升级");
                        }else {
                            commonDiaDialog.setDiaTit("有新版本了")
                                    .setDiaCon(update.getUpdateContent())
                                    .setCancelLab("稍后")
                                    .setOkLab("升级")
                                    .setMidLab("忽略");
                        }
                        DialogButtonListener okListener=new DialogButtonListener() {
                            @Override
                            public boolean onClickListener(BaseDialog dialog, View v) {
                                // Starts the download for either kind of update. The return value
                                // differs: true for forced updates, false otherwise.
                                sendDownloadRequest(update,context);
                                return update.isForced();
                            }
                        };
                        DialogButtonListener cancelListener=new DialogButtonListener() {
                            @Override
                            public boolean onClickListener(BaseDialog dialog, View v) {
                                // Both branches report the cancel to the library; only a forced
                                // update also closes the app, so an outdated version cannot keep
                                // running.
                                if(update.isForced()){
                                    sendUserCancel();
                                    activity.exitApp();
                                }else {
                                    sendUserCancel();
                                }
                                return false;
                            }
                        };
                        DialogButtonListener midLisetener=new DialogButtonListener() {
                            @Override
                            public boolean onClickListener(BaseDialog dialog, View v) {
                                // Marks the stored copy that parse saved during this check. The
                                // next parse then keeps ignore through checkUpdateSet while the
                                // versionCode stays the same.
                                AppUpdateDT spUpdateDT=(AppUpdateDT) readObjFromSP(activity,AppUpdateDT.class);
                                spUpdateDT.ignore=true;
                                spUpdateDT.saveUpdate(activity);
                                return false;
                            }
                        };

                        commonDiaDialog.setOkListener(okListener)
                        .setCancelListener(cancelListener)
                        .setMidListener(midLisetener);
                        return commonDiaDialog;
                    }
                })
                .installDialogCreator(new InstallCreator() {
                    @Override
                    public Dialog create(final Update update, final String path, Activity context) {
                        // Uses the same cancellable flag as the update dialog, so the install
                        // prompt of a forced update follows the same rule.
                        CommonDiaDialog commonDiaDialog=new CommonDiaDialog(context,!update.isForced());
                        commonDiaDialog.setDiaTit("新版本下载好了")
                            .setDiaCon("现在开始安装吗")
                            .setCancelLab("取消")
                            .setOkLab("安装")
                            .setOkListener(new DialogButtonListener() {
                                @Override
                                public boolean onClickListener(BaseDialog dialog, View v) {
                                    sendToInstall(path);
                                    return false;
                                }
                            }).setCancelListener(new DialogButtonListener() {
                            @Override
                            public boolean onClickListener(BaseDialog dialog, View v) {
                                sendUserCancel();
                                return false;
                            }
                        });
                        return commonDiaDialog;
                    }

                    // Hands the file to the base install step first, then exits so the installer
                    // can replace the running app.
                    @Override
                    public void sendToInstall(String filename) {
                        super.sendToInstall(filename);
                        // 开始安装后退出应用
                        activity.exitApp();
                    }

                    // Only delegates to the base implementation.
                    @Override
                    public void sendUserCancel() {
                        super.sendUserCancel();
                    }
                })
                .strategy(new UpdateStrategy() {
                    @Override
                    public boolean isShowUpdateDialog(Update update) {
                        return true;
                    }

                    @Override
                    public boolean isAutoInstall() {
                        return true;
                    }

                    @Override
                    public boolean isShowDownloadDialog() {
                        return true;
                    }
                });
        doCheck(activity,updateCheckCB);
    }

    /**
     * Loads the check URL through PageLoader, then runs the library's check on the response it
     * already has.
     */
    private static void doCheck(final RootActivity activity, final UpdateCheckCB updateCheckCB){
        final PageLoader pageLoader;
        pageLoader=new PageLoader(activity, APIType.UpdateCheck, AppUpdateDT.class, null, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int resultCode, final BaseDT resp) {
                // Continues only when checkRespError returns true for this result.
                if (PageLoader.checkRespError(resultCode, resp,activity)) {
                    // 使用已加载的响应作为检查结果
                    UpdateConfig.getConfig().checkWorker(new UpdateWorker() {
                        @Override
                        protected String check(CheckEntity entity) throws Exception {
                            return new Gson().toJson(resp);
                        }
                    });


                    // Must come after checkWorker is set, or the check would run without the
                    // worker that returns the loaded response.
                    UpdateBuilder.create().check(activity);
                }
            }
        });
        // The callback is otherwise unused here; it only chooses the load mode. No callback means
        // a background load, and a supplied callback means a normal load.
        if (updateCheckCB==null) {
            pageLoader.startBackgroundLoad();
        }else {
            pageLoader.startLoad();
        }
    }

    /**
     * An inner class, so building one needs an AppUpdateDT instance. It shows a horizontal
     * progress dialog for the download and returns callbacks that update and close it.
     */
    public class DefaultDownloadCreator implements DownloadCreator {
        public DefaultDownloadCreator() {
        }

        public UpdateDownloadCB create(Update update, Activity activity) {
            // Returns null instead of a callback when there is no live activity to attach the
            // dialog to.
            if (activity == null || activity.isFinishing()) {
                Log.e("DownDialogCreator--->", "show download dialog failed:activity was recycled or finished");
                return null;
            }

            final ProgressDialog dialog=new ProgressDialog(activity);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMax(100);
            dialog.setProgress(0);
            // Only forced downloads block back-press and outside touches; optional ones leave the
            // ProgressDialog defaults.
            if(update.isForced()){
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            SafeDialogOper.safeShowDialog(dialog);
            return new UpdateDownloadCB() {
                public void onUpdateStart() {
                }

                public void onUpdateComplete(File apk) {
                    SafeDialogOper.safeDismissDialog(dialog);
                }

                public void onUpdateProgress(long current, long total) {
                    // Float arithmetic avoids integer division truncating to zero. For example,
                    // current 512000 and total 1024000 give 0.5 × 100 = 50.
                    int progress = (int)(current * 1.0F / total * 100.0F);
                    dialog.setProgress(progress);
                }

                public void onUpdateError(int code, String msg) {
                    // Errors close the dialog the same way completion does.
                    SafeDialogOper.safeDismissDialog(dialog);
                }
            };
        }
    }

}
