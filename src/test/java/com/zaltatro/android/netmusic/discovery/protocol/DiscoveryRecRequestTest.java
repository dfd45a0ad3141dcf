/*
 * Requests recommended playlists from the stub server and checks the parsed response: its status,
 * the number of items, the first item's name and play count, and the collection id that toJson
 * writes out.
 */
package com.zaltatro.android.netmusic.discovery.protocol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryRecRequestTest {

    @Test
    public void recommendedPlaylistsArriveUpToTheCountAsked() throws Exception {
        StubServer.start();
        DiscoveryRecRequest.DiscoveryRecResponse response = new DiscoveryRecRequest(2).request(18, 1);
        assertEquals(1, response.status);
        assertEquals(1, response.items.size());
        DiscoveryRecRequest.DiscoveryRecItem item = response.items.get(0);
        assertEquals("Songs for Little Ones", item.name);
        // The play count is held as a long, so it is compared with 1250000L.
        assertEquals(1250000L, item.playCount);
        // toJson writes the collection id under "global_collection_id", the same key the playlist
        // page reads from its arguments in SearchMainFragmentTest.
        assertEquals("collection_3_509005494_32_0", item.toJson().getString("global_collection_id"));
    }
}
