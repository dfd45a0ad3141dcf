package com.zaltatro.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The tests' start of the app: from its launcher (the privacy notice agreed to) through to the main screen. */
public final class AppStart {

    private AppStart() {
    }

    /** With no task centre state and the app's permissions granted, opens the main screen straight (no launcher). */
    public static ActivityController<MediaActivity> mainScreen() {
        com.zaltatro.task.sdk.tool.TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        return Robolectric.buildActivity(MediaActivity.class).setup();
    }

    /** With the stand-in server up, the kids' mode forgotten and the app's permissions granted, starts the app. */
    public static ActivityController<MediaActivity> withTheServer() {
        StubServer.start();
        ChildModeManager.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        return throughTheSplash();
    }

    /** Starts the launcher, agrees to the privacy notice if it asks, and opens the main screen it starts. */
    public static ActivityController<MediaActivity> throughTheSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown instanceof PrivacyNoticeDialog) {
            shown.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        ActivityController<MediaActivity> main =
                Robolectric.buildActivity(MediaActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The system back key, down and up, as the user presses it on the screen. */
    public static void pressBack(android.app.Activity screen) {
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    /** Closes the main screen, forgets the kids' mode and stops the support side that the start brought up (a singleton). */
    public static void close(ActivityController<MediaActivity> main) {
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
        com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager.getInstance().stop();
        com.zaltatro.framework.service.ipc.core.RemoteConnector.getInstance().stop();
    }
}
