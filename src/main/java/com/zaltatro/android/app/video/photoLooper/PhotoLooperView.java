package com.zaltatro.android.app.video.photoLooper;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 卡片相册: a RecyclerView that stacks its cards with PhotoLayoutManager; the top card is dragged
 * or flung away past the threshold and goes to the back of the stack (PhotoLooperTouchHelper).
 */
public class PhotoLooperView extends RecyclerView {

    private final PhotoLayoutManager layoutManager = new PhotoLayoutManager();
    private final PhotoLooperTouchHelper touchHelper = new PhotoLooperTouchHelper();
    private ViewDragHelper dragHelper;

    public PhotoLooperView(Context context) {
        this(context, null);
    }

    public PhotoLooperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(layoutManager);
        touchHelper.attachTo(this);
    }

    public void setDragHelper(ViewDragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Flings the top card away after the delay, bringing the next one up. */
    public void slideToNext(long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int count = getChildCount();
                if (count > 1) {
                    touchHelper.flingToRandomEdge(getChildAt(count - 1));
                }
            }
        }, delayMillis);
    }

    /** The top card went past the threshold: its drag is over and the stack is laid out again. */
    public void onCardSwiped() {
        if (dragHelper != null) {
            dragHelper.abort();
        }
    }

    /** How far a card travels from its place before it is swiped away: half the view's width. */
    public float getThreshold() {
        return getWidth() / 2f;
    }

    public void setShowCount(int showCount) {
        layoutManager.showCount = showCount;
    }

    public int getShowCount() {
        return layoutManager.showCount;
    }

    public int getMaxLevel() {
        return layoutManager.maxLevel;
    }

    public float getScaleGap() {
        return layoutManager.scaleGap;
    }

    public int getTransYGAP() {
        return layoutManager.transYGap;
    }
}
