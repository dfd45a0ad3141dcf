/*
 * Exercises the playlist tables through KGPlayListDao, PlaylistSongDao and KGMusicDao on the app
 * database, which KGCommonApplication's base-context attach sets up before each test. The first
 * test relies on the default favourites list at id 1 and checks that a song is added once, matched
 * by hash, and removed by its entry id. The second test creates a typed list and checks name
 * lookup within its type, the free-name offer, a rename, and that deleting the list removes its
 * songs.
 */
package com.zaltatro.framework.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KGPlayListDaoTest {

    @Before
    public void setUp() {
        // Runs before each test so that every DAO call below finds the application attached to its
        // base context.
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a song with the given mix id and hash, plus the display name "song <mixId>" that
     * KGMusicDao is later checked against.
     */
    private static KGMusic music(long mixId, String hash) {
        KGMusic music = new KGMusic();
        music.setMixId(mixId);
        music.setHashValue(hash);
        music.setDisplayName("song " + mixId);
        return music;
    }

    /** The default list is there from the start; a song goes into a list once and comes out again. */
    @Test
    public void favouriteListHoldsEachSongOnce() {
        Playlist fav = KGPlayListDao.getPlaylistById(1L);
        assertNotNull(fav);
        assertEquals(KGPlayListDao.DEFAULT_FAV_NAME, fav.getName());

        // Two new songs give a count of 2.
        assertEquals(2, PlaylistSongDao.addSongs(fav.getId(), Arrays.asList(music(7, "AB"), music(8, "CD"))));
        // The lowercase hash "ab" with mix id 0 adds nothing, so the list is expected to match
        // "AB" without regard to case even without a mix id.
        assertEquals(0, PlaylistSongDao.addSongs(fav.getId(), Arrays.asList(music(0, "ab"))));
        // Likewise, a lookup by "cd" with mix id 0 counts the song stored as "CD".
        assertEquals(1, PlaylistSongDao.countSong(fav.getId(), 0, "cd"));
        assertEquals(2, PlaylistSongDao.getSongs(fav.getId(), null).size());
        // Adding to the list must also store the song in the music table, where it can be found by
        // mix id 7.
        assertEquals("song 7", KGMusicDao.getMusic(7, null).getDisplayName());

        // deleteSongs takes the list-entry id, not the mix id, so the entry is looked up first.
        long entry = PlaylistSongDao.getSong(fav.getId(), 7, "AB").getPlaylistSongId();
        assertEquals(1, PlaylistSongDao.deleteSongs(fav.getId(), new long[]{entry}));
        assertEquals(0, PlaylistSongDao.countSong(fav.getId(), 7, "AB"));
    }

    /** A made list gets its row id; names clash only within a type, and the first free name is offered. */
    @Test
    public void listsAreFoundByNameWithinTheirType() {
        Playlist list = new Playlist();
        list.setName("road");
        list.setType(2);
        // The returned row id must be above 1, since id 1 belongs to the default list. The list
        // object also receives its id, which the next line compares against.
        assertTrue(KGPlayListDao.addPlaylist(list, false) > 1);
        assertEquals(list.getId(), KGPlayListDao.getPlaylistIdByName("road", 2));
        // The same name under type 1 is not found, because names are looked up within a type.
        assertFalse(KGPlayListDao.isPlaylistExists("road", 1));
        // With the format "%1$s(%2$d)", the taken name "road" gives "road(1)". The free name "sea"
        // comes back unchanged.
        assertEquals("road(1)", KGPlayListDao.getAvailableName("road", "%1$s(%2$d)", "road"));
        assertEquals("sea", KGPlayListDao.getAvailableName("sea", "%1$s(%2$d)", "sea"));

        KGPlayListDao.updateListName(list.getId(), "hill");
        // After the rename, the old name finds nothing and the new name finds the same row.
        assertNull(KGPlayListDao.getPlaylistByName("road", 2));
        assertEquals(list.getId(), KGPlayListDao.getPlaylistByName("hill", 2).getId());

        PlaylistSongDao.addSongs(list.getId(), Arrays.asList(music(9, "EF")));
        // A song is added first so that the empty song list after deletion shows the list's songs
        // went with it.
        assertTrue(KGPlayListDao.deletePlaylist(list.getId()));
        assertNull(KGPlayListDao.getPlaylistById(list.getId()));
        assertEquals(0, PlaylistSongDao.getSongs(list.getId(), null).size());
    }
}
