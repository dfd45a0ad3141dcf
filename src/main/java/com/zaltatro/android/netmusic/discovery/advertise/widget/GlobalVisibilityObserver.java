package com.zaltatro.android.netmusic.discovery.advertise.widget;

/** Told which share (0..1) of a view is on screen whenever that changes. */
public interface GlobalVisibilityObserver {
    void onVisibilityChanged(float percentage);
}
