/*
 * Checks two YoungModeManager paths through YoungModePrefs and SettingsManager. A verified
 * guardian password stores the next local midnight as the end of the lift, and the daily limit
 * check compares stored play time against the stored day, resetting on a new day.
 */
package com.zaltatro.common.youngmode2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class YoungModeManagerTest {

    /** The guardian's password, verified on the parental page, lifts the daily time limit until midnight. */
    @Test
    public void verifiedPasswordLiftsTheDailyLimitUntilMidnight() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        YoungModeManager.onPasswordVerifiedMode1();

        // Next local midnight: tomorrow's date with the time of day zeroed.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long until = YoungModePrefs.getInstance().getDurationLimitTime();
        // One minute of slack covers the clock moving between the call and this check.
        assertTrue("lifted until " + until, Math.abs(until - midnight.getTimeInMillis()) < 60000L);
        assertTrue(YoungModeManager.isLimitActive());
    }

    /** The day's used-up time holds the limit; on the first check of a new day it is reset and the limit lifts. */
    @Test
    public void aNewDayStartsBelowTheDailyLimit() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        SettingsManager.getInstance().putBoolean("youngModeSwitch", true);
        // Today's date in yyyy-MM-dd with a US locale, so the play time set next counts for today.
        YoungModePrefs.getInstance().saveTodayDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        // Two hours in milliseconds, which the test expects to be at or past the daily limit.
        YoungModeManager.setPlayTime(2 * 60 * 60 * 1000L);
        assertTrue(YoungModeManager.isDailyLimitReached());

        // A long-past stored date makes the next check see a new day, reset the time and report
        // the limit as not reached.
        YoungModePrefs.getInstance().saveTodayDate("2000-01-01");
        assertFalse(YoungModeManager.isDailyLimitReached());
    }
}
