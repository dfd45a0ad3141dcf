/*
 * Lets a header scroll out of view above a sticky area by moving this layout's own scroll offset,
 * not its children. Measuring gives the last child the full height minus the middle children, so
 * with the header scrolled off, the rest fills the view exactly. Touch interception claims a
 * vertical drag only when the drag can move the header. onTouchEvent then turns finger motion into
 * scrollBy, which ends in the clamped scrollTo that also tells the OnScrollListener. The list test
 * asks the RecyclerViewProvider for the view of the page that currentPage finds.
 */
package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away, while the children below it (a tab row and
 * a pager) stay, the last one filling the height. Dragging up hides the header first; dragging down shows it again
 * once the current page's list (given by the RecyclerViewProvider) is at its top.
 */
public class StickyLayout extends LinearLayout {

    /**
     * Receives the new scroll offset, already clamped to 0 through the header height, and only
     * when it changes.
     */
    public interface OnScrollListener {
        void onScroll(int scrollHeight);
    }

    /**
     * Given the page index found by currentPage, returns the view whose upward scrolling decides
     * whether the header may come back; null counts as at top.
     */
    public interface RecyclerViewProvider {
        View getRecyclerView(int current);
    }

    private OnScrollListener onScrollListener;
    private RecyclerViewProvider recyclerViewProvider;
    /**
     * While true, onInterceptTouchEvent never claims a gesture, so children get every event.
     */
    private boolean banVerticalEvent;
    /**
     * Distance in pixels a finger must move vertically before a drag is claimed.
     */
    private final int touchSlop;
    /**
     * Y of the last handled event; moves are measured from it.
     */
    private float lastY;
    /**
     * Set once a drag is claimed; cleared on a new down and on up or cancel.
     */
    private boolean dragging;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setRecyclerViewObtainer(RecyclerViewProvider provider) {
        this.recyclerViewProvider = provider;
    }

    public void setBanVerticalEvent(boolean ban) {
        this.banVerticalEvent = ban;
    }

    /**
     * The header's height is the scroll range, and with fewer than two children the layout does
     * not scroll. Example: a 300 px header allows scroll offsets 0 to 300.
     */
    private int getMaxScroll() {
        return getChildCount() > 1 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        int fixed = 0;
        for (int i = 1; i < count - 1; i++) {
            fixed += getChildAt(i).getMeasuredHeight();
        }
        View last = getChildAt(count - 1);
        // Example: measured height 1000 with a 100 px tab row gives the last child 900. The header
        // is left out, so the content totals the header plus 1000. The clamp keeps the height from
        // going below zero.
        int height = Math.max(0, getMeasuredHeight() - fixed);
        last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are stacked top to bottom from the top padding, with no margins or gravity, so
        // anything below the bottom is reached only by scrolling.
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    /** Whether the current page's list is scrolled to its top (or there is none). */
    public boolean isListAtTop() {
        View list = recyclerViewProvider == null ? null : recyclerViewProvider.getRecyclerView(currentPage(this));
        // canScrollVertically(-1) is false when the view cannot scroll further up, meaning its
        // content is at the top.
        return list == null || !list.canScrollVertically(-1);
    }

    /** Whether the header is fully shown, so a pull-to-refresh round this layout may start. */
    public boolean isAtTop() {
        return getScrollY() <= 0 && isListAtTop();
    }

    /**
     * Depth-first search for the first ViewPager under the view, returning its current item. A
     * subtree without one returns -1 so the search goes on, while a call on a StickyLayout with no
     * pager falls back to page 0.
     */
    private static int currentPage(View view) {
        if (view instanceof ViewPager) {
            return ((ViewPager) view).getCurrentItem();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                int page = currentPage(group.getChildAt(i));
                if (page >= 0) {
                    return page;
                }
            }
        }
        return view instanceof StickyLayout ? 0 : -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (banVerticalEvent) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Before the slop is passed, lastY stays at the down point, so dy is the total
                // move since then. Moving up (dy below zero) claims the drag while the header is
                // not fully hidden. Moving down claims it only while part of the header is hidden
                // and the page's list is at its top, so the list scrolls first.
                if (Math.abs(dy) > touchSlop) {
                    boolean hideHeader = dy < 0 && getScrollY() < getMaxScroll();
                    boolean showHeader = dy > 0 && getScrollY() > 0 && isListAtTop();
                    if (hideHeader || showHeader) {
                        dragging = true;
                        // Restarting from the claim point stops the header from jumping by the
                        // slop distance.
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true keeps the gesture when no child took the down event.
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive scroll that hides more of the header; for
                // example, lastY 500 and y 480 scroll by 20. The cast drops fractions on each
                // move.
                int dy = (int) (lastY - ev.getY());
                lastY = ev.getY();
                scrollBy(0, dy);
                return true;
            default:
                // Up, cancel and other actions end the drag.
                dragging = false;
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy also ends here, so every scroll is clamped. Example: with max 300, at 290, a
        // request for 310 gives 300, and a further move changes nothing and calls no listener.
        int target = Math.max(0, Math.min(y, getMaxScroll()));
        if (target != getScrollY()) {
            super.scrollTo(x, target);
            if (onScrollListener != null) {
                onScrollListener.onScroll(target);
            }
        }
    }
}
