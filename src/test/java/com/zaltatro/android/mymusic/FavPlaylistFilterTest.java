/*
 * Feeds FavPlaylistFilter.filterFavPlaylists five lists of type 1 or 3 and checks which it keeps.
 * One type-1 list is kept for its tags, one for its name, and one because its global id was added
 * to the MusicFilterPrefs white list. A type-1 list with neither tags, name nor white-list entry
 * is dropped, and so is a type-3 list despite matching name and tags. The @Before method attaches
 * KGCommonApplication to Robolectric's application when it is not attached yet, so code reading
 * the shared context finds it.
 */
package com.zaltatro.android.mymusic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.setting.store.MusicFilterPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** A guest's favourites keep only children's lists: tagged, named, or on the white list; other kinds go. */
@RunWith(RobolectricTestRunner.class)
public class FavPlaylistFilterTest {

    /**
     * Builds a Playlist from the four fields the filter is shown to depend on.
     */
    private static Playlist list(int type, String name, String globalId, String tags) {
        Playlist playlist = new Playlist();
        playlist.setType(type);
        playlist.setName(name);
        playlist.setGlobalId(globalId);
        playlist.setTagString(tags);
        return playlist;
    }

    @Before
    public void attachApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The guard skips re-creating KGCommonApplication when its context is already this test's
        // application.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
    }

    @Test
    public void keepsChildrensListsOnly() {
        // Only the global id "gid_white" goes on the white list, so only the list "white" is kept
        // through it.
        MusicFilterPrefs.getInstance().addPlaylistEntry("gid_white");
        Playlist tagged = list(1, "睡前", "gid_1", "儿歌,睡前");
        Playlist named = list(1, "儿童故事", "gid_2", "");
        Playlist white = list(1, "周末", "gid_white", "");
        Playlist other = list(1, "摇滚", "gid_3", "摇滚");
        // Type 3, so dropped even though its name and tags match the kept type-1 lists.
        Playlist otherKind = list(3, "儿童故事", "gid_4", "儿歌");

        ArrayList<Playlist> kept = FavPlaylistFilter.filterFavPlaylists(
                new ArrayList<>(Arrays.asList(tagged, named, white, other, otherKind)));

        // The result keeps the input order and drops "other" and "otherKind".
        assertEquals(Arrays.asList(tagged, named, white), kept);
    }
}
