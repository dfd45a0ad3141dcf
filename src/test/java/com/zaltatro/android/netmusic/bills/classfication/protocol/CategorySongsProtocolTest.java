/*
 * Asks the stub server for a song list by its collection id in two pages through
 * CategorySongsProtocol. The first request carries the list's total; the second carries the songs
 * left over.
 */
package com.zaltatro.android.netmusic.bills.classfication.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.framework.netmusic.bills.entity.SongListResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CategorySongsProtocolTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void theAddSongsDefaultListComesWithItsTotalAndFurtherPages() throws Exception {
        CategorySongsProtocol protocol = new CategorySongsProtocol("collection_3_1161594453_485_0");
        // The argument that moves from 1 to 2 between the two calls selects the page. With 3 songs
        // in all and 2 on the first page, the second page must hold 1.
        SongListResult first = protocol.requestSongs(0, 3174252, 2, 1, "添加歌曲默认歌单", "1", true, true, null);
        assertTrue(first.isSuccess());
        assertEquals(3, first.getTotal());
        assertEquals(2, first.getSongs().size());
        SongListResult second = protocol.requestSongPage(0, 3174252, 2, 2, "添加歌曲默认歌单", "1", true);
        assertEquals(1, second.getSongs().size());
    }
}
