/*
 * Checks under Robolectric that a song favoured through FavoriteHelper reads as favoured by its
 * hash and mix id. It then checks that FavoriteManager's toggle, fed from a Request's fields,
 * takes that same song out again, so the test relies on both classes seeing the same stored
 * favourites.
 */
package com.zaltatro.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerTest {

    @Test
    public void aFavouredSongLandsInTheFavouritesListAndShowsAsFavoured() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        KGMusic music = new KGMusic();
        music.setMixId(7);
        music.setHashValue("AB");
        music.setDisplayName("song 7");
        // Nothing is stored for this pair yet, so the true after the add comes from that call.
        assertFalse(FavoriteHelper.isFavorite("AB", 7));

        FavoriteHelper.getInstance().addToFavorite(null, music, "FavoriteManagerTest", null);
        assertTrue(FavoriteHelper.isFavorite("AB", 7));
        // Another pair stays unfavoured, so the lookup matches on hash and id instead of answering
        // true for anything.
        assertFalse(FavoriteHelper.isFavorite("CD", 8));

        // The player's heart toggles: a favoured song leaves the list again.
        FavoriteManager.Request request = new FavoriteManager.Request(null, music, "ChildPlayerPageFragment", null);
        FavoriteManager.getInstance().toggle(request.getPageKey(), request.getMusic(), request.getTag(), request.getFeesDelegate());
        assertFalse(FavoriteManager.getInstance().isFavorite(7, "AB", "song 7"));
    }
}
