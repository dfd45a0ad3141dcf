/*
 * Pins the clock with SystemClock.setCurrentTimeMillis and checks that a message from the previous
 * calendar year shows its year. The Config annotation has Robolectric instrument TimeFormatter's
 * package, so TimeFormatter reads that pinned clock.
 */
package com.zaltatro.common.msgcenter.utils;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zaltatro.common.msgcenter.utils")
public class TimeFormatterTest {

    /** On New Year's Day, a message from last spring shows its year. */
    @Test
    public void onNewYearsDayAMessageFromLastSpringShowsItsYear() {
        Calendar now = Calendar.getInstance();
        now.set(2031, Calendar.JANUARY, 1, 10, 0, 0);
        // Both Calendars keep the current milliseconds from getInstance, since set leaves them
        // alone; only the date shown matters here.
        SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
        Calendar then = Calendar.getInstance();
        then.set(2030, Calendar.MARCH, 5, 9, 30, 0);

        // The two times are about ten months apart, so the year appears because the calendar year
        // changed, not because a full year passed.
        assertEquals("2030-03-05", TimeFormatter.format(then.getTimeInMillis(), true, false));
    }
}
