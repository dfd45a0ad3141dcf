/*
 * Registers a listener on the AppForegroundTracker singleton that appends F or B for each
 * callback, then moves two activities through their lifecycles and checks the string built so far.
 */
package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppForegroundMonitorTest {

    /** The app is in front while any of its activities is started; moving between them is no change. */
    @Test
    public void theAppGoesToTheBackOnlyWhenItsLastActivityStops() {
        final StringBuilder heard = new StringBuilder();
        AppForegroundTracker.getInstance().addListener(new AppForegroundTracker.Listener() {
            @Override
            public void onForeground() {
                heard.append('F');
            }

            @Override
            public void onBackground() {
                heard.append('B');
            }
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        // The single F comes from the first start. Starting the second and stopping the first add
        // nothing, because one activity is still started throughout.
        assertEquals("F", heard.toString());
        second.pause().stop();
        assertEquals("FB", heard.toString());
        // Restarting a stopped activity brings the app back to the front, which gives the second
        // F.
        second.start();
        assertEquals("FBF", heard.toString());
    }
}
