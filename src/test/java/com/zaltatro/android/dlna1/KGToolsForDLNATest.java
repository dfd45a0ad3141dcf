package com.zaltatro.android.dlna1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The casting module reads the play speed as a ratio and its text through the app's tools. */
public class KGToolsForDLNATest {

    @Test
    public void speedAsRatioAndText() {
        KGToolsForDLNA tools = new KGToolsForDLNA();
        assertArrayEquals(new int[]{5, 4}, tools.getPlaySpeed(125));
        assertEquals("1.25x", tools.formatSpeed(tools.getPlaySpeed(125)));
        assertEquals("2x", tools.formatSpeed(tools.getPlaySpeed(200)));
        assertEquals("", tools.formatSpeed(tools.getPlaySpeed(100)));
    }
}
