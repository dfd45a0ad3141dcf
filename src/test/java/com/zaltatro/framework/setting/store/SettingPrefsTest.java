/*
 * Checks that SettingPrefs, AppSettings and PlaySettings read and write one shared preferences
 * file named "setting", so a value written through one is read back through another. Setup
 * attaches the common application to its base context before any store is used.
 */
package com.zaltatro.framework.setting.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.setting.preferences.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingPrefsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
    }

    @Test
    public void settingsOutliveTheStoreAndShareAppSettingsKeys() {
        SettingPrefs prefs = SettingPrefs.getInstance();
        assertTrue(prefs.isFirstStart());
        assertEquals("", prefs.getBabyBirthday());

        prefs.setBabySex(2);
        prefs.setBabyAgeGroup(3);
        prefs.setAllowMobilePlay(false);
        // the app's settings (AppSettings, the first commit's store) and these stores are one "setting" file
        AppSettings.getInstance().setFirstStart(false);
        AppSettings.getInstance().setCurrentPlayList(42L);

        assertEquals(2, prefs.getBabySex());
        assertEquals(3, prefs.getBabyAgeGroup());
        // Written through AppSettings and read back through SettingPrefs.
        assertFalse(prefs.isFirstStart());
        // Read straight from the "setting" file with a default of true, so false shows that
        // setAllowMobilePlay wrote false under allow_mobile_play.
        assertFalse(app.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("allow_mobile_play", true));
        // The list id set through AppSettings is returned by PlaySettings.getPlayingListId.
        assertEquals(42L, PlaySettings.getInstance().getPlayingListId());
    }
}
