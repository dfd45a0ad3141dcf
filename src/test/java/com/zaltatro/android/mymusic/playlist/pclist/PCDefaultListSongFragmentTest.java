/*
 * Drives PCDefaultListSongFragment against StubServer. It opens the page with a bundle that lists
 * one computer and marks it as chosen, then polls the main looper until the song adapter has rows.
 * The tests delete a song through a row menu item and its confirm dialog, play the list after a
 * confirm prompt, and, through the full SplashActivity-to-MediaActivity launch, delete a chosen
 * song through the floating bar. User id and login flag are global EnvironmentHelper state, so
 * signOut resets both after every test.
 */
package com.zaltatro.android.mymusic.playlist.pclist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.android.mymusic.localmusic.backupRecovery.bean.DeviceInforsResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PCDefaultListSongFragmentTest {

    @After
    public void signOut() {
        // Both values outlive a test in shared EnvironmentHelper state. Resetting them keeps a
        // later test from starting signed in as this one's user.
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    /** The my-playlists page's computer entry's arguments: the user's one computer, chosen. */
    private static Bundle computersListArguments() {
        // The mid and name are repeated under the last-selected keys, so the selected computer is
        // the only device in the list.
        DeviceInforsResult.DeviceSubEntity computer = new DeviceInforsResult.DeviceSubEntity();
        computer.mid = "pc-0001";
        computer.deviceName = "home";
        ArrayList<DeviceInforsResult.DeviceSubEntity> devices = new ArrayList<>();
        devices.add(computer);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_device_list", devices);
        bundle.putString("key_last_pc_selected_mid", "pc-0001");
        bundle.putString("key_last_pc_selected_name", "home");
        return bundle;
    }

    /** Opens the computer's default list for that user, as the my-playlists page's computer entry does; waits for its songs. */
    private static PCDefaultListSongFragment openComputersList(long userId) throws Exception {
        // The stub server is started before the user is set and the page is opened, so the
        // requests the page makes on opening get an answer.
        StubServer.start();
        EnvironmentHelper.setUserId(userId);
        EnvironmentHelper.setLoggedIn(true);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        // The page is opened from a host fragment through startFragment.
        // executePendingTransactions then makes it findable right away by its class-name tag.
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        opener.startFragment(PCDefaultListSongFragment.class, computersListArguments());
        activity.getSupportFragmentManager().executePendingTransactions();
        PCDefaultListSongFragment page = (PCDefaultListSongFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PCDefaultListSongFragment.class.getName());
        assertNotNull(page.getView());
        android.support.v7.widget.RecyclerView list = page.getView().findViewById(android.R.id.list);
        // Polls up to 1500 times at 20 ms each (about 30 seconds) until the adapter exists and
        // holds a row. The loop can end with no rows, in which case the caller's own assertions
        // fail.
        for (int i = 0; i < 1500 && (list.getAdapter() == null || ((PCSongAdapter) list.getAdapter()).getCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return page;
    }

    /** The my-playlists page's computer entry opens the computer's default list, which shows the songs the cloud keeps for it. */
    @Test
    public void theComputersListShowsItsSongs() throws Exception {
        PCDefaultListSongFragment page = openComputersList(5L);
        android.support.v7.widget.RecyclerView list = page.getView().findViewById(android.R.id.list);
        assertTrue(((PCSongAdapter) list.getAdapter()).getCount() > 0);
    }

    /**
     * A row's "delete song", confirmed, takes the song out of the computer's list in the cloud and on the page (the
     * list's parser keeps a song's hash under one name and the delete read it under the other: it sent no hash).
     */
    @Test
    public void aSongDeletedFromItsRowLeavesTheList() throws Exception {
        PCDefaultListSongFragment page = openComputersList(6L);
        PCSongAdapter adapter = (PCSongAdapter) ((android.support.v7.widget.RecyclerView) page.getView()
                .findViewById(android.R.id.list)).getAdapter();
        // The count and the first song's hash are taken before deleting. Afterwards the list must
        // be exactly one shorter, and no remaining song may carry that hash.
        int before = adapter.getDatas().size();
        String hash = adapter.getDatas().get(0).getHashValue();

        // The menu item with id cy3 is fed straight to the delegate's listener for position 0, the
        // first song. The latest PopDialog's positive button then confirms it.
        page.getRecyclerViewDelegate().getListener().onMenuItemClick(
                new RoboMenuItem(com.zaltatro.android.child.R.id.cy3), 0, null);
        ((com.zaltatro.common.dialog8.PopDialog) ShadowDialog.getLatestDialog()).getPositiveBtn().performClick();
        // The removal follows a server round trip, so the size is polled until it changes or about
        // 30 seconds pass.
        for (int i = 0; i < 1500 && adapter.getDatas().size() == before; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(before - 1, adapter.getDatas().size());
        for (com.zaltatro.android.common.entity.KGSong song : adapter.getDatas()) {
            assertFalse(hash.equals(song.getHashValue()));
        }
    }

    /** On mobile data the play button asks first; confirmed, the list plays and is asked no more. */
    @Test
    public void thePlayButtonConfirmedOnMobileDataPlaysTheList() throws Exception {
        PCDefaultListSongFragment page = openComputersList(5L);
        // An anonymous SupportSideCase starts the playback side for this test only. The finally
        // block stops it even when an assertion fails.
        com.zaltatro.framework.service.SupportSideCase player = new com.zaltatro.framework.service.SupportSideCase() { };
        player.startSupportSide();
        try {
            // Clicking c6v raises a PopDialog. After its positive button, one second of looper
            // time is given for playback to start.
            page.getView().findViewById(com.zaltatro.android.child.R.id.c6v).performClick();
            com.zaltatro.common.dialog8.PopDialog asked = (com.zaltatro.common.dialog8.PopDialog) ShadowDialog.getLatestDialog();
            asked.getPositiveBtn().performClick();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // The latest dialog is still the one just confirmed, meaning no second prompt
            // appeared, and the playback queue is not empty.
            assertEquals(asked, ShadowDialog.getLatestDialog());
            assertTrue(com.zaltatro.framework.service.util.PlaybackServiceUtil.getQueueSize() > 0);
        } finally {
            player.stopSides();
        }
    }

    /** On the main screen: the list's edit button, a chosen song and the floating bar's delete, confirmed; the song leaves the list. */
    @Test
    public void aChosenSongDeletedThroughTheEditBarLeavesTheList() throws Exception {
        // This test runs the real app launch instead of a DelegateActivity. Child mode is
        // released, every permission in PermissionHandler.permissions is granted, and
        // SplashActivity is set up so its next started intent can start the main screen.
        StubServer.start();
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(com.zaltatro.common.permission.PermissionHandler.permissions);
        org.robolectric.android.controller.ActivityController<com.zaltatro.android.app.splash.SplashActivity> splash =
                Robolectric.buildActivity(com.zaltatro.android.app.splash.SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // A privacy notice may show first. Clicking its agree view lets the splash go on and start
        // the next activity.
        if (ShadowDialog.getLatestDialog() instanceof com.zaltatro.common.privacy.PrivacyNoticeDialog) {
            ShadowDialog.getLatestDialog().findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        // MediaActivity is built from the intent the splash started, so it receives whatever that
        // launch put in it.
        org.robolectric.android.controller.ActivityController<com.zaltatro.android.app.MediaActivity> main = Robolectric.buildActivity(
                com.zaltatro.android.app.MediaActivity.class,
                org.robolectric.Shadows.shadowOf(splash.get()).getNextStartedActivity()).setup();
        try {
            ShadowLooper.idleMainLooper();
            // Login is set once the main screen is up and before the page opens. ActivityLauncher
            // opens the page over the main screen, and getCurrentFragment returns it.
            EnvironmentHelper.setUserId(7L);
            EnvironmentHelper.setLoggedIn(true);
            com.zaltatro.common.base.ActivityLauncher.startFragment(PCDefaultListSongFragment.class, computersListArguments());
            ShadowLooper.idleMainLooper();
            PCDefaultListSongFragment page = (PCDefaultListSongFragment) com.zaltatro.common.base.ActivityLauncher.getCurrentFragment();
            com.zaltatro.common.widget.recyclerview.KGRecyclerView list = page.getView().findViewById(android.R.id.list);
            // At least two rows are needed, because the song at index 1 is the one chosen below.
            for (int i = 0; i < 1500 && (list.getAdapter() == null || ((PCSongAdapter) list.getAdapter()).getCount() < 2); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            PCSongAdapter adapter = (PCSongAdapter) list.getAdapter();
            int before = adapter.getDatas().size();
            String hash = adapter.getDatas().get(1).getHashValue();

            // Clicking c2l comes first. The manual measure and layout at 1080x1920 make the
            // RecyclerView create item views, so findItemViewById(1) can find the second row to
            // click.
            page.getView().findViewById(com.zaltatro.android.child.R.id.c2l).performClick();
            ShadowLooper.idleMainLooper();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            list.findItemViewById(1).performClick();
            ShadowLooper.idleMainLooper();
            // The main screen's floating remove button must be showing once a song is chosen.
            // Pressing it and confirming the dialog starts the delete, which is then polled like
            // the row-menu delete.
            assertTrue(main.get().getFloatingWidget().getRemoveButton().isShown());
            main.get().getFloatingWidget().getRemoveButton().performClick();
            ((com.zaltatro.common.dialog8.PopDialog) ShadowDialog.getLatestDialog()).getPositiveBtn().performClick();
            for (int i = 0; i < 1500 && adapter.getDatas().size() == before; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals(before - 1, adapter.getDatas().size());
            for (com.zaltatro.android.common.entity.KGSong song : adapter.getDatas()) {
                assertFalse(hash.equals(song.getHashValue()));
            }
        } finally {
            // The main screen is paused, stopped and destroyed, and child mode is released again,
            // even when an assertion failed, so the next test does not inherit this launch.
            main.pause().stop().destroy();
            com.zaltatro.android.child.ChildModeManager.getInstance().release();
        }
    }
}
