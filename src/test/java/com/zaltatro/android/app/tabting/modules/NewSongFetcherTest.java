/*
 * Runs NewSongFetcher.fetchNewSong twice in a row on a worker thread against the stub server. The
 * first call must return two songs led by "Rainbow Song", and the second must return none.
 */
package com.zaltatro.android.app.tabting.modules;

import static org.junit.Assert.assertEquals;

import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewSongFetcherTest {

    /** The listen tab's new songs come from the aggregate request; a second fetch asks only for songs after the first. */
    @Test
    public void fetchNewSongGivesTheNewSongsThenNothingNewer() throws Exception {
        StubServer.start();
        final NewSongFetcher fetcher = new NewSongFetcher();
        final AtomicReference<SongListResponse> first = new AtomicReference<>();
        final AtomicReference<SongListResponse> second = new AtomicReference<>();
        // Both fetches run in order on one thread, so the second always starts after the first has
        // returned.
        Thread worker = new Thread(() -> {
            first.set(fetcher.fetchNewSong(false, true));
            second.set(fetcher.fetchNewSong(false, true));
        });
        worker.start();
        // join gives up after 10 s; if the worker is still running then, the references can still
        // be empty and the assertions fail.
        worker.join(10000);

        assertEquals(2, first.get().getSongs().size());
        assertEquals("Rainbow Song", first.get().getSongs().get(0).getSongName());
        assertEquals(0, second.get().getSongs().size());
    }
}
