package com.zaltatro.android.app.flexowebview;

/**
 * Posted (sticky) when a web page sets where a swipe back may start: {@code barHeight} 0 when it
 * may not, 1 with a banner, 2 without one; {@code height} the page's given height.
 */
public class SwipeBackEvent {

    public final int barHeight;
    public final double height;

    public SwipeBackEvent(int barHeight, double height) {
        this.barHeight = barHeight;
        this.height = height;
    }
}
