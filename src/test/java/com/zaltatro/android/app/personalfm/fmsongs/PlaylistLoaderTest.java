/*
 * Attaches the common application, adds two songs to the playlist with id 1, and checks that
 * PlaylistLoader returns one entry per song with type 1 and the flag set.
 */
package com.zaltatro.android.app.personalfm.fmsongs;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistLoaderTest {

    /**
     * Builds a minimal song with a mix id, a hash and a display name derived from the id.
     */
    private static KGMusic music(long mixId, String hash) {
        KGMusic music = new KGMusic();
        music.setMixId(mixId);
        music.setHashValue(hash);
        music.setDisplayName("song " + mixId);
        return music;
    }

    /** A guest's favourite songs feed personal FM as playlist entries marked as liked. */
    @Test
    public void guestFavouritesBecomeLikedFmEntries() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        // The playlist is looked up by id 1 instead of being created, so the test depends on the
        // database already holding it.
        long fav = KGPlayListDao.getPlaylistById(1L).getId();
        PlaylistSongDao.addSongs(fav, Arrays.asList(music(7, "AB"), music(8, "CD")));

        List<FmSongEntry> entries = new ArrayList<>(new PlaylistLoader().getEntries());

        assertEquals(2, entries.size());
        for (FmSongEntry entry : entries) {
            assertEquals(1, entry.getType());
            // Masking with the flag and comparing the result to the flag checks only that bit,
            // whatever other flags the entry has.
            assertEquals(FmSongEntry.FLAG_IS_ZHIJING, entry.flags & FmSongEntry.FLAG_IS_ZHIJING);
        }
    }
}
