/*
 * Pins fixed inputs and outputs of the NumberFormatUtils helpers and Md5Utils: duration text,
 * image url sizing, mobile number checks, hex digests and lenient number parsing.
 */
package com.zaltatro.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumberFormatUtilsTest {
    @Test
    public void durationsShowMinutesAndSecondsAndHoursFromAnHourOn() {
        assertEquals("0:05", NumberFormatUtils.formatDuration(new StringBuilder(), 5).toString());
        // 187 s is 3 min 7 s; the builder's old text is gone from the result, so formatting starts
        // from an empty builder.
        assertEquals("3:07", NumberFormatUtils.formatDuration(new StringBuilder("old"), 187).toString());
        // 3723 s is 1 h 2 min 3 s: from an hour on, hours lead and the minutes are padded to two
        // digits.
        assertEquals("1:02:03", NumberFormatUtils.formatDuration(new StringBuilder(), 3723).toString());
    }

    @Test
    public void imageUrlsGetTheirSizeInThePlaceholder() {
        assertEquals("http://h/400/a.jpg", NumberFormatUtils.getSizedImageUrl("http://h/{size}/a.jpg", 400));
        // A size of 0 drops the placeholder together with one slash.
        assertEquals("http://h/a.jpg", NumberFormatUtils.getPicUrl("http://h/{size}/a.jpg", 0));
        assertNull(NumberFormatUtils.resizeUrl(null, 400));
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(NumberFormatUtils.isMobileNumber("13812345678"));
        assertFalse(NumberFormatUtils.isMobileNumber("12812345678"));
        assertFalse(NumberFormatUtils.isMobileNumber("1381234567"));
    }

    @Test
    public void md5IsLowercaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        assertEquals(0L, NumberFormatUtils.toLong("x1"));
        // Spaces around the digits are trimmed, while a stray letter, as in 12a, gives 0 rather
        // than an exception.
        assertEquals(12345L, NumberFormatUtils.parseNumber(" 12345 "));
        assertEquals(0L, NumberFormatUtils.parseNumber("12a"));
    }
}
