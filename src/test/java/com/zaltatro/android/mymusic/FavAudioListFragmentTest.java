/*
 * Opens the signed-in favourites page the way the mine tab's favourite entry does and checks its
 * songs tab. The page is reached through ListenSlideFragment.handleFavClick from an empty
 * DelegateFragment in a bare DelegateActivity, then found by its class-name tag. The first test
 * seeds the local favourite playlist and waits for the songs tab's list to show that song. The
 * second test swaps the stub server's handler for the user-playlists path so a posted
 * CloudSyncEvent fails, and it restores the handler in finally.
 */
package com.zaltatro.android.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.ListenSlideFragment;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.mymusic.playlist.event.CloudSyncEvent;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.framework.database.PlaylistSongDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import de.greenrobot.event.EventBus;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FavAudioListFragmentTest {

    /** The mine tab's favourite entry opens the favourites page; its songs tab lists the "我喜欢" list's songs. */
    @Test
    public void theFavouritesPageListsTheLikedSongs() throws Exception {
        StubServer.start();
        // A fully set-up DelegateActivity hosts the fragments; no main screen is involved.
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        KGMusic liked = new KGMusic();
        liked.setHashValue("fav0001");
        liked.setMixId(101L);
        liked.setDisplayName("Singer - Liked");
        // The liked song is written to the favourite playlist's id in the local store before the
        // page opens, so the tab's first load finds it.
        PlaylistSongDao.addSongs(FavoriteManager.favoriteList().getId(), Collections.singletonList(liked));
        DelegateFragment opener = new DelegateFragment();
        // commitNow attaches the opener at once, before handleFavClick uses it to start the page.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();

        ListenSlideFragment.handleFavClick(opener, 0);
        // Runs the transaction handleFavClick queued, so the page can be found by its class-name
        // tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        FavMainFragment page = (FavMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FavMainFragment.class.getName());
        assertNotNull(page);
        page.getChildFragmentManager().executePendingTransactions();
        Fragment songs = null;
        // Up to 1500 passes, each idling the main looper. The songs tab is searched for again on
        // every pass until one exists with a created view.
        for (int i = 0; i < 1500 && (songs == null || songs.getView() == null); i++) {
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof FavAudioListFragment) {
                    songs = tab;
                }
            }
        }
        ListView list = songs.getView().findViewById(android.R.id.list);
        // Waits up to 1500 passes of 20 ms, about 30 s, for the list's first rows.
        for (int i = 0; i < 1500 && list.getAdapter().getCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        assertEquals("Singer - Liked", row.getText().toString());
    }

    /** Signed in, a full cloud sync that the cloud refuses tells the user so, and the page stays. */
    @Test
    @SuppressWarnings("unchecked")
    public void aFailedCloudSyncSaysSo() throws Exception {
        StubServer server = StubServer.start();
        // Reflection reads the server's private handlers map, so the current handler for the
        // playlists path can be kept and put back afterwards.
        java.lang.reflect.Field handlers = StubServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        StubServer.Handler lists = ((java.util.Map<String, StubServer.Handler>) handlers.get(server)).get("/v1/user/playlists");
        // Until it is restored, the playlists path answers only {"status":0}, which this test
        // treats as the cloud refusing.
        server.handle("/v1/user/playlists", request -> StubServer.Response.json("{\"status\":0}"));
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        try {
            DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
            DelegateFragment opener = new DelegateFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
            ListenSlideFragment.handleFavClick(opener, 0);
            activity.getSupportFragmentManager().executePendingTransactions();
            FavMainFragment page = (FavMainFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(FavMainFragment.class.getName());
            // Half a second, then an idle, lets that first sync finish before the sync under test
            // starts.
            Thread.sleep(500); // the page's first sync, which says nothing
            ShadowLooper.idleMainLooper();

            // The CloudSyncEvent is posted on the default EventBus to trigger the full sync under
            // test.
            EventBus.getDefault().post(new CloudSyncEvent());
            // The expected text comes from the resources, so it matches whatever string the page
            // shows.
            String failure = page.getString(com.zaltatro.common.R.string.kg_get_fav_cloud_list_fail);
            for (int i = 0; i < 250 && !failure.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(failure, ShadowToast.getTextOfLatestToast());
        } finally {
            // Done in finally, so the server's normal playlists handler returns even if an
            // assertion fails.
            server.handle("/v1/user/playlists", lists);
            EnvironmentHelper.setUserId(0);
            EnvironmentHelper.setLoggedIn(false);
        }
    }
}
