/*
 * Drives the whole favourite path on a Robolectric-built main screen: a song is queued and played,
 * the player page's heart marks it favourite, the mine tab's favourites page lists it, and an
 * edit-mode delete with a confirmed dialog takes it out of both the list and the favourite store.
 * Each step clicks a real view and then idles the main looper, so posted work runs before the next
 * assertion. The test signs a user in before playing, and the @After method signs out and closes
 * the screen.
 */
package com.zaltatro.android.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildPlayerPageFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** A song liked on the player page shows on the favourites page, and is taken out of the list there. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteSongJobTest {

    private ActivityController<MediaActivity> main;

    /**
     * Resets the user id to 0 and clears the login flag before closing the screen, so the
     * signed-in state from the test does not carry into the next one.
     */
    @After
    public void closeTheMainScreen() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
        AppStart.close(main);
    }

    @Test
    public void thePlayerHeartFavoursTheSongWhichTheFavouritesPageListsAndRemoves() throws Exception {
        // The user id and login flag are set after the screen opens and before the song plays.
        main = AppStart.withTheServer();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        String path = "/sdcard/kgmusic/Kids Choir - Little Star.mp3";
        // Registers a 180000 ms (3 minute) duration for this path with the shadow media player so
        // playback can prepare it; the second argument, 0, is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("/test");
        // This hash is the key that the later FavoriteManager checks look up.
        song.setHashValue("fa0c0001");
        song.setDisplayName("Kids Choir - Little Star");
        song.setTrackName("Little Star");
        song.setSingerName("Kids Choir");
        song.setFilePath(path);
        // Plays the one-song array from index 0, and the idle that follows lets the playback start
        // and the playing bar update before the bar is clicked.
        PlaybackServiceUtil.playAll(main.get(), new KGSong[]{song}, 0, -3L, Initiator.create(1), main.get().getMusicFeesDelegate());
        ShadowLooper.idleMainLooper();

        // the playing bar opens the player page; its heart
        main.get().getNavigationDimens().getBarView().performClick();
        // Two seconds of main-looper time let the player page finish opening before the current
        // fragment is read and cast.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ChildPlayerPageFragment player = (ChildPlayerPageFragment) ActivityLauncher.getCurrentFragment();
        player.getView().findViewById(com.zaltatro.android.child.R.id.f2m).performClick();
        ShadowLooper.idleMainLooper();
        // The favourite is checked in FavoriteManager directly, by the hash set on the song,
        // rather than on screen.
        assertTrue(FavoriteManager.isFavorite("fa0c0001", 0));
        // Closing the player page returns to the main screen so that its tab container can be
        // driven.
        player.finish();
        ShadowLooper.idleMainLooper();

        // the mine tab's favourites entry: the page's title bar names it
        com.zaltatro.common.base.MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        // Switches to tab index 4, whose fragment holds the favorite_entry view clicked below.
        tabs.switchTab(4);
        // Sets DisplayUtil's static sLastClickTime to 0 by reflection, so the next click is not
        // judged against the time of the earlier one.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tabs.getCurrentFragment().getView().findViewById(com.zaltatro.android.child.R.id.favorite_entry).performClick();
        ShadowLooper.idleMainLooper();
        // The favourites page opens through ActivityLauncher, so it is read as the current
        // fragment there rather than from the tab container.
        FavMainFragment page = (FavMainFragment) ActivityLauncher.getCurrentFragment();
        TextView title = page.getView().findViewById(com.zaltatro.android.child.R.id.common_title_bar_text);
        // The title must equal the string resource, be shown, and pass Readable.assertReadable.
        assertEquals(page.getString(com.zaltatro.common.R.string.kg_navigation_fav_playlist_like), title.getText().toString());
        assertTrue(title.isShown());
        com.zaltatro.android.app.Readable.assertReadable(title);
        ListView list = null;
        // Polls up to 500 times, 20 ms apart (about 10 s), because the list fills later; each pass
        // idles the looper, looks again for a FavAudioListFragment that has a view, and stops once
        // its list has rows.
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof FavAudioListFragment && tab.getView() != null) {
                    list = tab.getView().findViewById(android.R.id.list);
                }
            }
        }
        // Exactly the one favoured song is listed, with its display name in the row's text1.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Kids Choir - Little Star", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(android.R.id.text1)).getText().toString());

        // a long press chooses the row in edit mode; the edit bar's delete, confirmed, takes it out
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
        // Edit mode shows the remove button on the activity's floating widget, outside the page's
        // own views.
        assertTrue(main.get().getFloatingWidget().getRemoveButton().isShown());
        main.get().getFloatingWidget().getRemoveButton().performClick();
        ShadowLooper.idleMainLooper();
        ((com.zaltatro.common.dialog8.PopDialog) ShadowDialog.getLatestDialog()).getPositiveBtn().performClick();
        // Waits up to 250 × 20 ms for the row to go, since the removal finishes after the click
        // returns.
        for (int i = 0; i < 250 && list.getAdapter().getCount() > 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, list.getAdapter().getCount());
        // After the removal the hash is no longer a favourite, the remove button is hidden, and
        // going back leaves the favourites page.
        assertTrue(!FavoriteManager.isFavorite("fa0c0001", 0));
        assertTrue(!main.get().getFloatingWidget().getRemoveButton().isShown());
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() != page);
    }
}
