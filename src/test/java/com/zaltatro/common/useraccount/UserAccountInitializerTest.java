/*
 * Checks that UserAccountInitializer.init turns a user stored in the "kg_environment" preferences
 * back into EnvironmentHelper's current user, with the same id, nickname, token and VIP type. The
 * steps run in this order: attach the application, clear the user held in memory, write the
 * preferences, then call init.
 */
package com.zaltatro.common.useraccount;

import static org.junit.Assert.assertEquals;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAccountInitializerTest {

    /** At the start, the user kept from the last sign-in becomes the current user again, token included. */
    @Test
    public void initRestoresTheKeptUser() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        // Clearing first means every value asserted below can only have come from the preferences
        // written next, not from a user still held in memory.
        EnvironmentHelper.clearUserInfo();
        // commit finishes the write before it returns, unlike apply, so all five keys are in place
        // when init reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("kg_environment", 0).edit()
                .putLong("userId", 42L).putString("nickName", "Kid").putString("token", "t0k")
                .putInt("vipType", 1).putBoolean("login", true).commit();

        UserAccountInitializer.init();

        UserData user = EnvironmentHelper.getCurrentUser();
        assertEquals(42L, user.getUserid());
        assertEquals("Kid", user.getNickName());
        assertEquals("t0k", EnvironmentHelper.getToken());
        assertEquals(1, user.getVipType());
    }
}
