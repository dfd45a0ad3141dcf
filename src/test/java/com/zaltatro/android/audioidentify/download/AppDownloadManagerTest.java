/*
 * Checks that AppDownloadManager.saveDownloadInfo writes the given apk path and size into the
 * ktv_preferences shared preferences, under keys ending in the identify app's package name, and
 * that isFufuInstalled returns false under Robolectric.
 */
package com.zaltatro.android.audioidentify.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadManagerTest {

    @Test
    public void aDownloadedIdentifyAppIsRememberedAndNotYetInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // The common application is set up without first comparing contexts, before getInstance
        // receives the application.
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);

        AppDownloadManager.getInstance(app).saveDownloadInfo("/sdcard/a.apk", 42L);

        SharedPreferences prefs = app.getSharedPreferences("ktv_preferences", Context.MODE_PRIVATE);
        assertEquals("/sdcard/a.apk", prefs.getString("audio_identify_app_apk_path_com.zaltatro.shiqutouch", null));
        // The size is read back with a default of 0, so getting 42 shows the value was written.
        assertEquals(42L, prefs.getLong("audio_identify_app_apk_size_com.zaltatro.shiqutouch", 0));
        assertFalse(AppDownloadManager.isFufuInstalled());
    }
}
