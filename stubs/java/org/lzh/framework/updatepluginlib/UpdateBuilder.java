/*
 * Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib), which no registry serves.
 * Our own code written from its one user, data/AppUpdateDT (and SettingActivity), holding only what they call.
 */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.SafeDialogOper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs an update with the current UpdateConfig: the check worker fetches, the parser makes the Update;
 * not newer than the installed version (or ignored) gives noUpdate, else hasUpdate and the update dialog.
 * Downloading writes the package to the cache dir with progress, then installs at once (isAutoInstall)
 * or shows the install dialog. Every callback runs on the main thread.
 */
public class UpdateBuilder {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> checkActivity = new WeakReference<>(null);
    private final UpdateConfig config;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder(UpdateConfig.getConfig());
    }

    public void check(final Activity activity) {
        checkActivity = new WeakReference<>(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = config.checkWorker.run(new CheckEntity(config.url));
                    final Update update = config.jsonParser.parse(json);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onChecked(update, activity);
                        }
                    });
                } catch (final Exception e) {
                    checkError(-1, "check failed: " + e);
                }
            }
        }, "update-check").start();
    }

    private void onChecked(Update update, Activity activity) {
        int installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            config.checkCB.onCheckError(-1, "no package info: " + e);
            return;
        }
        if (update == null || update.getVersionCode() <= installed || (update.isIgnore() && !update.isForced())) {
            config.checkCB.noUpdate();
            return;
        }
        config.checkCB.hasUpdate(update);
        if (config.strategy.isShowUpdateDialog(update)) {
            SafeDialogOper.safeShowDialog(config.updateDialogCreator.create(update, activity));
        } else {
            download(update, activity);
        }
    }

    /** Downloads update's package (DialogCreator.sendDownloadRequest). */
    public void download(final Update update, final Activity activity) {
        final UpdateDownloadCB downloadCB = config.strategy.isShowDownloadDialog()
                ? progressDialog(update, activity) : null;
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = new File(context.getCacheDir(), "update_" + update.getVersionCode() + ".apk");
                File tmp = new File(apk.getPath() + ".tmp");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(update.getUpdateUrl()).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    try {
                        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            throw new IOException("HTTP " + conn.getResponseCode());
                        }
                        final long total = conn.getContentLength();
                        long current = 0;
                        long lastPost = 0;
                        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                                current += n;
                                if (downloadCB != null && (current - lastPost >= 64 * 1024 || current == total)) {
                                    lastPost = current;
                                    final long done = current;
                                    main.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            downloadCB.onUpdateProgress(done, total > 0 ? total : done);
                                        }
                                    });
                                }
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                    if (!tmp.renameTo(apk)) throw new IOException("cannot write " + apk);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloadCB != null) downloadCB.onUpdateComplete(apk);
                            if (config.strategy.isAutoInstall()) {
                                config.installDialogCreator.sendToInstall(apk.getAbsolutePath());
                            } else {
                                SafeDialogOper.safeShowDialog(
                                        config.installDialogCreator.create(update, apk.getAbsolutePath(), activity));
                            }
                        }
                    });
                } catch (final Exception e) {
                    tmp.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloadCB != null) downloadCB.onUpdateError(-1, e.toString());
                        }
                    });
                    checkError(-2, "download failed: " + e);
                }
            }
        }, "update-download").start();
    }

    /** Hands the package to the system installer (InstallCreator.sendToInstall). */
    public void install(String filename) {
        Activity activity = checkActivity.get();
        if (activity == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filename)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** The user declined (DialogCreator / InstallCreator sendUserCancel). */
    public void userCancel() {
        config.checkCB.onUserCancel();
    }

    private void checkError(final int code, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                config.checkCB.onCheckError(code, msg);
            }
        });
    }

    private static UpdateDownloadCB progressDialog(Update update, Activity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(!update.isForced());
        SafeDialogOper.safeShowDialog(dialog);
        return new UpdateDownloadCB() {
            public void onUpdateComplete(File apk) {
                SafeDialogOper.safeDismissDialog(dialog);
            }

            public void onUpdateProgress(long current, long total) {
                dialog.setProgress((int) (current * 100 / Math.max(1, total)));
            }

            public void onUpdateError(int code, String msg) {
                SafeDialogOper.safeDismissDialog(dialog);
            }
        };
    }
}
