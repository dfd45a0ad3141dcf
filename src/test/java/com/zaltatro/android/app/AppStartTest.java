package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.zaltatro.android.app.boot.BootApplication;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.permission.PermissionNoticeDialog;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start as Android runs it: the manifest's Application (BootApplication) creates KGApplication and hands
 * it its lifecycle, then the launcher (SplashActivity) asks for the privacy agreement on a first start and, once it
 * is agreed to and the basic permissions are granted, opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLauncherOpensTheMainScreenOnceThePrivacyAgreementIsAgreedTo() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BootApplication);
        assertNotNull(KGCommonApplication.getContext());
        shadowOf(app).grantPermissions(PermissionHandler.permissions);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof PrivacyNoticeDialog);
        shown.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
        MediaActivity main = Robolectric.buildActivity(MediaActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getWindow().getDecorView().isShown());
        assertNotNull(main.getCurrentFragment());
    }

    /** Without the basic permissions the launcher asks for them over the splash; declining still leads to the main screen. */
    @Test
    public void declinedPermissionsStillLeadToTheMainScreen() {
        KGCommonApplication.setHasBasicPermission(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(asked), asked instanceof PermissionNoticeDialog);
        asked.findViewById(com.zaltatro.common.R.id.negativeBtn).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(KGCommonApplication.hasBasicPermission());
    }
}
