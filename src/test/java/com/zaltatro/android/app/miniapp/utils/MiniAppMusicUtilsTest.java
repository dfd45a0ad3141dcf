/*
 * Attaches the common application to the Robolectric app before each test, so that the playlist
 * DAOs have a context. It then checks that the mini-app collect intent adds songs to the
 * favourites list and that the uncollect intent removes one of them by hash.
 */
package com.zaltatro.android.app.miniapp.utils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiniAppMusicUtilsTest {

    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
    }

    /** A mini-app's songs go into the favourites list, and one comes out again by its hash. */
    @Test
    public void collectAndUncollectSongsInFavourites() {
        // The favourites id is read from the database rather than assumed, so the song counts
        // below are taken for that list.
        int fav = KGPlayListDao.queryPlaylist(null, 1).getId();
        Intent collect = new Intent("com.zaltatro.android.action.action_mini_collect_music")
                .putExtra("all", "[{\"hash\":\"AA11\",\"songname\":\"one\",\"singername\":\"s\"},"
                        + "{\"hash\":\"BB22\",\"songname\":\"two\",\"singername\":\"s\"},{\"songname\":\"no hash\"}]");
        MiniAppMusicUtils.collectMusic(collect, null);
        assertEquals(2, PlaylistSongDao.getSongs(fav, null).size());

        // The lowercase "aa11" still removes the stored "AA11", so the hash match ignores case;
        // the remaining song is the one with hash "BB22".
        MiniAppMusicUtils.uncollectMusic(new Intent().putExtra("hash", "aa11"));
        assertEquals(1, PlaylistSongDao.getSongs(fav, null).size());
        assertEquals("BB22", PlaylistSongDao.getSongs(fav, null).get(0).getHashValue());
    }
}
