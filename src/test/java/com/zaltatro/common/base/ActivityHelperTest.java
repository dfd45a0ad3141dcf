/*
 * Robolectric tests of ActivityHelper.startActivity's two paths, each with a resumed
 * AbsFrameworkActivity in front. A fragment class becomes that host's current page with the bundle
 * as its arguments, while an activity class becomes a started intent that carries the bundle as
 * extras.
 */
package com.zaltatro.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's way in (VideoPlayerLauncher): a page opens over the activity in front, an activity starts. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {

    /**
     * An empty subclass, so the test can check the type of the page that opens.
     */
    public static class Page extends AbsFrameworkFragment {
    }

    @Test
    public void aPageOpensOverTheActivityInFrontWithItsArguments() {
        AbsFrameworkActivity host = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("video_LIST_TYPE", 3);

        ActivityHelper.startActivity(Page.class, args);
        // Runs the work posted to the main looper so the page is in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Object top = ActivityHelper.getTopActivity();
        assertTrue(top instanceof Page);
        assertEquals(3, ((Page) top).getArguments().getInt("video_LIST_TYPE"));
        // The top page reported by ActivityHelper is the same object the host's delegate holds as
        // its current fragment.
        assertSame(top, host.getDelegate().getCurrentFragment());
    }

    @Test
    public void anActivityClassStartsAnActivity() {
        AbsFrameworkActivity host = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("key", "value");

        ActivityHelper.startActivity(AbsFrameworkActivity.class, args);

        // Robolectric records started intents rather than launching them; this reads the next one
        // back.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AbsFrameworkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("value", started.getStringExtra("key"));
    }
}
