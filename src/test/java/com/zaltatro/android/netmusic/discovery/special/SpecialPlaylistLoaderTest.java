/*
 * Checks that SpecialPlaylistLoader fetches extras for a list of playlist ids and then writes them
 * onto the rows that carry the same special id. fetch reports success, and applyExtras sets each
 * row's featured tag and play count.
 */
package com.zaltatro.android.netmusic.discovery.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.netmusic.discovery.DiscoveryModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** A page of playlists gets each one's play count and featured level put on its row. */
@RunWith(RobolectricTestRunner.class)
public class SpecialPlaylistLoaderTest {

    @Test
    public void extrasReachTheRowsOfTheirPlaylists() {
        StubServer.start();
        List<DiscoveryModel.DiscoveryEntry> rows = new ArrayList<>();
        // Each row holds only its special id, so anything applyExtras sets on it can only come
        // from the fetched extras.
        for (int id : new int[]{509005494, 509005495}) {
            DiscoveryModel.DiscoveryEntry entry = new DiscoveryModel.DiscoveryEntry();
            entry.specialId = id;
            rows.add(entry);
        }
        SpecialPlaylistLoader loader = new SpecialPlaylistLoader();
        // fetch runs before applyExtras, so applyExtras has extras to put on the rows.
        assertTrue(loader.fetch(Arrays.asList(509005494, 509005495)));
        loader.applyExtras(rows);
        assertTrue(rows.get(0).hasPlaylistTag());
        // The second playlist has no featured tag but still gets its play count of 86000, so the
        // two extras are set independently.
        assertFalse(rows.get(1).hasPlaylistTag());
        assertEquals(86000, rows.get(1).playCount);
    }
}
