/*
 * Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib), which no registry serves.
 * Our own code written from its one user, data/AppUpdateDT (and SettingActivity), holding only what they call.
 */
package org.lzh.framework.updatepluginlib.business;

import org.lzh.framework.updatepluginlib.model.CheckEntity;

/** Fetches the update information (the text the parser reads); run off the main thread. */
public abstract class UpdateWorker {
    protected abstract String check(CheckEntity entity) throws Exception;

    /** Runs the check; used by UpdateBuilder. */
    public final String run(CheckEntity entity) throws Exception {
        return check(entity);
    }
}
