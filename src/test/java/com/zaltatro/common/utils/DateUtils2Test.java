/*
 * Checks DateUtils2's day helpers on a time thirty seconds before midnight, built with the default
 * Calendar and time zone. Also checks its duration formatters on fixed millisecond and second
 * counts.
 */
package com.zaltatro.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class DateUtils2Test {
    @Test
    public void daysStartAtMidnightAndTimesCompareByDay() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 23, 59, 30);
        long lateEvening = c.getTimeInMillis();
        c.set(2024, Calendar.MARCH, 5, 0, 0, 0);
        // Calendar.set leaves the milliseconds from getInstance, so they are zeroed here.
        // lateEvening still carries them, and getDayStart must drop them too.
        c.set(Calendar.MILLISECOND, 0);
        assertEquals(c.getTimeInMillis(), DateUtils2.getDayStart(lateEvening));
        assertTrue(DateUtils2.isSameDay(lateEvening, c.getTimeInMillis()));
        // One minute after 23:59:30 is 00:00:30 of the next day, so the two times are not on the
        // same day.
        assertFalse(DateUtils2.isSameDay(lateEvening, lateEvening + 60_000L));
        assertEquals(23, DateUtils2.getHourOfDay(lateEvening));
        assertEquals("2024-03-05 23:59", DateUtils2.format("yyyy-MM-dd HH:mm", lateEvening));
    }

    @Test
    public void durationsInMillisecondsAndSeconds() {
        // 125,999 ms is 125 whole seconds, or 2:05, so the part under a second is dropped, not
        // rounded. formatTime takes 125 seconds to the same text, and formatPace writes 307
        // seconds as 5 minutes 7 seconds.
        assertEquals("2:05", DateUtils2.formatDuration(125_999L).toString());
        assertEquals("2:05", DateUtils2.formatTime(null, 125L));
        assertEquals("5'07\"", DateUtils2.formatPace(307));
    }
}
