package com.zaltatro.android.app.fanxing.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;
import com.zaltatro.fanxing.main.protocol.KugouLiveColumnEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The live home page, as the web page's live tab and a live link open it: the live server's banners and columns; a room can't play here. */
@RunWith(RobolectricTestRunner.class)
public class LiveHomePageTest {

    private ActivityController<MediaActivity> main;

    @Before
    public void openTheMainScreen() {
        StubServer.start();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000); // the device's free space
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
    }

    @After
    public void closeTheMainScreen() {
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
    }

    /** Waits for the live home page in front to list the server's columns; gives its list. */
    private static ListView theListedLiveHome() throws InterruptedException {
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KanLiveFragmentOut);
        ListView list = ((com.zaltatro.common.widget.listview.PullToRefreshListView) ActivityLauncher.getCurrentFragment().getView().findViewById(R.id.fx_live_home_list)).getRefreshableView();
        for (int i = 0; i < 1200 && list.getAdapter().getCount() < 3; i++) { // the banners' header and two columns
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    /** The web page's live tab (command 126, tab 50) lists the live columns; a banner's room says it can't play here. */
    @Test
    public void theWebPagesLiveTabListsTheLiveColumns() throws Exception {
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "活动", "http://127.0.0.1/kids/live.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(126, "{\"tab\":\"50\"}");
        ShadowLooper.idleMainLooper();

        ListView list = theListedLiveHome();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("宝宝音乐会", ((KugouLiveColumnEntity) list.getAdapter().getItem(1)).getTitle());
        assertEquals("睡前故事直播", ((KugouLiveColumnEntity) list.getAdapter().getItem(2)).getTitle());

        ViewGroup banners = ActivityLauncher.getCurrentFragment().getView().findViewById(R.id.fx_live_home_banner_row);
        for (int i = 0; i < 1200 && (!banners.isShown() || banners.getChildCount() < 2); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, banners.getChildCount());
        banners.getChildAt(0).performClick(); // the first banner: room 1001
        ShadowLooper.idleMainLooper();
        assertEquals("直播间无法在此播放", ShadowToast.getTextOfLatestToast());
    }

    /** A live link (kugouchild://start.fanxing) opens the live home page; the room it names can't play here. */
    @Test
    public void aLiveLinkOpensTheLiveHomePage() throws Exception {
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kugouchild://start.fanxing?roomId=1001")));
        ShadowLooper.idleMainLooper();
        assertEquals("直播间无法在此播放", ShadowToast.getTextOfLatestToast());
        assertEquals(3, theListedLiveHome().getAdapter().getCount());
    }
}
