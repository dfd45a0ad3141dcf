/*
 * Drives a PullToRefreshRecyclerView under Robolectric with made-up touch events and checks the
 * order of its pull callbacks. The pull-event listener and the refresh listener both append to the
 * shared heard buffer, so the finished string records which callbacks fired and in what order. The
 * view is measured and laid out before any touch so that it has a size to be pulled within. The
 * main looper is idled after the release and again after completion so that posted scrolls and
 * callbacks run before each assertion.
 */
package com.zaltatro.fanxing.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.zaltatro.common.datacollect.view.KgDataRecylerView;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshRecyclerViewTest {

    /**
     * JUnit makes a new test instance for each test, so this buffer starts empty every time.
     */
    private final StringBuilder heard = new StringBuilder();

    /** A pull down tells the pull's stages and refreshes, and the refresh lasts until completed. */
    @Test
    public void pullDownRefreshesUntilCompleted() {
        PullToRefreshRecyclerView view = new PullToRefreshRecyclerView(RuntimeEnvironment.getApplication());
        // A RecyclerView lays out nothing without a layout manager, so one is set before the view
        // is measured.
        view.getRefreshableView().setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Only pulls from the start are enabled, so the downward drag below is the one gesture
        // that can trigger a refresh, and the 'U' callback should not fire.
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<KgDataRecylerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<KgDataRecylerView> refreshView) {
                heard.append('D');
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<KgDataRecylerView> refreshView) {
                heard.append('U');
            }
        });
        view.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<KgDataRecylerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<KgDataRecylerView> refreshView, PullToRefreshBase.State state,
                    PullToRefreshBase.Mode mode) {
                // Only the state name's first letter is kept, so two states that share a letter
                // can be told apart only by where they fall in the string.
                heard.append(state.name().charAt(0));
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);

        // Every event shares t as its down time, while the event times move forward 10 ms per
        // step, so the sequence reads as one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        for (int i = 1; i <= 4; i++) {
            // Traced: y goes from 100 to 225, 350, 475 and 600, a 500-pixel drag down in four
            // moves.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 200, 100 + 125 * i, 0));
        }
        // The release happens at y 600, the same point as the last move, so the release adds no
        // distance of its own.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 600, 0));
        // Runs one second of main-looper time so that the scroll to the refreshing position and
        // the posted refresh callback finish before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("RRD", heard.toString()); // release to refresh, refreshing, then the callback
        assertTrue(view.isRefreshing());
        view.onRefreshComplete();
        // Idling again lets the header scroll back after completion, which the zero scroll
        // position below depends on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, view.getScrollY());
    }
}
