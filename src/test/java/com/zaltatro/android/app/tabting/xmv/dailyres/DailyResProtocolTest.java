/*
 * Starts the stub server and checks that DailyResProtocol.getResUrl returns the server's base URL
 * followed by "/daily/cover-1.png".
 */
package com.zaltatro.android.app.tabting.xmv.dailyres;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DailyResProtocolTest {

    @Test
    public void theDailyPicksCoverUrlComesFromTheServer() {
        StubServer server = StubServer.start();
        assertEquals(server.baseUrl() + "/daily/cover-1.png", new DailyResProtocol().getResUrl());
    }
}
