/*
 * Lets option items in a DragRecyclerView be dragged onto a target view and then snapped back.
 * attach builds an ItemDragHelper whose callback captures only draggable holders and records where
 * the drag began. On release it calls onDropped when the item's centre lies inside the target,
 * then settles the item at its start. The listener intercepts every gesture and feeds its events
 * to the helper, and it tells the parent ViewGroup to stop intercepting during a draggable touch.
 * attach must run before touches arrive, and every child holder must be a DraggableOptionHolder.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class DragTouchListener implements RecyclerView.OnItemTouchListener {
    private final ViewGroup parent;
    private final Rect parentRect = new Rect();
    private final Rect childRect = new Rect();
    private View targetView;
    private ItemDragHelper dragHelper;
    private DragRecyclerView recyclerView;

    public DragTouchListener(ViewGroup parent) {
        this.parent = parent;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void attach(DragRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        dragHelper = ItemDragHelper.create(recyclerView, 10.0f, new ItemDragHelper.DragCallback() {
            private int dragState;
            private int originX;
            private int originY;

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                final int position = DragTouchListener.this
                        .recyclerView.getChildAdapterPosition(child);
                DraggableOptionHolder holder = ((DraggableOptionHolder) DragTouchListener.this
                        .recyclerView.getChildViewHolder(
                                child));
                // Capture needs a real adapter position (-1 means none), a draggable holder, and a
                // drag state of 0 as last reported through onViewDragStateChanged.
                return position != -1 && holder.isDraggable() && dragState == 0;
            }

            @Override
            public void onViewDragStateChanged(int newState) {
                dragState = newState;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                originX = ((int) capturedChild.getX());
                originY = ((int) capturedChild.getY());
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Drops are measured in screen coordinates: the released item counts when its
                // centre falls in the target's visible rect, e.g. centre (150, 400) inside (0,
                // 300)-(300, 500). Without a target nothing is dropped, and either way the item
                // settles back to its captured origin.
                parent.requestDisallowInterceptTouchEvent(false);
                if (targetView != null) {
                    targetView.getGlobalVisibleRect(parentRect);
                    releasedChild.getGlobalVisibleRect(childRect);
                    if (parentRect.contains(childRect.centerX(), childRect.centerY())) {
                        ((DraggableOptionHolder) DragTouchListener.this
                                .recyclerView.getChildViewHolder(releasedChild)).onDropped();
                    }
                }
                dragHelper.settleCapturedViewAt(releasedChild, originX, originY);
                ViewCompat.postInvalidateOnAnimation(DragTouchListener.this.recyclerView);
            }

            @Override
            public int getViewDragRange(View child) {
                return 256;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Both clamps return the proposed position unchanged, so the item moves freely on
                // both axes.
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }

        });
        // Handing the helper to the RecyclerView lets its computeScroll keep the settle animation
        // running.
        recyclerView.addOnItemTouchListener(this);
        recyclerView.setDragHelper(dragHelper);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Draggability is read from the first visible child only and applies to the whole gesture.
        boolean isDragEnable = ((DraggableOptionHolder) rv.getChildViewHolder(
                rv.getChildAt( 0))).isDraggable();
        switch (e.getAction()) {
            case  MotionEvent.ACTION_DOWN:
                // On down, the parent is kept from taking the gesture only when dragging is
                // enabled. Returning true below sends the rest of the gesture to onTouchEvent.
                parent.requestDisallowInterceptTouchEvent(isDragEnable);
                dragHelper.processTouchEvent(e);
                break;
            case  MotionEvent.ACTION_UP:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        dragHelper.processTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
