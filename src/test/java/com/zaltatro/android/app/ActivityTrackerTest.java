/*
 * Builds two activities and checks that ActivityTracker and AppActivityManager both report the
 * most recently resumed one. It also checks that the tracker reports none once that activity is
 * destroyed.
 */
package com.zaltatro.android.app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    /** The manifest's Application has the tracker follow the activities from the start. */
    @Test
    public void theActivityInFrontIsTheOneLastResumedWhileItLives() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), ActivityTracker.getInstance().getTopActivity());
        assertSame(first.get(), AppActivityManager.getInstance().getTopActivity());

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), ActivityTracker.getInstance().getCurrentActivity());

        second.pause().stop().destroy();
        // Only the second activity was destroyed, and the first was never destroyed, yet the
        // result is null, so the tracker does not fall back to an earlier activity.
        assertNull(ActivityTracker.getInstance().getTopActivity());
    }
}
