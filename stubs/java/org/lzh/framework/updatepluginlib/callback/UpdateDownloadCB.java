/*
 * Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib), which no registry serves.
 * Our own code written from its one user, data/AppUpdateDT (and SettingActivity), holding only what they call.
 */
package org.lzh.framework.updatepluginlib.callback;

import java.io.File;

/** Progress of the package download, called on the main thread. */
public interface UpdateDownloadCB {
    void onUpdateComplete(File apk);

    void onUpdateProgress(long current, long total);

    void onUpdateError(int code, String msg);
}
