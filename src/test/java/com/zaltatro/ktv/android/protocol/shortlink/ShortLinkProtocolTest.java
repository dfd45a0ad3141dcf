/*
 * Checks that ShortLinkProtocol, answered by StubServer, gives a url a short link under the server
 * base address. The same url gets the same link on every call, and a different url gets a
 * different one.
 */
package com.zaltatro.ktv.android.protocol.shortlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShortLinkProtocolTest {

    /** A share url gets one short link, the same on every ask; another url gets another. */
    @Test
    public void shareUrlGetsItsOwnShortLink() {
        // Started before the protocol is built and asked, so its requests have a server to reach.
        StubServer.start();
        ShortLinkProtocol protocol = new ShortLinkProtocol(RuntimeEnvironment.getApplication());

        String first = protocol.shortLink("http://share.example/qr?user=1").getData();
        // The system property app.server.base holds the base address the link must begin with,
        // followed by /s/.
        assertTrue(first.startsWith(System.getProperty("app.server.base") + "/s/"));
        assertEquals(first, protocol.shortLink("http://share.example/qr?user=1").getData());
        assertNotEquals(first, protocol.shortLink("http://share.example/qr?user=2").getData());
    }
}
