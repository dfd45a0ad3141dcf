/*
 * Runs the playlist share path inside MediaActivity, which is started through AppStart with the
 * server. A type-1 playlist is created in KGPlayListDao, a sub-app intent brings up
 * MyCloudPlayListFragment, and the test polls its RecyclerView adapter until the new list's row
 * appears. The row's share item is then fired twice through the delegate's OnItemActionListener.
 * On the empty list it expects a toast and no started activity; after one song is added it expects
 * a dialog whose first channel starts a chooser. The @After method closes the activity.
 */
package com.zaltatro.android.share.countersign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.RecyclerViewDelegate;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.playlist.MyCloudPlayListFragment;
import com.zaltatro.android.mymusic.playlist.PlaylistAdapter2;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** My playlists' row menu "share": an empty list says so; a list with a song shows its share panel, whose channel shares it under its name. */
@RunWith(RobolectricTestRunner.class)
public class CounterSignShareHelperTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        AppStart.close(main);
    }

    @Test
    public void aListsShareMenuSaysAnEmptyListIsEmptyAndSharesOneWithSongs() throws Exception {
        main = AppStart.withTheServer();
        Playlist made = new Playlist();
        made.setName("bedtime songs");
        made.setType(1);
        int listId = (int) KGPlayListDao.addPlaylist(made, false);

        // An intent with this action is expected to switch the main screen to
        // MyCloudPlayListFragment, which is read back after the idle.
        main.newIntent(new Intent("com.zaltatro.android.action.invoke_for_subapp"));
        ShadowLooper.idleMainLooper();
        MyCloudPlayListFragment page = (MyCloudPlayListFragment) ActivityLauncher.getCurrentFragment();
        RecyclerViewDelegate.OnItemActionListener rows = (RecyclerViewDelegate.OnItemActionListener)
                page.getRecyclerViewDelegate().getListener();
        int row = -1;
        // Up to 1500 rounds of 20 ms, about 30 s. Each round scans the adapter's positions, skips
        // null playlists and stops at the first whose id equals listId.
        for (int i = 0; i < 1500 && row < 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            PlaylistAdapter2 lists = (PlaylistAdapter2) page.getRecyclerViewDelegate().getRecyclerView().getAdapter();
            for (int p = 0; p < lists.getItemCount() && row < 0; p++) {
                row = lists.getPlaylist(p) != null && lists.getPlaylist(p).getId() == listId ? p : -1;
            }
        }
        assertTrue(row >= 0);

        // The RoboMenuItem carries only the share id; the row position goes alongside it, with a
        // null view.
        rows.onMenuItemClick(new RoboMenuItem(R.id.menu_playlist_share), row, null);
        ShadowLooper.idleMainLooper();
        assertEquals("歌单中还没有歌曲哦", ShadowToast.getTextOfLatestToast());
        // The empty list must not have started any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        KGMusic song = new KGMusic();
        song.setHash("A1B2C3D4E5F60718293A4B5C6D7E8F90");
        song.setMixId(3001);
        // One song, with a hash and mix id 3001, is added straight through PlaylistSongDao before
        // sharing again.
        PlaylistSongDao.addSongs(listId, Collections.singletonList(song));
        rows.onMenuItemClick(new RoboMenuItem(R.id.menu_playlist_share), row, null);
        ShadowLooper.idleMainLooper();
        // the list's share panel shows; its first channel hands the list on (the panel asks for the device's storage)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.support.v7.widget.RecyclerView channels = ShadowDialog.getLatestDialog().findViewById(R.id.dg2);
        // The dialog's RecyclerView is measured and laid out by hand at 1000 by 300, so its first
        // channel exists as child 0.
        channels.measure(0, 0);
        channels.layout(0, 0, 1000, 300);
        channels.getChildAt(0).findViewById(com.zaltatro.common.R.id.kg_navigation_net_entry_yueku_container).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's inner intent carries the share text, which must begin with the playlist's
        // name.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("bedtime songs"));
    }
}
