/*
 * Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib), which no registry serves.
 * Our own code written from its one user, data/AppUpdateDT (and SettingActivity), holding only what they call.
 */
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.business.UpdateWorker;
import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.creator.InstallCreator;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

/** The one update configuration: where to check, how to parse, whom to call back, which dialogs to show. */
public class UpdateConfig {
    private static final UpdateConfig config = new UpdateConfig();

    String url;
    UpdateWorker checkWorker;
    UpdateParser jsonParser;
    UpdateCheckCB checkCB;
    DialogCreator updateDialogCreator;
    InstallCreator installDialogCreator;
    UpdateStrategy strategy;

    public static UpdateConfig getConfig() {
        return config;
    }

    public UpdateConfig url(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig checkWorker(UpdateWorker checkWorker) {
        this.checkWorker = checkWorker;
        return this;
    }

    public UpdateConfig jsonParser(UpdateParser jsonParser) {
        this.jsonParser = jsonParser;
        return this;
    }

    public UpdateConfig checkCB(UpdateCheckCB checkCB) {
        this.checkCB = checkCB;
        return this;
    }

    public UpdateConfig updateDialogCreator(DialogCreator updateDialogCreator) {
        this.updateDialogCreator = updateDialogCreator;
        return this;
    }

    public UpdateConfig installDialogCreator(InstallCreator installDialogCreator) {
        this.installDialogCreator = installDialogCreator;
        return this;
    }

    public UpdateConfig strategy(UpdateStrategy strategy) {
        this.strategy = strategy;
        return this;
    }
}
