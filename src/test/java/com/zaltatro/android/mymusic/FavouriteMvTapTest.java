/*
 * Starts the app the way its launcher does, from SplashActivity through to MediaActivity, then
 * signs in as user 5 and seeds two favourite MVs. It then opens the favourites page with the web
 * command, checks the tab strip by tapping tabs, and taps the second MV. The test checks that the
 * playback page receives that MV's hash. It then goes back, switches to the mine tab, opens
 * history's 动画 tab and checks that the same hash is first there. Teardown signs out and stops the
 * main screen, child mode and the playback and connector singletons this test sets going.
 */
package com.zaltatro.android.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.android.mv.favorite.FavoriteMvDao;
import com.zaltatro.android.mymusic.playlist.HistoryMainFragment;
import com.zaltatro.android.mymusic.playlist.mv.view.HistoryVideoFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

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

/** A favourite MV tapped on the favourites page (opened by the web page's command) plays from that MV and is listed among the played MVs. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteMvTapTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
        // Playback was started by the tap, so the playback manager and the remote connector are
        // stopped too, not just the activity.
        com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager.getInstance().stop();
        com.zaltatro.framework.service.ipc.core.RemoteConnector.getInstance().stop();
    }

    /**
     * Stores an MV for user 5 and then waits 5 ms, so the next add gets a distinct time and the
     * list order is fixed.
     */
    private static void favourite(long id, String name) throws InterruptedException {
        MV mv = new MV("/收藏");
        mv.setMvId(id);
        mv.setMvHash("mvhash" + id);
        mv.setMvName(name);
        FavoriteMvDao.add(5L, mv);
        Thread.sleep(5);
    }

    @Test
    public void aTappedFavouriteMvPlaysFromThatMv() throws Exception {
        StubServer.start();
        ChildModeManager.getInstance().release();
        // The permissions in PermissionHandler.permissions are granted up front, so the splash
        // screen does not wait on permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The privacy notice may or may not appear. It is agreed to only when it is the latest
        // dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown instanceof PrivacyNoticeDialog) {
            shown.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The main screen is built from the intent the splash screen started, following the real
        // launch path.
        main = Robolectric.buildActivity(MediaActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        favourite(711, "Rain Song");
        favourite(712, "Sun Song");
        NavigationUtils.startWebFragment((AbsFrameworkFragment) ActivityLauncher.getCurrentFragment(), "活动", "http://127.0.0.1/kids/fav.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(126, "{\"tab\":\"56\",\"subTab\":2}");
        ShadowLooper.idleMainLooper();
        FavMainFragment page = (FavMainFragment) ActivityLauncher.getCurrentFragment();
        // the tab strip names its tabs (readable on the strip), and the lists tab is chosen by a tap, not only by a swipe
        android.widget.TextView listsTab = (android.widget.TextView) page.getSwipeDelegate().getTabView().getChildAt(1);
        assertEquals("歌单", listsTab.getText().toString());
        com.zaltatro.android.app.Readable.assertReadable(listsTab);
        listsTab.performClick();
        // Tapping the tab label alone must move the pager to item 1.
        assertEquals(1, page.getSwipeDelegate().getCurrentItem());
        page.getSwipeDelegate().getTabView().getChildAt(2).performClick();
        KGRecyclerView list = null;
        // Polls up to 500 passes of 20 ms until the MV tab shows both seeded MVs.
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof FavMVlistFragment && tab.getView() != null) {
                    list = tab.getView().findViewById(com.zaltatro.android.child.R.id.a_i);
                }
            }
        }
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The hash is read from the adapter before the tap, so it can be compared with what the
        // playback page gets.
        String tapped = ((MvListAdapter) list.getAdapter()).getItem(1).getMvHash();
        list.findItemViewById(1).performClick();
        ShadowLooper.idleMainLooper();

        MVPlaybackFragment mv = (MVPlaybackFragment) ActivityLauncher.getCurrentFragment();
        // The playback fragment receives the tapped MV's hash in its "out_mv_hash" argument.
        assertEquals(tapped, mv.getArguments().getString("out_mv_hash"));

        // back, the mine tab's history entry, its 动画 tab (the played MVs): the MV played from the favourites is there
        com.zaltatro.android.app.AppStart.pressBack(main.get());
        // Back returns to the same favourites page object.
        assertEquals(page, ActivityLauncher.getCurrentFragment());
        com.zaltatro.common.base.MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        // Tab 4 of the main container is the mine tab, which holds the history entry.
        tabs.switchTab(4);
        // DisplayUtil's static sLastClickTime is set to 0 through reflection before the history
        // entry is clicked.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        // Idles the main looper while advancing its clock by one second, before the entry is
        // clicked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tabs.getCurrentFragment().getView().findViewById(com.zaltatro.android.child.R.id.history_entry).performClick();
        ShadowLooper.idleMainLooper();
        HistoryMainFragment history = (HistoryMainFragment) ActivityLauncher.getCurrentFragment();
        // Child 3 of the history page's tab strip is the 动画 tab. It and child 0 must both pass
        // Readable.assertReadable.
        android.widget.TextView videosTab = (android.widget.TextView) history.getSwipeDelegate().getTabView().getChildAt(3);
        assertEquals("动画", videosTab.getText().toString());
        com.zaltatro.android.app.Readable.assertReadable(videosTab);
        com.zaltatro.android.app.Readable.assertReadable((android.widget.TextView) history.getSwipeDelegate().getTabView().getChildAt(0));
        videosTab.performClick();
        HistoryVideoFragment videos = null;
        // Polls up to 300 passes of 20 ms for the videos tab to have items, keeping the last
        // HistoryVideoFragment found.
        for (int i = 0; i < 300 && (videos == null || videos.getItemCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : history.getChildFragmentManager().getFragments()) {
                videos = tab instanceof HistoryVideoFragment ? (HistoryVideoFragment) tab : videos;
            }
        }
        assertEquals(3, history.getSwipeDelegate().getCurrentItem());
        // The first played MV listed is the one tapped on the favourites page.
        assertEquals(tapped, ((com.zaltatro.android.mymusic.playlist.mv.entity.MvListItem) videos.getAdapter().getItem(0)).getMv().getMvHash());
    }
}
