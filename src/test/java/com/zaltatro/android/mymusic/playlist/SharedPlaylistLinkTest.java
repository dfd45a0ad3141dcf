/*
 * Follows a shared-playlist link from the launch activity to the playlist page. The splash
 * activity is built with a VIEW intent carrying the link, and the privacy notice is accepted if it
 * is showing. The activity the splash started is then built as the main screen. The test waits for
 * the page to list the shared songs and checks that the playback queue holds them as well.
 * ChildModeManager's instance is released before the run and after it.
 */
package com.zaltatro.android.mymusic.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A playlist shared from another app (kugouchild://start.weixin?isbill=true&ctype=1...) opens through the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SharedPlaylistLinkTest {

    /**
     * Built from the splash's next started activity and taken through pause, stop and destroy
     * after the test.
     */
    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
    }

    @Test
    public void theSharedPlaylistShowsItsSongsAndPlaysThem() throws Exception {
        StubServer.start();
        ChildModeManager.getInstance().release();
        // Grants every permission in PermissionHandler.permissions to the application before the
        // splash runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "kugouchild://start.weixin?isbill=true&ctype=1&cid=900&cname=Trip&suid=7001&slid=1&imgurl=x"));
        // setup takes the splash through create, start and resume with the link intent.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The notice is agreed to only when it is the latest dialog, since it does not show on
        // every run.
        if (shown instanceof PrivacyNoticeDialog) {
            shown.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Robolectric records started activities instead of launching them, so the recorded
        // intent, link data included, is used to build the main screen.
        main = Robolectric.buildActivity(MediaActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();

        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        // The page's string form is the failure message, naming whatever opened instead.
        assertTrue(String.valueOf(page), page instanceof MyCloudMusicListFragment);
        ListView list = page.getView().findViewById(android.R.id.list);
        // Polls up to 250 times, 20 ms apart, until the list has rows.
        for (int i = 0; i < 250 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, list.getAdapter().getCount());
        // The same two songs are in the playback queue, so the link also queues the list to play.
        assertEquals(2, PlaybackServiceUtil.getQueueSize());
    }
}
