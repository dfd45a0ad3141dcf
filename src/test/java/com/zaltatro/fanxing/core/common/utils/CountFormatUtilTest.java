package com.zaltatro.fanxing.core.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CountFormatUtilTest {

    /** A count that rounds up to ten thousand 万 reads 1亿; one just under it keeps its 万. */
    @Test
    public void aCountJustUnderAHundredMillionReadsOneYi() {
        assertEquals("1亿", CountFormatUtil.formatPlayCount(99999999L));
        assertEquals("9999.5万", CountFormatUtil.formatPlayCount(99995000L));
    }
}
