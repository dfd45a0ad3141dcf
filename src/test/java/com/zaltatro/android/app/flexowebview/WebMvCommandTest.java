/*
 * Walks the real start path to a web page. SplashActivity, with permissions granted and the
 * privacy notice agreed if it shows, hands its next intent to MediaActivity. The main screen's
 * current fragment then opens a KGFelxoWebFragment through NavigationUtils, and that page's bridge
 * receives command 707 with one MV and a one-item list. The MV fragment that becomes current must
 * carry both hashes and both names, in that order. The main screen's controller is kept in a field
 * so the teardown can destroy it and stop the shared singletons the start brought up.
 */
package com.zaltatro.android.app.flexowebview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;

import java.util.Arrays;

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

/** The web page's "play MV" command (707), from a web page over the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WebMvCommandTest {

    /**
     * Assigned during the test and read by the teardown to take the main screen through pause,
     * stop and destroy.
     */
    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        main.pause().stop().destroy();
        // Child mode, playback and the remote connector are static singletons, so they are
        // released and stopped here rather than left to the destroyed activity.
        ChildModeManager.getInstance().release();
        com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager.getInstance().stop();
        com.zaltatro.framework.service.ipc.core.RemoteConnector.getInstance().stop();
    }

    /** The command's MV and the list after it open the MV page on their hashes, under their names. */
    @Test
    public void thePlayMvCommandOpensTheMvPageOnTheGivenMvs() {
        StubServer.start();
        // Released before the splash starts, so the run does not begin from child mode state set
        // earlier.
        ChildModeManager.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The agree button is clicked only when the latest dialog is the privacy notice, so the
        // test works whether or not the notice appears.
        if (shown instanceof PrivacyNoticeDialog) {
            shown.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        main = Robolectric.buildActivity(MediaActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        // The web fragment is opened from whatever fragment the main screen's container currently
        // shows.
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        NavigationUtils.startWebFragment(from, "动画", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        // ActivityLauncher.getCurrentFragment is read once before the command and once after, and
        // the second read must be the MV page.
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();

        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(707, "{\"mvHash\":\"C8D7E6F5A4B3C2D1E0F9A8B7C6D5E4F3\",\"mvFilename\":\"Kids MV\",\"source\":\"web\","
                        + "\"list\":[{\"mvHash\":\"B7B62C66CD7B92C21372ABBD6F1429C7\",\"mvFilename\":\"Next MV\"}]}");
        ShadowLooper.idleMainLooper();

        MVPlaybackFragment mv = (MVPlaybackFragment) ActivityLauncher.getCurrentFragment();
        // The command's own MV comes first and its list entries follow, which sets the expected
        // order of both lists.
        assertEquals(Arrays.asList("C8D7E6F5A4B3C2D1E0F9A8B7C6D5E4F3", "B7B62C66CD7B92C21372ABBD6F1429C7"),
                mv.getArguments().getStringArrayList("mv_hash_list"));
        assertEquals(Arrays.asList("Kids MV", "Next MV"), mv.getArguments().getStringArrayList("mv_name_list"));
    }
}
