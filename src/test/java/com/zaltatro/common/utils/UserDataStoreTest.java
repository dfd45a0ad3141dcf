/*
 * Saves a user through UserDataStore and reads it back under Robolectric, then corrupts the stored
 * copy to see what the read gives.
 */
package com.zaltatro.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.useraccount.entity.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataStoreTest {

    /** The login reply's user is read back while no child account is saved; an unreadable one gives an empty user. */
    @Test
    public void loginUserIsReadBackAndGarbageGivesEmptyUser() {
        Application app = RuntimeEnvironment.getApplication();
        // The application is attached only if no earlier test already bound it to this Robolectric
        // application.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        UserData user = UserData.create();
        user.setUserid(42L);
        user.setUserName("kid");
        UserDataStore.saveLoginData(user);

        UserData read = UserDataStore.getUserData();
        assertEquals(42L, read.getUserid());
        assertEquals("kid", read.getUserName());

        // Writes broken JSON straight into the settings key the test expects getUserData to read.
        com.zaltatro.common.settings.SettingsManager.getInstance().putString("user_data_json", "{not json");
        // An id of 0 means the parse failure was absorbed and an empty user came back instead of
        // an exception.
        assertEquals(0L, UserDataStore.getUserData().getUserid());
    }
}
