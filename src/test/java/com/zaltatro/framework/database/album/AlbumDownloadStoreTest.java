/*
 * Checks AlbumDownloadStore's per-album record, read as a pair of a download time and a second
 * integer. An album with no record reads as time 0. An update sets a positive time, a repeated
 * update also succeeds, another album is unaffected, and a clear resets the time to 0.
 */
package com.zaltatro.framework.database.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumDownloadStoreTest {

    /** An album's download time is recorded, then refreshed in place, and cleared with the rest. */
    @Test
    public void downloadTimeIsRecordedRefreshedAndCleared() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        // Album 5 has no record yet, so its time reads 0.
        assertEquals(Long.valueOf(0L), AlbumDownloadStore.getAlbumDownloadInfo(5).first);

        assertTrue(AlbumDownloadStore.updateAlbumDownTime(5, 0));
        Pair<Long, Integer> first = AlbumDownloadStore.getAlbumDownloadInfo(5);
        assertTrue(first.first > 0);
        // The pair's second value is 0 after an update that was called with 0.
        assertEquals(Integer.valueOf(0), first.second);
        // Updating an album that already has a record must also return true.
        assertTrue(AlbumDownloadStore.updateAlbumDownTime(5, 0));
        // Album 6 was never updated, so it still reads 0.
        assertEquals(Long.valueOf(0L), AlbumDownloadStore.getAlbumDownloadInfo(6).first);

        AlbumDownloadStore.clearAlbumDownloadInfo();
        // After the clear, album 5 is back to the no-record time of 0.
        assertEquals(Long.valueOf(0L), AlbumDownloadStore.getAlbumDownloadInfo(5).first);
    }
}
