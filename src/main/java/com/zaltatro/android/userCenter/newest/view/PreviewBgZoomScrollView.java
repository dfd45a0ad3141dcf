/*
 * Turns a downward pull at the very top of the scroll view into an enlargement of the zoom view
 * and fades the title bar in as the page scrolls. Nothing is zoomed until setZoomView is called.
 * The title bar fades only after setHeadAndTitleBar is called.
 */
package com.zaltatro.android.userCenter.newest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The background preview's scroll view: pulled down at its top it enlarges the zoom view (the
 * background) and springs back when let go; setHeadAndTitleBar(head, titleBar) names the head and the title bar,
 * which fade in as the page scrolls up past the head.
 */
public class PreviewBgZoomScrollView extends ScrollView {

    private static final float MAX_SCALE = 1.5f;

    private View zoomView;
    private View headView;
    private View titleBar;
    /**
     * -1 means no pull start has been recorded yet.
     */
    private float downY = -1;

    public PreviewBgZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setHeadAndTitleBar(View headView, View titleBar) {
        this.headView = headView;
        this.titleBar = titleBar;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        // The start point is taken at the first move seen while the view sits at
                        // its top, not at the finger's first touch.
                        if (downY < 0) {
                            downY = ev.getY();
                        }
                        float pulled = ev.getY() - downY;
                        if (pulled > 0 && zoomView.getHeight() > 0) {
                            // The scale grows by the pulled distance relative to the view's
                            // height. With a height of 400, a pull of 100 gives 1.25, and a pull
                            // of 200 or more is capped at 1.5.
                            float scale = Math.min(MAX_SCALE, 1 + pulled / zoomView.getHeight());
                            // A pivot at the top edge keeps that edge fixed, so the view grows
                            // downward.
                            zoomView.setPivotY(0);
                            zoomView.setScaleX(scale);
                            zoomView.setScaleY(scale);
                            // Returning true consumes the move, so the scroll view does not scroll
                            // while zooming.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On release, the start point is cleared and the scale snaps back to 1.
                    downY = -1;
                    zoomView.setScaleX(1);
                    zoomView.setScaleY(1);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (headView != null && titleBar != null && headView.getHeight() > 0) {
            // The alpha is the scroll offset over the head height, capped at 1. With a 300-pixel
            // head and t = 150, the alpha is 0.5.
            titleBar.setAlpha(Math.min(1f, (float) t / headView.getHeight()));
        }
    }
}
