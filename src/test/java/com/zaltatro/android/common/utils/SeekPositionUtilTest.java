/*
 * With half of 200000 buffered, a seek to 150000 is held to 100000 and 50000 passes unchanged; a
 * fraction of 0 leaves 150000 as asked.
 */
package com.zaltatro.android.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SeekPositionUtilTest {

    @Test
    public void seekIsHeldWithinTheBufferedPartOnlyWhileStreaming() {
        assertEquals(100000L, SeekPositionUtil.calculate(200000L, 150000L, 0.5F));
        assertEquals(50000L, SeekPositionUtil.calculate(200000L, 50000L, 0.5F));
        assertEquals(150000L, SeekPositionUtil.calculate(200000L, 150000L, 0F));
    }
}
