package com.zaltatro.android.mymusic.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.common.delegate.RecyclerViewDelegate;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.playlist.addmusictoplaylist.AddLocalToPlaylistFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.database.PlaylistSongDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** My playlists, as another app of the family opens them on the main screen (invoke_for_subapp). */
@RunWith(RobolectricTestRunner.class)
public class MyCloudPlayListFragmentTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
        com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager.getInstance().stop();
        com.zaltatro.framework.service.ipc.core.RemoteConnector.getInstance().stop();
    }

    /** A list's row menu "add songs" opens the device's songs; the song picked there is in the list when the page closes. */
    @Test
    public void aListsAddSongsMenuAddsThePickedLocalSong() throws Exception {
        StubServer.start();
        ChildModeManager.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown instanceof PrivacyNoticeDialog) {
            shown.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        main = Robolectric.buildActivity(MediaActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        Playlist made = new Playlist();
        made.setName("road songs");
        made.setType(1);
        int listId = (int) KGPlayListDao.addPlaylist(made, false);
        LocalMusic song = new LocalMusic();
        song.setDisplayName("Singer - Road");
        song.setHashValue("road0001");
        song.setFileKey("/sdcard/Music/road.mp3");
        LocalMusicDao.insertLocalMusic(song);

        main.newIntent(new Intent("com.zaltatro.android.action.invoke_for_subapp"));
        ShadowLooper.idleMainLooper();
        MyCloudPlayListFragment page = (MyCloudPlayListFragment) ActivityLauncher.getCurrentFragment();
        RecyclerViewDelegate.OnItemActionListener rows = (RecyclerViewDelegate.OnItemActionListener)
                page.getRecyclerViewDelegate().getListener();
        int row = -1;
        for (int i = 0; i < 1500 && row < 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (int p = 0; p < page.getRecyclerViewDelegate().getRecyclerView().getAdapter().getItemCount() && row < 0; p++) {
                Playlist shownList = ((PlaylistAdapter2) page.getRecyclerViewDelegate().getRecyclerView().getAdapter()).getPlaylist(p);
                row = shownList != null && shownList.getId() == listId ? p : -1;
            }
        }
        assertTrue(row >= 0);

        rows.onMenuItemClick(new RoboMenuItem(com.zaltatro.common.R.id.pop_rightmenu_addsong), row, null);
        ShadowLooper.idleMainLooper();
        AddLocalToPlaylistFragment add = (AddLocalToPlaylistFragment) ActivityLauncher.getCurrentFragment();
        ListView songs = (ListView) add.getView();
        assertEquals(1, songs.getAdapter().getCount());
        songs.getAdapter().getView(0, null, songs).findViewById(com.zaltatro.android.child.R.id.gyg).performClick();
        ShadowLooper.idleMainLooper();
        add.finish();
        ShadowLooper.idleMainLooper();
        assertEquals(1, PlaylistSongDao.getSongs(listId, "").size());
        assertEquals("road0001", PlaylistSongDao.getSongs(listId, "").get(0).getHash());
    }
}
