/*
 * Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib), which no registry serves.
 * Our own code written from its one user, data/AppUpdateDT (and SettingActivity), holding only what they call.
 */
package org.lzh.framework.updatepluginlib.strategy;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {
    /** Show the update dialog (else download at once). */
    boolean isShowUpdateDialog(Update update);

    /** After the download, install at once (else show the install dialog). */
    boolean isAutoInstall();

    /** Show download progress. */
    boolean isShowDownloadDialog();
}
