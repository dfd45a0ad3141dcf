/*
 * Drives the search flow under Robolectric. It starts StubServer, releases ChildModeManager,
 * grants the app's permissions, sets up MediaActivity and creates a type-1 playlist through
 * KGPlayListDao. A keyword search then lands on SearchMainFragment, whose song list is polled
 * until results appear. The first row's popup menu leads to an AlertDialog of playlists, and
 * picking the created list must store exactly one song with the expected hash. The finally block
 * tears the activity down and releases ChildModeManager again, so each run begins and ends with
 * the manager released.
 */
package com.zaltatro.android.netmusic.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.SongSearchHelper;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import server.StubServer;

/** A found song's menu "添加到歌单" offers the user's own lists and puts the song into the one picked. */
@RunWith(RobolectricTestRunner.class)
public class SongMenuAddToPlaylistTest {

    @Test
    public void theMenuOffersTheUsersListsAndAddsTheSongToThePickedOne() throws Exception {
        StubServer.start();
        ChildModeManager.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        try {
            Playlist made = new Playlist();
            made.setName("road songs");
            made.setType(1);
            // The row id returned by addPlaylist is cast to int, and the same id is used at the
            // end to read the list's songs back.
            int listId = (int) KGPlayListDao.addPlaylist(made, false);
            SongSearchHelper.searchKeyword("两只老虎", main.get().getDelegate().getContainer().getCurrentFragment());
            ShadowLooper.idleMainLooper();
            SearchMainFragment page = (SearchMainFragment) ActivityLauncher.getCurrentFragment();
            ListView list = (ListView) page.getView().findViewById(R.id.search_song_list);
            // The adapter's count includes footer rows, so a count equal to the footer count means
            // there are no results yet; the loop waits at most 250 rounds of 20 ms, about 5 s, and
            // idles the main looper each round.
            for (int i = 0; i < 250 && list.getAdapter().getCount() == list.getFooterViewsCount(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // getView builds the first result row straight from the adapter; clicking it is
            // expected to show a PopupMenu, which is read back through ShadowPopupMenu.
            View row = list.getAdapter().getView(0, null, list);
            row.performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            // The cy0 item goes straight to the popup's own click listener, and the idle that
            // follows lets the resulting dialog show before it is read.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.cy0));
            ShadowLooper.idleMainLooper();

            AlertDialog offered = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ListView lists = offered.getListView();
            int picked = -1;
            // Each item's string form is compared with the playlist's name; picked ends as the
            // last matching index, or stays -1 if nothing matches.
            for (int i = 0; i < lists.getAdapter().getCount(); i++) {
                picked = "road songs".equals(String.valueOf(lists.getAdapter().getItem(i))) ? i : picked;
            }
            assertEquals(true, picked >= 0);
            shadowOf(offered).clickOnItem(picked);
            ShadowLooper.idleMainLooper();
            // getSongs is read with an empty second argument; exactly one song must now be in the
            // list, and its hash is compared in lower case.
            assertEquals(1, PlaylistSongDao.getSongs(listId, "").size());
            assertEquals("b1c2d3e4f5a60718293a4b5c6d7e8f91", PlaylistSongDao.getSongs(listId, "").get(0).getHash().toLowerCase());
        } finally {
            main.pause().stop().destroy();
            ChildModeManager.getInstance().release();
        }
    }
}
