/*
 * Two tests of the about page. The first clicks the update check and drains the looper before
 * checking the dialog and the toast. The second starts the main screen, feeds a drawn gesture
 * straight to the about page's gesture listeners and polls until the splash record page is on top
 * of the main screen, destroying that screen in a finally block.
 */
package com.zaltatro.android.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.SystemClock;
import android.view.View;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.splash.record.SplashRecordFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;

import java.util.ArrayList;
import java.util.List;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    /** The about page's update check, with no newer version named, closes its progress dialog and says the version is the newest. */
    @Test
    public void theUpdateCheckSaysTheVersionIsTheNewest() {
        Application app = RuntimeEnvironment.getApplication();
        // The shared application context is set up only when it does not already point to this
        // test's application.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        AboutFragment page = Robolectric.buildActivity(AboutFragment.class).setup().get();

        page.findViewById(R.id.a7).performClick();
        // Draining the main looper runs what the check posted, so the dialog and the toast have
        // settled before the asserts.
        ShadowLooper.idleMainLooper();
        assertFalse(page.isProgressDialogShowing());
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** The "splash" gesture drawn on the about page opens the splash record page over the main screen; with no splash shown, it says so. */
    @Test
    public void theSplashGestureOpensTheSplashRecordPage() throws Exception {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        try {
            ShadowLooper.idleMainLooper();
            AboutFragment page = Robolectric.buildActivity(AboutFragment.class).setup().get();

            ArrayList<GesturePoint> points = new ArrayList<>();
            for (int t = 0; t <= 20; t++) {
                // One stroke of 21 points, 12 ms apart, in which y falls steadily from 98 to 318
                // while x runs one sine period around 203; for example t = 5 gives (128, 153) at
                // 60 ms and t = 15 gives (278, 263) at 180 ms.
                points.add(new GesturePoint((float) (203 - 75 * Math.sin(t / 20.0 * 2 * Math.PI)), 98 + t * 11, t * 12));
            }
            Gesture gesture = new Gesture();
            gesture.addStroke(new GestureStroke(points));
            GestureOverlayView overlay = (GestureOverlayView) page.findViewById(R.id.a1);
            // The listener list is a private field, so reflection reads it and each listener is
            // handed the built gesture directly, with no touch recognition involved.
            java.lang.reflect.Field field = GestureOverlayView.class.getDeclaredField("mOnGesturePerformedListeners");
            field.setAccessible(true);
            for (Object listener : (List<?>) field.get(overlay)) {
                ((GestureOverlayView.OnGesturePerformedListener) listener).onGesturePerformed(overlay, gesture);
            }

            AbsFrameworkFragment shown = null;
            // Polls up to 500 times with a 10 ms sleep, about 5 s in all, until the main screen's
            // top fragment is the splash record page and its view exists.
            for (int i = 0; i < 500 && !(shown instanceof SplashRecordFragment && shown.getView() != null); i++) {
                SystemClock.sleep(10);
                ShadowLooper.idleMainLooper();
                shown = main.get().getDelegate().getTopFragment();
            }
            assertTrue(String.valueOf(shown), shown instanceof SplashRecordFragment);
            assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.kdy).getVisibility());
        } finally {
            main.pause().stop().destroy();
        }
    }
}
