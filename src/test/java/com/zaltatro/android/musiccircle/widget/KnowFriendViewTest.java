/*
 * Loads the "people you may know" section from the stub server for signed-in user 7, then follows
 * from the first card. The listener sets a flag on onDataReady, and the polling loops pump the
 * main looper until the flag is set or the card count changes. The section's view is put into a
 * host with a fixed width and measured before its first card's last child is clicked. The
 * after-step resets the shared user id.
 */
package com.zaltatro.android.musiccircle.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The "people you may know" section: its first page shows, a follow from a card takes the user off it, and the section tells its page. */
@RunWith(RobolectricTestRunner.class)
public class KnowFriendViewTest {

    @After
    public void signOut() {
        // Puts the shared user id back to 0 so later tests do not run as user 7.
        EnvironmentHelper.setUserId(0);
    }

    @Test
    public void firstPageShowsAndAFollowTakesTheUserOff() throws Exception {
        StubServer.start();
        EnvironmentHelper.setUserId(7L);
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        KnowFriendView section = new KnowFriendView(activity, null, "zone");
        // The one-element array lets the anonymous listener set a flag that the test method can
        // read.
        final boolean[] ready = new boolean[1];
        section.setListener(new KnowFriendView.Listener() {
            public void onDataReady() {
                ready[0] = true;
            }

            // An empty result is not expected here, so nothing is recorded.
            public void onDataEmpty() {
            }
        });
        FrameLayout host = new FrameLayout(activity);
        host.addView(section.getView(), new ViewGroup.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(host);

        // The wait for onDataReady begins only after load-more is switched on.
        section.setLoadMoreEnabled(true);
        for (int i = 0; i < 250 && !ready[0]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, section.getView().getVisibility());
        // The first page holds six users, with id 1001 at index 0.
        assertEquals(6, section.getAdapter().getItemCount());
        assertEquals(0, section.getAdapter().indexOf(1001L));

        ViewGroup list = section.getView().findViewById(R.id.hl4);
        // Width EXACTLY 1080 and height UNSPECIFIED let the list size its rows to their content,
        // so after layout getChildAt returns real cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        ViewGroup firstCard = (ViewGroup) list.getChildAt(0);
        // The test treats the last child of the first card as its follow button.
        firstCard.getChildAt(firstCard.getChildCount() - 1).performClick();
        // Waits up to about five seconds while the count is still six.
        for (int i = 0; i < 250 && section.getAdapter().getItemCount() == 6; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // After the follow, 6 − 1 = 5 cards remain and indexOf(1001L) gives -1.
        assertEquals(5, section.getAdapter().getItemCount());
        assertEquals(-1, section.getAdapter().indexOf(1001L));
    }
}
