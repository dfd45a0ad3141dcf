/*
 * Opens the recently played page inside a bare DelegateActivity, as the mine tab's history entry
 * does, and checks three of its tabs: songs after a real playback, albums from a saved recent
 * album, and played MVs whose row menu favourites one. Every test goes through openHistoryPage,
 * then polls the page's child fragments, idling the main looper and sleeping 20 ms per pass, until
 * the wanted tab fragment exists and has rows. The song test starts the playback service
 * in-process and stops it in finally; the MV test signs a user in and resets that in finally.
 */
package com.zaltatro.android.mymusic.playlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.RecentPlaylistDao;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryMainFragmentTest {

    /**
     * Builds the activity, adds a DelegateFragment with commitNow, and starts HistoryMainFragment
     * from it. It then runs pending transactions on both the activity's and the page's fragment
     * managers, so the page is found by its class-name tag and its tab children exist when it is
     * returned.
     */
    private static HistoryMainFragment openHistoryPage() {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        // as the main screen opens the mine tab's history entry (with empty arguments)
        opener.startFragment(HistoryMainFragment.class, new Bundle());
        activity.getSupportFragmentManager().executePendingTransactions();
        HistoryMainFragment page = (HistoryMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HistoryMainFragment.class.getName());
        page.getChildFragmentManager().executePendingTransactions();
        return page;
    }

    /** A song played through the app (the player starts it) shows on the history page's songs tab. */
    @Test
    public void aSongPlayedShowsOnTheSongsTab() throws Exception {
        // The song test needs playback running inside the test process: the common application is
        // created, PlaybackManager is initialised and registered with ServiceLocator under its
        // name, and RemoteConnector is started for 1 and then 0, all before playAll.
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        // The finally block stops the manager and the connector even when an assertion fails.
        try {
            String path = "/sdcard/kgmusic/Kids Choir - Little Stars.mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
            KGSong song = new KGSong("/test");
            song.setHashValue("5a1e0c1d");
            song.setDisplayName("Kids Choir - Little Stars");
            song.setFilePath(path);
            // Playback uses the application context and a MusicFeesDelegate built with null,
            // because no activity exists yet; the idle lets the posted playback work run before
            // the page opens.
            PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[]{song}, 0, -3L,
                    Initiator.create(1), new MusicFeesDelegate(null));
            shadowOf(Looper.getMainLooper()).idle();

            HistoryMainFragment page = openHistoryPage();
            HistoryListFragment songs = null;
            // Polls up to 1500 passes, keeping the last HistoryListFragment found, until it has a
            // row.
            for (int i = 0; i < 1500 && (songs == null || songs.getItemCount() == 0); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                    if (tab instanceof HistoryListFragment) {
                        songs = (HistoryListFragment) tab;
                    }
                }
            }
            assertEquals(1, songs.getItemCount());
            // The list's first item is compared as the display name string itself.
            assertEquals("Kids Choir - Little Stars", ((android.widget.ListView) songs.getContentView()).getItemAtPosition(0));
        } finally {
            manager.stop();
            RemoteConnector.getInstance().stop();
        }
    }

    /** The recently played page (the mine tab's history entry): its albums tab lists the albums played lately. */
    @Test
    public void theAlbumsTabListsTheAlbumsPlayedLately() throws Exception {
        StubServer.start();
        MusicListType album = new MusicListType();
        album.setListId(960001);
        album.setListName("Little Stars");
        album.setSingerName("Kids Choir");
        album.setSongCount(3);
        album.setTime(System.currentTimeMillis());
        album.setListType(MusicListType.DEFAULT_TYPE);
        // One album saved with the current time is enough; tab index 2 is then selected and polled
        // until its fragment reports the item.
        RecentPlaylistDao.save(album, true);
        HistoryMainFragment page = openHistoryPage();
        page.selectTab(2);
        HistoryAlbumFragment albums = null;
        for (int i = 0; i < 1500 && (albums == null || albums.getItemCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof HistoryAlbumFragment) {
                    albums = (HistoryAlbumFragment) tab;
                }
            }
        }
        assertEquals(1, albums.getItemCount());
    }

    /** Signed in, nothing played yet on the played MVs tab: a row menu's favourite item favourites that row's MV. */
    @Test
    public void aRowsFavouriteItemFavouritesThatPlayedMv() throws Exception {
        // The user id and login flag are set before the page opens and cleared in finally, so a
        // failed assertion still leaves the next test logged out.
        com.zaltatro.common.environment.EnvironmentHelper.setUserId(5L);
        com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(true);
        try {
            // The two MVs, 721 and 722, are saved with a 5 ms sleep between them so they are not
            // saved in the same millisecond.
            for (long id : new long[]{721, 722}) {
                com.zaltatro.android.common.entity.MV mv = new com.zaltatro.android.common.entity.MV("/test");
                mv.setMvId(id);
                mv.setMvHash("mvhash" + id);
                mv.setMvName("Song " + id);
                com.zaltatro.android.mymusic.playlist.mv.data.RecentMvHelper.save(mv);
                Thread.sleep(5);
            }
            HistoryMainFragment page = openHistoryPage();
            // Tab index 3 holds the HistoryVideoFragment, and polling ends once it lists both MVs.
            page.selectTab(3);
            com.zaltatro.android.mymusic.playlist.mv.view.HistoryVideoFragment videos = null;
            for (int i = 0; i < 1500 && (videos == null || videos.getItemCount() < 2); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                    if (tab instanceof com.zaltatro.android.mymusic.playlist.mv.view.HistoryVideoFragment) {
                        videos = (com.zaltatro.android.mymusic.playlist.mv.view.HistoryVideoFragment) tab;
                    }
                }
            }
            // The row menu's listener is invoked directly with a RoboMenuItem carrying id cy0 and
            // position 1, and the looper then idles so the favourite takes effect.
            videos.getRecyclerViewDelegate().getListener()
                    .onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(com.zaltatro.android.child.R.id.cy0), 1, null);
            ShadowLooper.idleMainLooper();
            com.zaltatro.android.mymusic.playlist.mv.entity.MvListItem row =
                    (com.zaltatro.android.mymusic.playlist.mv.entity.MvListItem) videos.getAdapter().getItem(1);
            // Row 1 is now a favourite both on its list item and in FavoriteMvDao for user 5,
            // while row 0 stays unfavoured, so only the chosen position changes.
            assertEquals(true, row.isFavorite());
            assertEquals(true, com.zaltatro.android.mv.favorite.FavoriteMvDao.isFavorite(5L, row.getMv()));
            assertEquals(false, ((com.zaltatro.android.mymusic.playlist.mv.entity.MvListItem) videos.getAdapter().getItem(0)).isFavorite());
        } finally {
            com.zaltatro.common.environment.EnvironmentHelper.setUserId(0);
            com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(false);
        }
    }
}
