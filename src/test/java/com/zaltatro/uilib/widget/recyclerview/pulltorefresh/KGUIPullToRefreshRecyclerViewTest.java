/*
 * Checks KGUIPullToRefreshRecyclerView's pull gestures with synthetic touch drags on a view laid
 * out at 400 × 800. A long drag down from the top calls the pull-down listener and enters
 * REFRESHING. onRefreshComplete plus a second of idle time returns the view to RESET with no
 * scroll offset. A short drag calls nothing, a pull up calls the other listener, and in DISABLED
 * mode no drag calls either.
 */
package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KGUIPullToRefreshRecyclerViewTest {

    /**
     * Records the listener calls in order: D for pull down, U for pull up.
     */
    private final StringBuilder heard = new StringBuilder();
    /**
     * Returned by both listener methods; false ends the refresh.
     */
    private boolean keepRefreshing = true;

    /** A pull down from the first row refreshes, a pull up from the last row loads more. */
    @Test
    public void pullsFromEitherEndRefreshUntilCompleted() {
        KGUIPullToRefreshRecyclerView view = new KGUIPullToRefreshRecyclerView(RuntimeEnvironment.getApplication());
        // A RecyclerView without a layout manager does not lay out or scroll, so one is set before
        // measuring.
        view.getRefreshableView().setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setMode(Mode.BOTH);
        view.setOnRefreshListener(new KGUIPullToRefreshBase.OnRefreshListener2<KGUIRecyclerBaseView>() {
            @Override
            public boolean onPullDownToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                heard.append('D');
                return keepRefreshing;
            }

            @Override
            public boolean onPullUpToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                heard.append('U');
                return keepRefreshing;
            }
        });
        // The exact 400 × 800 size keeps every drag coordinate inside the view.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);

        // A 500 px drag down from y 100 to 600, on a list that is still at its first row.
        drag(view, 100, 600);
        assertEquals("D", heard.toString());
        assertEquals(State.REFRESHING, view.getState());
        view.onRefreshComplete();
        // One second of idle time lets the view settle after onRefreshComplete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(State.RESET, view.getState());
        assertEquals(0, view.getScrollY());

        // A short pull springs back without refreshing; a listener answering false ends the refresh.
        drag(view, 600, 580);
        assertEquals("D", heard.toString());
        keepRefreshing = false;
        // A 500 px drag up reaches the pull-up listener, which answers false, so the view is not
        // left refreshing.
        drag(view, 600, 100);
        assertEquals("DU", heard.toString());
        assertFalse(view.isRefreshing());

        view.setMode(Mode.DISABLED);
        drag(view, 100, 600);
        assertEquals("DU", heard.toString());
        assertTrue(view.getState() == State.RESET);
    }

    /**
     * Sends DOWN, four MOVEs in equal steps 10 ms apart, then UP at 50 ms; from 100 to 600 the
     * steps are 125, giving moves at 225, 350, 475 and 600. One second of idle time then lets
     * animations finish.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        float step = (toY - fromY) / 4;
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 200, fromY + step * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
