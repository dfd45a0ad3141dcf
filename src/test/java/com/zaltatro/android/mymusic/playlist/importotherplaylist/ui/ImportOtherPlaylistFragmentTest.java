/*
 * Starts the main screen against the stub server and opens ImportOtherPlaylistFragment with a link
 * and a type in its bundle. It then polls the activity's fragment manager until the success page
 * appears. The new list's id is read from that page's arguments, the stored name and songs are
 * checked, and the page's done view is clicked to reach the list's song page. The screen is torn
 * down in a finally block, and ChildModeManager's instance is released both before each test and
 * after it.
 */
package com.zaltatro.android.mymusic.playlist.importotherplaylist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImportOtherPlaylistFragmentTest {

    @Before
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /** The web page's import opens with another app's link: the list behind it is fetched, stored as the user's list with its songs; the success page opens the new list. */
    @Test
    public void theLinkedListIsImported() throws Exception {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        try {
            // Idles the main looper so startup work finishes before the import page starts.
            shadowOf(Looper.getMainLooper()).idle();
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://music.other.example/playlist?id=2001");
            bundle.putString("type", "1");
            main.get().getDelegate().getContainer().startFragment(ImportOtherPlaylistFragment.class, bundle);

            Fragment page = null;
            // Up to 1500 passes of 20 ms, about 30 seconds, for the fetch and store to finish and
            // the success page to be added.
            for (int i = 0; i < 1500 && !(page instanceof ImportPlaylistSuccFragment); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                page = main.get().getSupportFragmentManager().findFragmentByTag(ImportPlaylistSuccFragment.class.getName());
            }
            assertTrue(page instanceof ImportPlaylistSuccFragment);
            // The success page's arguments carry the stored list's id under playlistId.
            int id = page.getArguments().getInt("playlistId");
            // The name and the four songs must be in the store, not only on screen.
            assertEquals("旅途歌单", KGPlayListDao.getPlaylistById(id).getName());
            assertEquals(4, PlaylistSongDao.getSongs(id, null).size());

            // its done button opens the new list with its songs
            page.getView().findViewById(com.zaltatro.android.child.R.id.l5).performClick();
            android.widget.ListView songs = null;
            // The list page or its view may not exist yet, so songs stays null until both do; the
            // loop then waits for four rows.
            for (int i = 0; i < 1500 && (songs == null || songs.getAdapter().getCount() < 4); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                Fragment list = main.get().getSupportFragmentManager().findFragmentByTag(MyCloudMusicListFragment.class.getName());
                songs = list == null || list.getView() == null ? null : list.getView().findViewById(android.R.id.list);
            }
            assertEquals(4, songs.getAdapter().getCount());
        } finally {
            // Runs in finally so the screen is destroyed and the manager released even when an
            // assertion fails.
            main.pause().stop().destroy();
            ChildModeManager.getInstance().release();
        }
    }
}
