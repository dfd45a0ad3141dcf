/*
 * Exercises the recent-MV history and the MV heart. The first test plays a two-MV list through
 * MvPlayHelper, then reads it back, deletes and clears it through RecentMvHelper, and checks
 * MvHistoryCounter's count at each step. The second test toggles a heart through AdapterListener
 * while nobody is signed in and reads both the result code the listener receives and the favorites
 * FavoriteMvDao holds for the current user. setUp builds KGCommonApplication on the Robolectric
 * application before each test.
 */
package com.zaltatro.android.mymusic.playlist.mv.data;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.android.mv.favorite.AdapterListener;
import com.zaltatro.android.mv.favorite.FavoriteMvDao;
import com.zaltatro.android.mv.favorite.MvFavoriteOps;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The recently played videos tab lists the MVs that the playback page opened, and their hearts. */
@RunWith(RobolectricTestRunner.class)
public class RecentMvHelperTest {

    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an MV whose hash and name come from its id, so that assertions can tell MVs apart by
     * hash. For example, id 2 gives hash "hash2" and name "mv 2".
     */
    private static MV mv(long id) {
        MV mv = new MV("test");
        mv.setMvId(id);
        mv.setMvHash("hash" + id);
        mv.setMvName("mv " + id);
        return mv;
    }

    /** Each MV played goes first, once; a deleted one goes and clearing empties the history. */
    @Test
    public void playedMvsLeadTheHistory() {
        List<MV> list = Arrays.asList(mv(1), mv(2));
        // Three plays over the same two MVs, at index 0, then 1, then 0 again. The test expects no
        // duplicates (size 2), MV 1 (the last played) at the front, and the counter matching the
        // list size.
        new MvPlayHelper().playMvList(list, "/test", 0, "test", 0);
        new MvPlayHelper().playMvList(list, "/test", 1, "test", 0);
        new MvPlayHelper().playMvList(list, "/test", 0, "test", 0);

        List<MV> history = RecentMvHelper.load(RecentMvHelper.KEEP);
        assertEquals(2, history.size());
        assertEquals("hash1", history.get(0).getMvHash());
        assertEquals(2, MvHistoryCounter.getCount());

        // Deleting the front entry (MV 1) must leave MV 2 first. After clear, the counter must
        // fall to 0.
        RecentMvHelper.delete(history.get(0));
        assertEquals("hash2", RecentMvHelper.load(10).get(0).getMvHash());
        RecentMvHelper.clear();
        assertEquals(0, MvHistoryCounter.getCount());
    }

    /** Without a login the heart keeps nothing and the page hears a failed add. */
    @Test
    public void heartNeedsLogin() {
        // A one-element array lets the anonymous listener write the result. The -1 tells "no
        // callback came" apart from the expected code 0.
        final int[] result = {-1};
        new AdapterListener(new MvFavoriteOps.FavoriteListener() {
            @Override
            public void onFavoriteStateUpdated(int resultCode) {
            }

            @Override
            public void onCollectResult(boolean isVideo, int resultCode, MV mv) {
                result[0] = resultCode;
            }

            @Override
            public void onCancelCollectResult(int resultCode, MV mv) {
            }
        }).toggleFavorite(mv(3), "test");

        assertEquals(0, result[0]);
        // The current user id must have no favorite row stored under the "/test" source.
        assertEquals(0, FavoriteMvDao.load(EnvironmentHelper.getUserId(), "/test", -1).size());
    }
}
