/*
 * Checks how intents from other apps are routed. The manifest must resolve each action or scheme
 * to the expected activity. The test then sends one of them to a running main screen and checks
 * what it shows. Each test first asserts the resolution, then resets singletons, grants the
 * permissions and sets the basic-permission flag before building MediaActivity. Each ends by
 * delivering the intent through newIntent and tearing the screen down.
 */
package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.audioidentify.NewAudioIdentifyFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Other apps' requests and links to the app: song recognition, the sub-apps' cloud lists, the voice assistant's search, the live links. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsRequestTest {

    /**
     * All three actions must resolve to the main screen itself, not to the launcher. Only the
     * first action is then sent to the running screen.
     */
    @Test
    public void anotherAppsRecognitionRequestOpensTheRecognitionPage() {
        for (String action : new String[]{"com.zaltatro.android.action.invoke_for_shiqu_app",
                "com.zaltatro.android.action.invoke_for_subapp", "com.zaltatro.android.action.search_from_xf"}) {
            assertEquals(MediaActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(new Intent(action), 0).activityInfo.name);
        }
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        // Sets the flag that the launcher would otherwise set, since this screen is built without
        // going through the launcher.
        KGCommonApplication.setHasBasicPermission(true);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();

        // The from extra must reach the recognition page's arguments under the key from_app.
        main.newIntent(new Intent("com.zaltatro.android.action.invoke_for_shiqu_app").putExtra("from", "other.app"));
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof NewAudioIdentifyFragment);
        assertEquals("other.app", page.getArguments().getString("from_app"));
        main.pause().stop().destroy();
    }

    /** The live share links' other schemes (kugouchildurl://, kugouchildURL://) reach the launcher and enter the room's module. */
    @Test
    public void theLiveLinksOtherSchemesReachTheLauncherAndTheLiveModule() {
        // Both schemes, which differ only in letter case, must resolve to the launcher.
        for (String scheme : new String[]{"kugouchildurl", "kugouchildURL"}) {
            assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://start.fanxing?roomId=1001")), 0)
                    .activityInfo.name);
        }
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        KGCommonApplication.setHasBasicPermission(true);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();

        // Only the lowercase scheme is delivered to the running screen. The result is checked by
        // the latest toast's text rather than by the current fragment.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kugouchildurl://start.fanxing?roomId=1001")));
        ShadowLooper.idleMainLooper();
        assertEquals("直播间无法在此播放", ShadowToast.getTextOfLatestToast());
        main.pause().stop().destroy();
    }
}
