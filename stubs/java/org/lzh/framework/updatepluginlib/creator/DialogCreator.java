/*
 * Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib), which no registry serves.
 * Our own code written from its one user, data/AppUpdateDT (and SettingActivity), holding only what they call.
 */
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

/** Makes the "new version" dialog; its buttons call sendDownloadRequest or sendUserCancel. */
public abstract class DialogCreator {
    public abstract Dialog create(Update update, Activity context);

    public void sendDownloadRequest(Update update, Activity activity) {
        UpdateBuilder.create().download(update, activity);
    }

    public void sendUserCancel() {
        UpdateBuilder.create().userCancel();
    }
}
