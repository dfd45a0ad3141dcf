/*
 * Fetches the lyric video filter list from the stub server through LyricsVideoProtocol.getFilters.
 * Checks that the answer parses into nine filters, the first of them named "原画".
 */
package com.zaltatro.common.useraccount.protocol;

import static org.junit.Assert.assertEquals;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The lyric video service's answers, read into their result classes. */
@RunWith(RobolectricTestRunner.class)
public class LyricsVideoProtocolTest {

    @Test
    public void theFiltersComeBackWithTheirNames() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null).onBaseContextAttached(RuntimeEnvironment.getApplication());
        StubServer.start();
        // toBlocking().first() waits on the test thread for the observable's first item; if the
        // stream errors instead, it throws and the test fails.
        LyricsVideoProtocol.FilterResult filters = LyricsVideoProtocol.getFilters().toBlocking().first();
        assertEquals(9, filters.data.size());
        assertEquals("原画", filters.data.get(0).name);
    }
}
