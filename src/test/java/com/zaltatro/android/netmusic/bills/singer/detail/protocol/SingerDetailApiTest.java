/*
 * Requests singer 7001 from the stub server through SingerDetailApi and SingerUserProtocol,
 * checking the info, the songs and the account linked to the singer. It also checks that singer 1,
 * which the server does not know, fails with nothing filled in.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltatro.framework.netmusic.bills.protocol.SingerUserProtocol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The singer page's data: the singer's info and songs, the account behind the singer, and an unknown singer failing. */
@RunWith(RobolectricTestRunner.class)
public class SingerDetailApiTest {

    @Before
    public void setUp() {
        // Runs before every test rather than once per class.
        StubServer.start();
    }

    @Test
    public void loadsASingerWithSongsAndAccount() {
        SingerDetailLoader.SingerResponse response = SingerDetailApi.requestSingerInfo(7001, 0);
        assertTrue(response.success);
        assertEquals("Kids Choir", response.singerInfo.singerName);
        assertEquals(1, response.singerInfo.categoryFlags);
        // A request for 3 songs gets all 3.
        assertEquals(3, SingerDetailApi.requestSongs(7001, 3, 0).size());
        SingerUserProtocol.SingerDetailResult users = new SingerUserProtocol().request(7001);
        assertTrue(users.isSuccess());
        // 88001 is also the account the singer detail tab test loads.
        assertEquals(88001L, users.userList.get(0).userId);
    }

    @Test
    public void unknownSingerFails() {
        SingerDetailLoader.SingerResponse response = SingerDetailApi.requestSingerInfo(1, 0);
        assertFalse(response.success);
        // A failed response carries a null info, while the song request gives an empty list, not
        // null.
        assertNull(response.singerInfo);
        assertTrue(SingerDetailApi.requestSongs(1, 3, 0).isEmpty());
    }
}
