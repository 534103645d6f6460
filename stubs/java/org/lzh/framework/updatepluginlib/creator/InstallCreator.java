/*
 * Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib), which no registry serves.
 * Our own code written from its one user, data/AppUpdateDT (and SettingActivity), holding only what they call.
 */
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

/** Makes the "install now?" dialog; sendToInstall hands the package to the system installer. */
public abstract class InstallCreator {
    public abstract Dialog create(Update update, String path, Activity context);

    public void sendToInstall(String filename) {
        UpdateBuilder.create().install(filename);
    }

    public void sendUserCancel() {
        UpdateBuilder.create().userCancel();
    }
}
