/*
 * Lays out the stacked card view in an activity, using an adapter of three fixed-size 300 by 400
 * cards whose holders always allow swiping. It then checks the stacking: the top child holds
 * adapter position 0 at full scale, and the back card is scaled to 0.8 and shifted 200 px down.
 * Finally it drags the top card with synthetic touch events and reads the result from the
 * adapter's move notification, expecting position 0 to go to 2, the back of the stack.
 */
package com.zaltatro.android.app.video.photoLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class PhotoLooperViewTest {

    /**
     * A minimal holder: canSwipeAway returns true, so any drag past the threshold may remove the
     * card, and onBecomeTop does nothing.
     */
    static class Card extends RecyclerView.ViewHolder implements PhotoLooperHolder {
        Card(View view) {
            super(view);
        }

        @Override
        public boolean canSwipeAway() {
            return true;
        }

        @Override
        public void onBecomeTop() {
        }
    }

    @Test
    public void cardsStackAndTheTopOneDraggedAwayGoesToTheBack() {
        PhotoLooperView looper = new PhotoLooperView(RuntimeEnvironment.getApplication());
        // With the show count equal to the item count of 3, every card is laid out, so three
        // children are expected.
        looper.setShowCount(3);
        // Holds the from and to positions of the last move notification; -1 means none has
        // arrived.
        final int[] moved = {-1, -1};
        RecyclerView.Adapter<Card> adapter = new RecyclerView.Adapter<Card>() {
            @Override
            public Card onCreateViewHolder(ViewGroup parent, int viewType) {
                View card = new View(parent.getContext());
                card.setLayoutParams(new RecyclerView.LayoutParams(300, 400));
                return new Card(card);
            }

            @Override
            public void onBindViewHolder(Card holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        // The observer sees the view's reorder as an onItemRangeMoved call, which is the only
        // thing the drag assertions look at.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                moved[0] = fromPosition;
                moved[1] = toPosition;
            }
        });
        looper.setAdapter(adapter);
        // The view only lays out its children once it is attached to an activity's window and the
        // main looper has run.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.addView(looper, new FrameLayout.LayoutParams(600, 800));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();

        assertEquals(3, looper.getChildCount());
        // The last child is drawn on top, so child index 2 is the top card and must be adapter
        // position 0.
        View top = looper.getChildAt(2);
        assertEquals(0, looper.getChildAdapterPosition(top));
        assertEquals(1f, top.getScaleX(), 0.001f);
        assertEquals(0.8f, looper.getChildAt(0).getScaleX(), 0.001f);
        assertEquals(200f, looper.getChildAt(0).getTranslationY(), 0.001f);

        // The top card is dragged well past the threshold and let go.
        long now = SystemClock.uptimeMillis();
        // The drag starts at (300, 400) and moves 40 px on both axes per step for ten steps,
        // reaching (700, 800): 400 px each way, well past the threshold, released there at 120 ms.
        looper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 400, 0));
        for (int step = 1; step <= 10; step++) {
            looper.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE,
                    300 + step * 40, 400 + step * 40, 0));
        }
        looper.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 700, 800, 0));
        // Idling lets any posted release work finish before the move notification is read.
        ShadowLooper.idleMainLooper();
        // moved[0] still -1 means no move was reported.
        assertTrue("the top card was never swiped away", moved[0] == 0);
        assertEquals(2, moved[1]);
    }
}
