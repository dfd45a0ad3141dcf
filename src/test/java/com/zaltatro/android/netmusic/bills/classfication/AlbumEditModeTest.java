/*
 * Drives edit mode on the album page inside the full main screen. The test signs in with a default
 * list for the account, opens album 960001 and waits for its three songs. It then runs three
 * choose-then-tap rounds through chooseAndTap, checking the queue, the download tasks and the
 * list's song count after each. Every round enters edit mode again, because chooseAndTap also
 * checks that the bar's action ends it.
 */
package com.zaltatro.android.netmusic.bills.classfication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** An album's songs in edit mode, as the main screen opens the album: the floating bar's play later, add to and download act on the chosen songs. */
@RunWith(RobolectricTestRunner.class)
public class AlbumEditModeTest {

    /**
     * Set inside the test and closed after it; AppStart.close receives whatever the test stored
     * here.
     */
    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        // Resets the signed-in state the test set, so later tests start signed out.
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
        AppStart.close(main);
    }

    /** The page's edit button, the given rows chosen, then the bar's button. */
    private void chooseAndTap(AlbumDetailFragment page, int button, int... rows) {
        page.getView().findViewById(com.zaltatro.android.child.R.id.et0).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = page.getListDelegate().getListView();
        for (int row : rows) {
            // The position counts header views while the id is the bare row index. Each click
            // changes that row's choice in edit mode.
            list.performItemClick(list, list.getHeaderViewsCount() + row, row);
        }
        ShadowLooper.idleMainLooper();
        // The remove button's root view is the bar's root, so the lookups below search the whole
        // floating bar for the button.
        View bar = main.get().getFloatingWidget().getRemoveButton().getRootView();
        // performClick on a hidden view would still run its listener, so visibility is asserted
        // separately before the click.
        assertTrue(bar.findViewById(button).isShown());
        bar.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // Each action is expected to leave edit mode, which lets the next round enter it afresh.
        assertFalse(page.getEditModeDelegate().isEditMode());
    }

    @Test
    public void theBarsPlayLaterAddToAndDownloadTakeTheChosenSongs() throws Exception {
        main = AppStart.withTheServer();
        // signed in, with the account's default list
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        // This type 2 list, named DEFAULT_FAV_NAME and stored before the album opens, is where the
        // add-to round later counts songs.
        Playlist favourites = new Playlist();
        favourites.setName(KGPlayListDao.DEFAULT_FAV_NAME);
        favourites.setType(2);
        KGPlayListDao.addPlaylist(favourites, false);
        AlbumDetailFragment.startAlbumFragment((AbsFrameworkFragment) ActivityLauncher.getCurrentFragment(), 960001, "Kids Choir", false);
        ShadowLooper.idleMainLooper();
        AlbumDetailFragment page = (AlbumDetailFragment) ActivityLauncher.getCurrentFragment();
        // Up to 1500 × 20 ms = 30 s for the album's three songs to arrive.
        for (int i = 0; i < 1500 && (page.getAdapter() == null || page.getAdapter().getCount() < 3); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The songs are captured before any action, so the later assertions compare hashes rather
        // than positions.
        KGSong first = page.getAdapter().getSong(0);
        KGSong third = page.getAdapter().getSong(2);

        // an empty queue (the start empties it under the player an earlier test published, which keeps its place)
        PlaybackServiceUtil.clearQueue();
        chooseAndTap(page, com.zaltatro.common.R.id.btn_play_later, 0, 2);
        // Choosing rows 0 and 2 gives a queue of 2. Because the queue was empty beforehand, the
        // first chosen song is the current one.
        assertEquals(2, PlaybackServiceUtil.getQueueSize());
        assertEquals(first.getHash(), PlaybackServiceUtil.getCurKGSong().getHash());

        chooseAndTap(page, com.zaltatro.common.R.id.btn_download, 2);
        assertNotNull(DownloadTaskDao.getDownloadTaskByKey(third.getHash()));

        chooseAndTap(page, com.zaltatro.common.R.id.btn_add_to, 0);
        // Exactly one entry for the first song's hash must exist in the favourites list.
        assertEquals(1, PlaylistSongDao.countSong(favourites.getId(), 0, first.getHash()));
    }
}
