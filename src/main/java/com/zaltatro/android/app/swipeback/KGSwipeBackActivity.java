package com.zaltatro.android.app.swipeback;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.swipeback.SwipeBackLayout;

/**
 * An activity that the user closes by swiping it away from the left edge: its content sits in a
 * {@link SwipeBackLayout}.
 */
public class KGSwipeBackActivity extends DelegateActivity {

    private SwipeBackLayout swipeBackLayout;

    /** Whether a swipe from the edge closes the activity; a subclass sets it in onCreate. */
    protected boolean mCanSwipe = true;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setSwipeBackEnabled(mCanSwipe);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrap(view));
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    private View wrap(View content) {
        if (swipeBackLayout == null) {
            return content;
        }
        if (content.getParent() == null) {
            swipeBackLayout.removeAllViews();
            swipeBackLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return swipeBackLayout;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnabled(enabled);
        }
    }

    /** Areas (in window coordinates) where a swipe is the content's own and doesn't close the activity. */
    private final java.util.List<android.graphics.Rect> swipeIgnoreAreas = new java.util.ArrayList<>();

    public void addSwipeIgnoreArea(android.graphics.Rect rect) {
        if (rect != null && !swipeIgnoreAreas.contains(rect)) {
            swipeIgnoreAreas.add(rect);
        }
    }

    public void removeSwipeIgnoreArea(android.graphics.Rect rect) {
        swipeIgnoreAreas.remove(rect);
    }

    /** Whether the current gesture began in an ignore area and swiping is held off until it ends. */
    private boolean swipeSuppressed;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && swipeBackLayout != null && swipeBackLayout.isEnabled()) {
            for (android.graphics.Rect area : swipeIgnoreAreas) {
                if (area.contains((int) ev.getX(), (int) ev.getY())) {
                    swipeBackLayout.setEnabled(false);
                    swipeSuppressed = true;
                    break;
                }
            }
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (swipeSuppressed && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            swipeSuppressed = false;
            swipeBackLayout.setEnabled(true);
        }
        return handled;
    }

    /** Closes the activity as a finished swipe does. */
    public void scrollToFinishActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    /** A progress dialog that the user cannot cancel. */
    public void showCannotCacenlProgressDialog() {
        showProgressDialog(false);
    }
}
