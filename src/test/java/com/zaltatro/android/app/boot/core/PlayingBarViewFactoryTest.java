/*
 * Follows the factory's start-up tracking on a plain activity, with a listener that counts
 * first-face events. Start-up must not be finished after create and start, and must be finished
 * once the screen is resumed, made visible and its looper drained. A later pause and resume must
 * not add a second first face.
 */
package com.zaltatro.android.app.boot.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayingBarViewFactoryTest {

    @Test
    public void theStartEndsOnceAtTheBoundScreensFirstFrame() throws Exception {
        // A one-element array lets the anonymous listener count its calls, since it can capture
        // only effectively final locals.
        final int[] faces = new int[1];
        BootEvents.Listener listener = new BootEvents.Listener() {
            @Override
            public void onPlayBarPreInflated(View view) {
            }

            @Override
            public void onFirstFace() {
                faces[0]++;
            }
        };
        PlayingBarViewFactory factory = PlayingBarViewFactory.getInstance();
        // The start ends once a process: another test's main screen may have ended it already.
        java.lang.reflect.Field finished = PlayingBarViewFactory.class.getDeclaredField("bootFinished");
        finished.setAccessible(true);
        finished.set(factory, false);
        factory.registerListener(listener);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        factory.bindActivity(controller.get());
        controller.create().start();
        assertFalse(factory.isBootFinished());

        controller.resume().visible();
        ShadowLooper.idleMainLooper();
        assertTrue(factory.isBootFinished());
        assertTrue(com.zaltatro.android.app.AppState.isMainReady);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // Exactly one first face across the first resume, the pause and the second resume.
        assertEquals(1, faces[0]);
    }
}
