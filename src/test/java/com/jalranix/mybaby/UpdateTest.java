/*
 * Drives the app's update check through the screens against the test server's version record.
 * Accepting the upgrade must lead to an install intent for a package the app downloaded. Ignoring
 * the offer at home start, or a server versionCode no higher than the installed one, must end in
 * the 已是最新版本 toast instead.
 */
package com.jalranix.mybaby;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the update check from SettingActivity and 1 s after HomeActivity opens (server: versionCode 2, app: 1). */
public class UpdateTest extends AppTest {

    @Test
    public void upgradeDownloadsAndSendsInstall() throws Exception {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.update_bli);
        waitForDialog("有新版本了").findViewById(R.id.ok_tv).performClick(); // 升级

        // The download runs off the main thread, so the test polls until a started activity
        // appears instead of reading it at once.
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data is a file URI, so its path names the package on disk. Opening it as a
        // zip proves the served bytes arrived whole, and version.txt must report 1.1.0 (2),
        // matching the server's versionCode 2.
        File apk = new File(install.getData().getPath());
        try (ZipFile zip = new ZipFile(apk)) {
            String version = new String(zip.getInputStream(zip.getEntry("assets/version.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(version.contains("1.1.0 (2)"));
        }
        assertTrue(setting.isFinishing()); // the app exits for the installer
    }

    @Test
    public void ignoredAtHomeStartThenSettingsSaysLatest() {
        HomeActivity home = start(HomeActivity.class);
        waitForDialog("有新版本了").findViewById(R.id.mid_tv).performClick(); // 忽略, shown 1 s after the start

        // With 忽略 chosen at home, a later check from the settings screen is expected to report the
        // latest version rather than offer the update again.
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.update_bli);
        waitForToast("已是最新版本");
        // Ignoring the update must leave the home screen open, unlike accepting it.
        assertFalse(home.isFinishing());
    }

    @Test
    public void noNewerVersionSaysLatest() {
        JsonObject v = server.seed.getAsJsonObject("version");
        int latest = v.get("versionCode").getAsInt();
        // The seed is changed in place: versionCode 1 equals the installed version, so the check
        // must not count it as newer.
        v.addProperty("versionCode", 1);
        try {
            SettingActivity setting = start(SettingActivity.class);
            click(setting, R.id.update_bli);
            waitForToast("已是最新版本");
        } finally {
            // This is restored in finally, even when the toast wait fails, so the seed keeps
            // versionCode 2 for whatever reads it next.
            v.addProperty("versionCode", latest);
        }
    }
}
