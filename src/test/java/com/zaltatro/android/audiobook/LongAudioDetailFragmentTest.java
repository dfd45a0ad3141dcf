/*
 * Runs the audiobook path end to end under Robolectric. A MediaActivity started with the
 * toAudioBookNav extra must show AudioBookRecFragment, whose visible child tab lists four albums
 * from the stub server. Clicking the second album opens LongAudioDetailFragment, whose eight rows
 * are checked, and clicking a program row must make the playback service report that program's
 * hash and then a playing state. The support server and the connector are started before the
 * activity is built and are stopped in finally, after the activity is torn down.
 */
package com.zaltatro.android.audiobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.audiobook.category.CategoryAlbumsAdapter;
import com.zaltatro.android.audiobook.category.CategorySecondSubFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.support.SupportServer;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LongAudioDetailFragmentTest {

    /**
     * Polls up to 1500 times with a 20 ms sleep, about 30 seconds, and idles the main looper each
     * round so callbacks posted from worker threads run on the test thread; the final assertTrue
     * fails the test if the condition never held instead of returning silently.
     */
    private static void waitFor(BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 1500 && !state.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(state.getAsBoolean());
    }

    /**
     * The audiobook shortcut opens the audiobook start page, which lists the albums, newest first; a tapped album opens
     * its page (RadioNavigator) with its intro and latest programs, and a tapped program plays.
     */
    @Test
    public void theShortcutListsAlbumsAndAnAlbumsProgramPlays() throws Exception {
        StubServer.start();
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        // the support side up, as the support process starts it, so that the main screen's start reaches its intent
        SupportServer support = (SupportServer) SupportServer.create(RuntimeEnvironment.getApplication());
        // The connector is started for 1 and then 0, the same order startSupport in
        // AudioIdentifyResultFragmentTest uses; finally stops it again.
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class).putExtra("toAudioBookNav", true);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class, shortcut).setup();
        try {
            waitFor(() -> main.get().getDelegate().getTopFragment() instanceof AudioBookRecFragment);
            AbsFrameworkFragment start = main.get().getDelegate().getTopFragment();
            // Child tabs are added only after the start page itself appears, so a second wait is
            // needed before they are scanned.
            waitFor(() -> !start.getChildFragmentManager().getFragments().isEmpty());
            // the page shows its newest tab
            CategorySecondSubFragment albums = null;
            // Keeps the last child fragment that is not hidden, which is the tab on screen; hidden
            // children leave the earlier pick unchanged.
            for (android.support.v4.app.Fragment tab : start.getChildFragmentManager().getFragments()) {
                albums = tab.isHidden() ? albums : (CategorySecondSubFragment) tab;
            }
            // The field is read by name through ReflectionHelpers, so renaming it breaks this test
            // only when the test runs.
            CategoryAlbumsAdapter adapter = ReflectionHelpers.getField(albums, "adapter");
            RecyclerView list = albums.getView().findViewById(android.R.id.list);
            // Waits for the four albums and also for more than one laid-out row, because
            // findViewHolderForAdapterPosition(1) returns a holder only for a row that is bound.
            waitFor(() -> adapter.getCount() == 4 && list.getChildCount() > 1);
            assertEquals("Animal Tales", adapter.getItem(1).getAlbum_name());

            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            waitFor(() -> main.get().getDelegate().getTopFragment() instanceof LongAudioDetailFragment);
            // The detail fragment's root view is itself the ListView.
            ListView programs = (ListView) main.get().getDelegate().getTopFragment().getView();
            waitFor(() -> programs.getAdapter() != null);
            ListAdapter rows = programs.getAdapter();
            // Eight rows: row 1 holds the intro text shown for this album, row 2 a header, and
            // rows 3 to 7 five programs, 502-7 first and 502-3 last.
            assertEquals(8, rows.getCount());
            assertEquals("暂无介绍", rows.getItem(1));
            assertEquals("最近更新", rows.getItem(2));
            assertEquals("502-7", rows.getItem(3));
            assertEquals("502-3", rows.getItem(7));

            // the program plays from the address that the song url service gives for its audio key
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                    StubServer.start().baseUrl() + "/v1/download/file?name=song.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
            // Position and id 3 select the row holding 502-7; the media info registered just above
            // gives the download address a 60000 ms duration, so the shadow player can prepare
            // that source.
            programs.performItemClick(programs, 3, 3);
            waitFor(() -> "502-7".equals(PlaybackServiceUtil.getCurrentHashvalue()));
            // Playback starts asynchronously, so the hash is awaited first and the playing state
            // after it.
            waitFor(PlaybackServiceUtil::isPlaying);
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            assertTrue(!(main.get().getDelegate().getTopFragment() instanceof LongAudioDetailFragment));
        } finally {
            // Teardown runs in finally, so a failed wait still destroys the activity and stops the
            // support server and the connector.
            main.pause().stop().destroy();
            support.stop();
            RemoteConnector.getInstance().stop();
        }
    }
}
