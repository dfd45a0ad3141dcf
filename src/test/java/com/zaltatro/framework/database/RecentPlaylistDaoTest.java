/*
 * Fills the recent-list table through the played helper, with every row stamped with the current
 * environment user id, then checks trimming, renaming and clearing by kind. The application is
 * attached before each test so that the DAO calls have their database. The user id is read once
 * per test and passed to each query, so all the rows written and read belong to the same user.
 */
package com.zaltatro.framework.database;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The recently played page's playlist and album tabs read, trim, rename and clear these rows. */
@RunWith(RobolectricTestRunner.class)
public class RecentPlaylistDaoTest {

    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
    }

    /**
     * Saves one played list with the name "list <listId>", the current user, and the given play
     * time, which is the value that ordering and trimming use.
     */
    private static void played(int type, long listId, long time) {
        MusicListType list = new MusicListType();
        list.setListType(type);
        list.setListId(listId);
        list.setName("list " + listId);
        list.setUserId(EnvironmentHelper.getUserId());
        list.setPlayTime(time);
        RecentPlaylistDao.save(list, true);
    }

    /** Only the last 100 lists of a kind stay; the oldest go, other kinds are kept. */
    @Test
    public void keepsTheLastHundredOfAKind() {
        long user = EnvironmentHelper.getUserId();
        // List i gets the play time 1000 + i, so lists 1 to 102 have times from 1001 to 1102, with
        // the newest last.
        for (int i = 1; i <= 102; i++) {
            played(MusicListType.TYPE_PLAYLIST, i, 1000L + i);
        }
        played(MusicListType.TYPE_ALBUM, 500, 5000L);

        // Traced: 102 playlist rows are cut to the newest 100, which drops lists 1 and 2, the two
        // oldest times.
        RecentPlaylistDao.syncByType(MusicListType.TYPE_PLAYLIST, user);

        List<MusicListType> lists = RecentPlaylistDao.queryByType(MusicListType.TYPE_PLAYLIST, user);
        assertEquals(100, lists.size());
        // The query returns newest first, so index 0 holds list 102 and index 99 holds list 3.
        assertEquals(102, lists.get(0).getListId());
        assertEquals(3, lists.get(99).getListId());
        // The album row saved at time 5000 survives the playlist trim.
        assertEquals(1, RecentPlaylistDao.count(MusicListType.TYPE_ALBUM, user));
    }

    /** A rename reaches the rows of that list; clearing a kind leaves the others. */
    @Test
    public void renamesAndClearsByKind() {
        long user = EnvironmentHelper.getUserId();
        played(MusicListType.TYPE_PLAYLIST, 7, 1L);
        played(MusicListType.TYPE_ALBUM, 8, 2L);

        // One row is renamed. The new name is read back through getDisplayName, even though the
        // helper set it with setName.
        assertEquals(1, RecentPlaylistDao.updateListName(7, "road", true));
        assertEquals("road", RecentPlaylistDao.queryByType(MusicListType.TYPE_PLAYLIST, user).get(0).getDisplayName());

        // deleteByType takes no user and removes the single playlist row.
        assertEquals(1, RecentPlaylistDao.deleteByType(MusicListType.TYPE_PLAYLIST));
        assertEquals(0, RecentPlaylistDao.count(MusicListType.TYPE_PLAYLIST, user));
        // Asking for both album kinds finds the one album row that the playlist clear left.
        assertEquals(1, RecentPlaylistDao.queryByTypes(new int[]{MusicListType.TYPE_ALBUM, MusicListType.TYPE_ALBUM_OTHER}, user).size());
    }
}
