/*
 * Fetches the recommended video list from the local server through SpvVideoApi and turns its first
 * entry into an MV. The title must carry over as the MV name and the MV hash must be filled.
 */
package com.zaltatro.android.app.fanxing.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoList;
import com.zaltatro.android.common.entity.MV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The recommended videos under the favourite, download and recent video lists come from the server as MVs to play. */
@RunWith(RobolectricTestRunner.class)
public class SpvVideoApiTest {

    @Test
    public void fetchesRecommendedVideosAsPlayableMvs() throws Exception {
        // The local server must be running before fetchVideos, which returns the parsed list
        // directly to the caller.
        StubServer.start();
        SpvVideoList list = new SpvVideoApi().fetchVideos(0, "1", "ch", 0L, 0, 4, 1, 20, 0);
        assertFalse(list.getEntries().isEmpty());
        SpvVideoEntry entry = list.getEntries().get(0);
        MV mv = entry.toMv("");
        assertEquals(entry.getTitle(), mv.getMvName());
        assertFalse(mv.getMvHash().isEmpty());
    }
}
