package com.zaltatro.android.app.eq.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EqFormatterTest {
    /** A shared song carries its equaliser gains comma-joined; without gains it carries none. */
    @Test
    public void joinsGainsForSharing() {
        assertEquals("0,300,-200", EqFormatter.formatEq(new int[]{0, 300, -200}));
        assertEquals("", EqFormatter.formatCarEq(null));
    }
}
