/*
 * Drives the video unit page against the stub server. Each test calls StubServer.start and
 * BAicSdk.init before the activity is built with a cateId extra. The first test pumps the main
 * looper until the unit list fills, then clicks a row and checks the lesson intent that the page
 * started. The second test destroys the page before a sign-in. It then checks that resuming the
 * login check activity shows no toast.
 */
package com.garsavik.aic.uiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.uiver.R;
import com.zaltatro.android.child.game.blh.BlhLoginCheckActivity;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The video lesson list: below its header, a section's units load from the server and a free one opens its lessons. */
@RunWith(RobolectricTestRunner.class)
public class VideoUnitActivityTest {

    @Test
    public void unitsLoadAndFreeUnitOpens() throws Exception {
        StubServer.start();
        BAicSdk.init(RuntimeEnvironment.getApplication(), "cp1", "u1", "token1", "ch", "");
        VideoUnitActivity page = Robolectric.buildActivity(VideoUnitActivity.class,
                new Intent().putExtra("cateId", "10204")).setup().get();
        RecyclerView list = page.findViewById(R.id.video_unit_recycler);
        // Polls up to 200 times at 25 ms, about five seconds, because the units arrive
        // asynchronously. Each pass idles the main looper so that posted adapter updates run. The
        // loop stops once the adapter holds four items, the exact count asserted next.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, list.getAdapter().getItemCount());

        // The list is measured and laid out at a fixed 1080 by 4000 pixels so that row view
        // holders exist for findViewHolderForAdapterPosition to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Position 1 is clicked rather than 0 because the header takes position 0. That row is the
        // one expected to carry unitId 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent lessons = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoItemActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals("1", lessons.getStringExtra("unitId"));
    }

    /** A closed page is let go: a later sign-in through the library's login check neither reloads it nor toasts from it. */
    @Test
    public void aClosedPageIsLetGoOnALaterSignIn() {
        StubServer.start();
        BAicSdk.init(RuntimeEnvironment.getApplication(), "cp1", "u1", "token1", "ch", "");
        Robolectric.buildActivity(VideoUnitActivity.class, new Intent().putExtra("cateId", "10204"))
                .setup().pause().stop().destroy();
        // The user starts signed out, so switching to signed in before the resume looks like a
        // fresh sign-in to the login check.
        EnvironmentHelper.setLoggedIn(false);
        ActivityController<BlhLoginCheckActivity> check = Robolectric.buildActivity(BlhLoginCheckActivity.class).setup();
        try {
            EnvironmentHelper.setLoggedIn(true);
            check.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            // Reset in finally so that the signed-in state does not leak into later tests when the
            // assert fails.
            EnvironmentHelper.setLoggedIn(false);
        }
    }
}
