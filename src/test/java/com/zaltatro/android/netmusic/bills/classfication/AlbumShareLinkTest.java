package com.zaltatro.android.netmusic.bills.classfication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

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

/** An album shared from another app (kugouchild://start.weixin?isbill=true&ctype=2...) opens through the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AlbumShareLinkTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        AppStart.close(main);
    }

    @Test
    public void theSharedAlbumShowsItsSongsAndPlaysThem() throws Exception {
        StubServer.start();
        ChildModeManager.getInstance().release();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kugouchild://start.weixin?isbill=true&cid=960001&ctype=2"
                + "&cname=Little%20Stars&singer=Kids%20Choir&singerid=7001"));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown instanceof PrivacyNoticeDialog) {
            shown.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        main = Robolectric.buildActivity(MediaActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();

        AbsFrameworkFragment opened = ActivityLauncher.getCurrentFragment();
        assertTrue(String.valueOf(opened), opened instanceof AlbumDetailFragment);
        AlbumDetailFragment page = (AlbumDetailFragment) opened;
        for (int i = 0; i < 500 && (page.getAdapter() == null || page.getAdapter().getCount() < 3
                || PlaybackServiceUtil.getQueueSize() < 3); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, page.getAdapter().getCount());
        assertEquals("Little Stars", ((TextView) page.getView().findViewById(com.zaltatro.android.child.R.id.ess)).getText().toString());
        assertEquals(3, PlaybackServiceUtil.getQueueSize());
        assertEquals(page.getAdapter().getSong(0).getSongName(), PlaybackServiceUtil.getCurKGSong().getSongName());
        // each row and the song in play name the album's singer
        assertEquals("Kids Choir-" + page.getAdapter().getSong(0).getSongName(), page.getAdapter().getSong(0).getDisplayName());
        assertEquals("Kids Choir", PlaybackServiceUtil.getArtistName());
        AppStart.pressBack(main.get());
        assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof AlbumDetailFragment));
    }
}
