/*
 * Fetches a stub playlist through SongListFetcher in two pages, checking the total, the page
 * sizes, and the exact name and hash the stub server returns. It then asks for an id the server
 * does not know.
 */
package com.zaltatro.android.netmusic.bills.classfication.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SongListFetcherTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void aPlaylistComesPageByPageUntilItsTotalAndAnUnknownOneFails() throws Exception {
        SongListFetcher fetcher = new SongListFetcher("collection_3_509005494_32_0");
        // The first page reports the total of 3 while holding only 2 songs.
        SongListResponse first = fetcher.fetchSongs(0, 634289, 2, 1, "首页默认歌单", "1", true, true, null);
        assertTrue(first.isSuccess());
        assertEquals(3, first.getTotal());
        assertEquals(2, first.getSongs().size());
        assertEquals("Twinkle Little Star", first.getSongs().get(0).getSongName());
        assertEquals("A1B2C3D4E5F60718293A4B5C6D7E8F90", first.getSongs().get(0).getHashValue());

        // The second page holds the one song left.
        SongListResponse second = fetcher.fetchPage(0, 634289, 2, 2, "首页默认歌单", "1", true);
        assertEquals(1, second.getSongs().size());
        assertEquals("Row Your Boat", second.getSongs().get(0).getSongName());

        // An unknown id fails with an empty song list rather than null, since isEmpty is called on
        // it without a null check.
        SongListResponse unknown = new SongListFetcher("collection_none").fetchPage(0, 1, -1, 1, "", "1", false);
        assertFalse(unknown.isSuccess());
        assertTrue(unknown.getSongs().isEmpty());
    }
}
