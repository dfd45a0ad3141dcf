package com.zaltatro.android.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltatro.common.widget.KGSlideHeaderView;

/**
 * A list with a slide header as its first row: while the list is at its top, pulling down
 * stretches the header (up to the drag top, when one is set); letting go rolls it back to its
 * default height and tells the page (which reloads, as pull to refresh).
 */
public class KGPullListView extends ListView {

    public interface OnRollBackListener {
        void onRollBack(KGPullListView listView);

        /** The header is being pulled: rollPercent, how far beyond its default height (1: by that height again). */
        default void onRolling(KGPullListView listView, float rollPercent, float freePercent, boolean pullDown) {
        }
    }

    private KGSlideHeaderView slideHeaderView;
    private OnRollBackListener onRollBackListener;
    private boolean slideEnable = true;
    private int dragTop;
    /** How the page's header moves as it is pulled; this list stretches it the same for each. */
    private int moveDownType;
    private float downY = -1;

    public KGPullListView(Context context) {
        super(context);
    }

    public KGPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGPullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KGSlideHeaderView getSlideHeaderView() {
        if (slideHeaderView == null) {
            slideHeaderView = new KGSlideHeaderView(getContext());
            slideHeaderView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            addHeaderView(slideHeaderView, null, false);
        }
        return slideHeaderView;
    }

    /** The page's header, shown in the slide header. */
    public void setSlideHeaderView(View headerView) {
        KGSlideHeaderView header = getSlideHeaderView();
        header.removeAllViews();
        if (headerView != null) {
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            header.addView(headerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** {@link #setSlideHeaderView(View)} in the form of a list header's call; the header takes no taps. */
    public void addSlideHeaderView(View headerView, Object data, boolean isSelectable) {
        setSlideHeaderView(headerView);
    }

    /** Redraws the rows, as when the list leaves edit mode. */
    public void resetItems() {
        invalidateViews();
    }

    public void setSlideHeaderBackground(int resId) {
        getSlideHeaderView().setBackgroundResource(resId);
    }

    public void setSlideHeaderBackground(Bitmap bitmap) {
        getSlideHeaderView().setBackground(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    public void setDefaultSlideHeaderViewHeight(int height) {
        getSlideHeaderView().setDefaultSlideHeaderViewHeight(height);
    }

    public void setSlideHeaderViewMoveDownType(int type) {
        moveDownType = type;
    }

    public void setSlideEnable(boolean enable) {
        slideEnable = enable;
    }

    public void setDragEnabled(boolean enable) {
        setSlideEnable(enable);
    }

    /** The page ends its reload: the slide header is back at its default height. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing && slideHeaderView != null
                && slideHeaderView.getSlideHeaderViewHeight() > slideHeaderView.getDefaultSlideHeaderViewHeight()) {
            slideHeaderView.setSlideHeaderViewHeight(slideHeaderView.getDefaultSlideHeaderViewHeight());
        }
    }

    /** The tallest the slide header may be pulled to (0: no limit). */
    public void setDragTop(int dragTop) {
        this.dragTop = dragTop;
    }

    public void setOnRollBackListener(OnRollBackListener listener) {
        onRollBackListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideEnable || slideHeaderView == null) {
            return super.onTouchEvent(ev);
        }
        int defaultHeight = slideHeaderView.getDefaultSlideHeaderViewHeight();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                boolean atTop = getFirstVisiblePosition() == 0 && slideHeaderView.getTop() >= 0;
                if (downY < 0 || !atTop) {
                    downY = ev.getY();
                    break;
                }
                float pulled = ev.getY() - downY;
                if (pulled > 0) {
                    int height = defaultHeight + (int) (pulled / 2);
                    if (dragTop > 0) {
                        height = Math.min(height, dragTop);
                    }
                    slideHeaderView.setSlideHeaderViewHeight(height);
                    if (onRollBackListener != null) {
                        onRollBackListener.onRolling(this, (height - defaultHeight) / (float) defaultHeight, 0f, true);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (slideHeaderView.getSlideHeaderViewHeight() > defaultHeight) {
                    slideHeaderView.setSlideHeaderViewHeight(defaultHeight);
                    if (onRollBackListener != null) {
                        onRollBackListener.onRollBack(this);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
