/*
 * Lays items out in a horizontal row and snaps the one nearest its middle to the centre with a
 * LinearSnapHelper. Each scroll step reshapes every attached child through the transformer, and
 * each drag start reports the last settled item to the scroll listeners. Each return to idle runs
 * settle, which finds the child nearest the middle, reports the scroll end and, when the position
 * differs from the last one, records it and tells the item listeners. currentPosition is the state
 * these paths share.
 */
package com.zaltatro.android.app.miniapp.widget.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.android.app.miniapp.widget.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A sideways carousel: its items snap to its centre; listeners hear the centre item change (OnItemChangedListener)
 * and each scroll start and end with the centre's holder (ScrollStateChangeListener); a transformer shapes each item by
 * its distance from the centre, in items.
 */
public class DiscreteScrollView extends RecyclerView {

    /** Hears the item that settles in the centre. */
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T currentItemHolder, int adapterPosition);
    }

    /** Hears scrolls: start and end with the centre's holder, and each step between two items. */
    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float position, int currentIndex, int newIndex, T currentHolder, T newHolder);
    }

    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private boolean slideOnFling;
    /**
     * Stays NO_POSITION until a settle finds a child, so a drag before that reports no scroll
     * start.
     */
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a drag reports a start; a scroll moved by a fling or in code passes through
                // SCROLL_STATE_SETTLING and gets no start call, though its idle still reaches
                // settle. The holder is null when the current item is off screen, and then no
                // listener hears it.
                if (newState == SCROLL_STATE_DRAGGING && currentPosition != NO_POSITION) {
                    ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
                    for (ScrollStateChangeListener listener : scrollStateListeners) {
                        if (holder != null) {
                            listener.onScrollStart(holder, currentPosition);
                        }
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }
        });
    }

    /** The centre item: its position becomes the current one and the listeners hear it. */
    void settle() {
        View centre = findCentreChild();
        if (centre == null) {
            return;
        }
        int position = getChildAdapterPosition(centre);
        ViewHolder holder = getChildViewHolder(centre);
        for (ScrollStateChangeListener listener : scrollStateListeners) {
            listener.onScrollEnd(holder, position);
        }
        // onScrollEnd fires on every idle, but item listeners hear only a real change, so snapping
        // back to the same item is silent to them.
        if (position != currentPosition) {
            currentPosition = position;
            for (OnItemChangedListener listener : itemChangedListeners) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
        // Also reached from scrollToPosition, where no drag happened, so the children are shaped
        // here as well.
        applyItemTransformation();
    }

    private View findCentreChild() {
        int centre = getWidth() / 2;
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compares child midpoints with the view's midpoint in whole pixels; with a strict < a
            // tie keeps the earlier child, and with no children null is returned.
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - centre);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        int centre = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // At least 1 so a child not yet measured does not divide by zero. Example: view width
            // 1080 gives centre 540; a child spanning 660 to 1020 has midpoint 840 and width 360,
            // so it gets (840 - 540) / 360 ≈ 0.83, almost one item to the right.
            int width = Math.max(1, child.getWidth());
            itemTransformer.transformItem(child, ((child.getLeft() + child.getRight()) / 2f - centre) / width);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Posted to the view's message queue instead of run at once, because
        // super.scrollToPosition only requests a layout and has not moved the children yet.
        post(new Runnable() {
            @Override
            public void run() {
                settle();
            }
        });
    }

    /** The adapter position of the centre item. */
    public int getCurrentItem() {
        return currentPosition;
    }

    /** Whether a fling slides on past the next item (a plain snap otherwise slides one). */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Without slideOnFling the speed is cut to a quarter, e.g. 8000 px/s becomes 2000, so a
        // fling carries the snap less far.
        return super.fling(slideOnFling ? velocityX : velocityX / 4, velocityY);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateListeners.add(listener);
    }
}
