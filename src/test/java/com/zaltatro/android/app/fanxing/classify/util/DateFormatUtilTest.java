/*
 * Checks that DateFormatUtil.format turns a full timestamp into day/month, and that it returns
 * text that is not a date unchanged.
 */
package com.zaltatro.android.app.fanxing.classify.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateFormatUtilTest {

    @Test
    public void dayHeaderPutsTheDayFirstAndKeepsTextThatIsNoDate() {
        assertEquals("07/03", DateFormatUtil.format("2024-03-07 10:15:00", "yyyy-MM-dd hh:mm:ss"));
        assertEquals("soon", DateFormatUtil.format("soon", "yyyy-MM-dd hh:mm:ss"));
    }
}
