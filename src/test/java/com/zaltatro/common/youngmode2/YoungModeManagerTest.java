package com.zaltatro.common.youngmode2;

import static org.junit.Assert.assertTrue;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class YoungModeManagerTest {

    /** The guardian's password, verified on the parental page, lifts the daily time limit until midnight. */
    @Test
    public void verifiedPasswordLiftsTheDailyLimitUntilMidnight() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        YoungModeManager.onPasswordVerifiedMode1();

        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long until = YoungModePrefs.getInstance().getDurationLimitTime();
        assertTrue("lifted until " + until, Math.abs(until - midnight.getTimeInMillis()) < 60000L);
        assertTrue(YoungModeManager.isLimitActive());
    }
}
