/*
 * Reads one stub playlist three ways: from the server through PlaylistApi, from SpecialCache after
 * saving the server's result, and through CollectUserProtocol for the users who collected it, two
 * per page. An application wrapper is attached before each test so the code under test can reach a
 * context.
 */
package com.zaltatro.android.netmusic.bills.special.superior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.musiczone.api.PlaylistApi;
import com.zaltatro.android.netmusic.bills.special.collect.protocol.CollectUserProtocol;
import com.zaltatro.android.netmusic.bills.special.superior.cache.SpecialCache;
import com.zaltatro.android.netmusic.bills.special.superior.entity.PlaylistNewResult;
import com.zaltatro.common.app.KGCommonApplication;

import android.app.Application;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The data of a playlist page's header: the playlist, its cache, and who collected it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistHeaderDataTest {
    /**
     * The same collection id serves as the server request, the cache key and the collectors
     * request.
     */
    static final String ID = "collection_3_509005494_32_0";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void attachApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test its own application, so the wrapper is attached again
        // whenever the stored context is not this test's one.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
    }

    @Test
    public void thePlaylistComesFromTheServerAndTheCacheAndItsCollectorsPageByPage() {
        // toBlocking().single() waits for the observable and fails unless it emits exactly one
        // result.
        PlaylistNewResult result = new PlaylistApi().getPlaylist(ID, 0, 0L, false).toBlocking().single();
        assertEquals(1, result.status);
        // The first data entry is converted to a Playlist under the same id.
        Playlist playlist = result.data.get(0).transform2Playlist(ID);
        assertEquals("Songs for Little Ones", playlist.getName());
        assertEquals(ID, playlist.getGlobalId());
        assertEquals(3, playlist.getSongCount());

        SpecialCache.savePlaylist(ID, result);
        assertEquals("Songs for Little Ones", SpecialCache.loadPlaylist(ID).data.get(0).name);
        // An id that was never saved loads as null.
        assertNull(SpecialCache.loadPlaylist("collection_none"));

        // The third argument moves from page 1 to page 2, and each full page holds 2 users. With 3
        // in all, the first page is not the end.
        CollectUserProtocol.Result first = new CollectUserProtocol().request(ID, 32, 1, 2);
        assertEquals(3, first.total);
        assertEquals(2, first.users.size());
        assertTrue(!first.isEnd());
        // The second page holds the one collector left and is the end.
        CollectUserProtocol.Result last = new CollectUserProtocol().request(ID, 32, 2, 2);
        assertEquals("Mia", last.users.get(0).getNickName());
        assertTrue(last.isEnd());
    }
}
