package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.FileOutputStream;

import server.StubServer;

/**
 * The start as Android runs it: the manifest's Application (BootApplication) creates KGApplication and hands
 * it its lifecycle, then the launcher (SplashActivity) asks for the privacy agreement on a first start and, once it
 * is agreed to and the basic permissions are granted, opens the main screen. The first test is the README's start:
 * with the stand-in server and a device's free storage, it prints what the main screen shows (and, run with
 * -Drobolectric.graphicsMode=NATIVE where Robolectric has native graphics, saves target/main-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLauncherOpensTheMainScreenOnceThePrivacyAgreementIsAgreedTo() throws Exception {
        StubServer.start();
        // A device's free storage (Robolectric reports none): 400 MB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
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
        // The song tab's web page attaches once its package is in (the device has room for it).
        View song = main.getDelegate().getContainer().getChildFragmentManager().findFragmentByTag("tab0").getView();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && (webView(song) == null || webView(song).getUrl() == null); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(webView(song).getUrl()); // the page is attached (from the unpacked package, or a route an earlier start kept)
        assertTrue(main.getBottomTabView().isShown());
        System.out.println("The main screen shows: " + visibleTexts(main.getWindow().getDecorView()));
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            View screen = main.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/main-screen.png");
        }
    }

    private static WebView webView(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    /** The texts that the user sees under the view, in drawing order. */
    private static java.util.List<String> visibleTexts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.getContentDescription() != null && !(view instanceof ViewGroup)) {
            texts.add(view.getContentDescription().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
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
