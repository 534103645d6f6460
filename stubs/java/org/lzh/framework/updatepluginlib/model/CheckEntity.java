/*
 * Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib), which no registry serves.
 * Our own code written from its one user, data/AppUpdateDT (and SettingActivity), holding only what they call.
 */
package org.lzh.framework.updatepluginlib.model;

/** What the check worker is asked to check: the configured address. */
public class CheckEntity {
    public CheckEntity(String url) {
    }
}
