/*
 * Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib), which no registry serves.
 * Our own code written from its one user, data/AppUpdateDT (and SettingActivity), holding only what they call.
 */
package org.lzh.framework.updatepluginlib.callback;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateCheckCB {
    void hasUpdate(Update update);

    void noUpdate();

    void onCheckError(int code, String errorMsg);

    void onUserCancel();
}
