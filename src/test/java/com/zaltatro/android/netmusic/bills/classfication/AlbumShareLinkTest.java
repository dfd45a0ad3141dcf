/*
 * Starts the app as an outside link would. The launcher activity gets a VIEW intent, the privacy
 * notice is accepted if it shows, and the intent the launcher then starts is handed to a freshly
 * built main screen. The first test checks what the album link opens: the album page with three
 * songs that also start playing, its header, the first row placed below the header, and the
 * comments page with back navigation. The second test delivers a playlist link as a new intent
 * while the album is open and checks that the list page covers the album until back is pressed.
 */
package com.zaltatro.android.netmusic.bills.classfication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.ListView;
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

    /**
     * Built in each test from the launcher's intent and closed after each.
     */
    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        AppStart.close(main);
    }

    /** The launcher started with the link (the privacy notice agreed to): the intent it hands the main screen. */
    private static Intent throughTheLauncher(String link) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The agree button is clicked only when the latest dialog is the notice; otherwise the
        // started intent is read as it is.
        if (shown instanceof PrivacyNoticeDialog) {
            shown.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Reads the intent the launcher started next without running that activity; the caller
        // builds the main screen from it.
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    /**
     * The %20 escapes decode to the album name and singer that the first test later reads back
     * from the page and the player.
     */
    private static final String ALBUM = "kugouchild://start.weixin?isbill=true&cid=960001&ctype=2"
            + "&cname=Little%20Stars&singer=Kids%20Choir&singerid=7001";

    @Test
    public void theSharedAlbumShowsItsSongsAndPlaysThem() throws Exception {
        // Puts the app in the start state for the link: the stub server up, child mode state
        // released, no task globals, and every permission in PermissionHandler.permissions granted
        // so no prompt comes first.
        StubServer.start();
        ChildModeManager.getInstance().release();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        // The main screen is built from the intent the launcher produced, not from the raw link.
        main = Robolectric.buildActivity(MediaActivity.class, throughTheLauncher(ALBUM)).setup();
        ShadowLooper.idleMainLooper();

        AbsFrameworkFragment opened = ActivityLauncher.getCurrentFragment();
        // If the page is not the album, the failure message names what opened instead.
        assertTrue(String.valueOf(opened), opened instanceof AlbumDetailFragment);
        AlbumDetailFragment page = (AlbumDetailFragment) opened;
        // Up to 500 × 20 ms = 10 s, waiting both for the three rows and for three queued songs,
        // since opening from the link also starts playback.
        for (int i = 0; i < 500 && (page.getAdapter() == null || page.getAdapter().getCount() < 3
                || PlaybackServiceUtil.getQueueSize() < 3); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, page.getAdapter().getCount());
        assertEquals("Little Stars", ((TextView) page.getView().findViewById(com.zaltatro.android.child.R.id.ess)).getText().toString());
        // the header's white name reads on its dark placeholder before any cover loads
        com.zaltatro.android.app.Readable.assertReadable((TextView) page.getView().findViewById(com.zaltatro.android.child.R.id.ess));
        com.zaltatro.android.app.Readable.assertReadable((TextView) page.getView().findViewById(com.zaltatro.android.child.R.id.et_));
        assertEquals(3, PlaybackServiceUtil.getQueueSize());
        // Playback starts from the first song.
        assertEquals(page.getAdapter().getSong(0).getSongName(), PlaybackServiceUtil.getCurKGSong().getSongName());
        // each row and the song in play name the album's singer
        assertEquals("Kids Choir-" + page.getAdapter().getSong(0).getSongName(), page.getAdapter().getSong(0).getDisplayName());
        assertEquals("Kids Choir", PlaybackServiceUtil.getArtistName());
        // the first row's title is on the screen, below the header that lies over the list
        ShadowLooper.idleMainLooper();
        ListView list = page.getListDelegate().getListView();
        // The first child after the header views is the first song's row, provided the list shows
        // from the top.
        TextView title = list.getChildAt(list.getHeaderViewsCount()).findViewById(com.zaltatro.android.child.R.id.dlx);
        Rect onScreen = new Rect();
        assertEquals(page.getAdapter().getSong(0).getDisplayName(), title.getText().toString());
        // getGlobalVisibleRect returns false when no part of the view shows. A visible height
        // equal to the full height means the header above does not clip any part of the title.
        assertTrue(title.isShown() && title.getGlobalVisibleRect(onScreen) && onScreen.height() == title.getHeight());
        // the header's 评论 opens the album's comments, and back comes back to the album
        TextView comments = page.getView().findViewById(com.zaltatro.android.child.R.id.h5);
        assertEquals("评论", comments.getText().toString());
        comments.performClick();
        ShadowLooper.idleMainLooper();
        // The comments page is pushed on top of the album in the main screen's fragment stack.
        assertTrue(main.get().getDelegate().getTopFragment() instanceof com.zaltatro.android.app.player.comment.CommentsListFragment);
        AppStart.pressBack(main.get());
        // Reference equality: back returns to the same page object, not a new album page.
        assertTrue(main.get().getDelegate().getTopFragment() == page);
        AppStart.pressBack(main.get());
        // A second back leaves the album page altogether.
        assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof AlbumDetailFragment));
    }

    /** A shared list's link while the shared album's page is open: the list's page takes the screen, and back shows the album again. */
    @Test
    public void aListLinkOpenedOverTheAlbumTakesTheScreen() throws Exception {
        StubServer.start();
        ChildModeManager.getInstance().release();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        main = Robolectric.buildActivity(MediaActivity.class, throughTheLauncher(ALBUM)).setup();
        ShadowLooper.idleMainLooper();
        AlbumDetailFragment album = (AlbumDetailFragment) ActivityLauncher.getCurrentFragment();
        // The list link goes through the same launcher path and reaches the running main screen as
        // a new intent.
        main.newIntent(throughTheLauncher("kugouchild://start.weixin?isbill=true&ctype=1&cid=900&cname=Trip&suid=7001&slid=1&imgurl=x"));
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment list = main.get().getDelegate().getTopFragment();
        assertTrue(String.valueOf(list), list instanceof com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment);
        // Up to 250 × 20 ms = 5 s for the list page's rows; its adapter is read through the view
        // with id android.R.id.list.
        for (int i = 0; i < 250 && ((ListView) list.getView().findViewById(android.R.id.list)).getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // isShown is false once the view or any ancestor is not VISIBLE, so this holds only if the
        // album page is hidden, not merely drawn over.
        assertTrue(list.getView().isShown() && !album.getView().isShown());
        AppStart.pressBack(main.get());
        // Back pops the list page, and the same album page shows again.
        assertTrue(main.get().getDelegate().getTopFragment() == album && album.getView().isShown());
    }
}
