/*
 * Robolectric test that stores two finished download tasks, named mv with source 1 and song with
 * source 0, logs a user in, and opens DownloadManagerMainFragment through a DelegateFragment. It
 * idles the main looper until three tab fragments (DownloadManagerFragment, DownloadedMVFragment
 * and DownloadProgramFragment2) have views. It then waits for the MV tab's content view and the
 * song tab's content view to become visible. The @After method undoes the login the test set
 * through EnvironmentHelper.
 */
package com.zaltatro.android.download;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.audiobook.asset.download.DownloadProgramFragment2;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.database.DownloadTaskDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerMainFragmentTest {

    /**
     * Runs after the test whether it passed or failed, so the user id and logged-in flag set below
     * do not carry into later tests.
     */
    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    /** The mine tab's download entry opens the download page: its songs, MVs and programs tabs; each shows what was downloaded. */
    @Test
    public void theDownloadPageHoldsItsThreeTabs() throws Exception {
        StubServer.start();
        DownloadTask mv = new DownloadTask();
        mv.setKey("mv-page-1");
        mv.setFileId(7);
        mv.setSource(1);
        mv.setDisplayName("Singer - An MV");
        // Both tasks are STATE_FINISHED so they count as downloaded; the MV tab and the song tab
        // each have one task to show.
        mv.setState(DownloadTaskDao.STATE_FINISHED);
        DownloadTaskDao.addDownloadTask(mv);
        DownloadTask song = new DownloadTask();
        song.setKey("song-page-1");
        song.setFileId(8);
        song.setSource(0);
        song.setDisplayName("Singer - A song");
        song.setState(DownloadTaskDao.STATE_FINISHED);
        DownloadTaskDao.addDownloadTask(song);
        // The login is set after the tasks are stored and before the activity is built, so the
        // page is created for a logged-in user.
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        // commitNow attaches the opener synchronously, so it is already added when startFragment
        // runs on it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        opener.startFragment(DownloadManagerMainFragment.class, null);
        // Flushes any transaction that startFragment queued, so findFragmentByTag finds the page,
        // which is tagged with its class name.
        activity.getSupportFragmentManager().executePendingTransactions();
        DownloadManagerMainFragment page = (DownloadManagerMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DownloadManagerMainFragment.class.getName());
        assertNotNull(page.getView());
        int tabs = 0;
        DownloadedMVFragment mvs = null;
        // Tab views may appear only after queued main-thread work runs, so each pass idles the
        // looper and recounts from zero, up to 1500 passes or until three tabs have views; mvs
        // keeps the last DownloadedMVFragment seen.
        for (int i = 0; i < 1500 && tabs < 3; i++) {
            ShadowLooper.idleMainLooper();
            tabs = 0;
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab.getView() != null && (tab instanceof DownloadManagerFragment || tab instanceof DownloadedMVFragment
                        || tab instanceof DownloadProgramFragment2)) {
                    tabs++;
                }
                if (tab instanceof DownloadedMVFragment) {
                    mvs = (DownloadedMVFragment) tab;
                }
            }
        }
        assertEquals(3, tabs);
        View content = mvs.getView().findViewById(com.zaltatro.uilib.R.id.content);
        // Waits up to 1500 passes with a 20 ms sleep each (about 30 s); it sleeps as well as
        // idling because the data may be loaded off the main thread.
        for (int i = 0; i < 1500 && content.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, content.getVisibility());
        // Once content shows, the xc view from the child module's resources must be GONE.
        assertEquals(View.GONE, mvs.getView().findViewById(com.zaltatro.android.child.R.id.xc).getVisibility());
        // Only the song tab's content is checked here; the programs tab is only counted in the
        // loop above.
        for (Fragment tab : page.getChildFragmentManager().getFragments()) {
            if (tab instanceof DownloadManagerFragment) {
                View songs = tab.getView().findViewById(com.zaltatro.uilib.R.id.content);
                for (int i = 0; i < 1500 && songs.getVisibility() != View.VISIBLE; i++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(20);
                }
                assertEquals(View.VISIBLE, songs.getVisibility());
            }
        }
    }
}
