/*
 * Runs the app's start path against StubServer: the splash screen, a click on its privacy dialog's
 * agree button, then the main screen built from the intent the splash started. With the main
 * screen running, the voice diary shortcut is opened and its intent to the main screen is
 * delivered through newIntent. A signed-out user is then sent to the login activity, while
 * ChildManager keeps ChildVoiceDiaryFragment as the target to open afterwards. The @After hook
 * clears the singleton state this leaves behind.
 */
package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.voicediary.ChildVoiceDiaryFragment;
import com.zaltatro.common.permission.PermissionHandler;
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

@RunWith(RobolectricTestRunner.class)
public class VoiceDiaryShortcutTest {

    /**
     * ChildModeManager and ChildManager are singletons that outlive a test, so releasing one and
     * nulling targetClass keeps this test's pending diary target from reaching later tests.
     */
    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
        ChildManager.getInstance().targetClass = null;
    }

    /** From the app's start, the voice diary's shortcut on the running main screen asks a signed-out user to sign in, the diary to follow. */
    @Test
    public void shortcutOnARunningMainScreenOpensTheDiarysWay() throws Exception {
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        // Grants the permissions PermissionHandler lists before the start, so the start path finds
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        // The app's start: the launcher, its privacy agreement agreed to, then the main screen.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The splash starts the main screen only after this agree click; the following idle lets
        // that start happen.
        ShadowDialog.getLatestDialog().findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
        ShadowLooper.idleMainLooper();
        // Built from the splash's own next started intent, so the main screen receives whatever
        // extras the start path put on it.
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        try {
            ShadowLooper.idleMainLooper();
            ChildVoiceDiaryEntryActivity shortcut = Robolectric.buildActivity(ChildVoiceDiaryEntryActivity.class).setup().get();
            Intent toMain = shadowOf(shortcut).getNextStartedActivity();
            assertEquals(MediaActivity.class.getName(), toMain.getComponent().getClassName());
            // Empties the start queue, so the next getNextStartedActivity returns what the main
            // screen starts after newIntent and not an earlier start.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // Hands the shortcut's intent to the already running main screen instead of building a
            // second one; the idle that follows lets it act on the intent.
            main.newIntent(toMain);
            ShadowLooper.idleMainLooper();
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity", login.getComponent().getClassName());
            assertEquals(ChildVoiceDiaryFragment.class, ChildManager.getInstance().targetClass);
        } finally {
            // Tearing down in finally destroys the main screen even when an assertion fails.
            main.pause().stop().destroy();
        }
    }
}
