package com.zaltatro.android.audiobook.detail;

import android.graphics.Rect;

/** A page whose parts scroll sideways: it marks those areas so that a swipe there doesn't close the page. */
public interface SwipeAreaCallback {

    void addSwipeIgnoreArea(Rect rect);

    void removeSwipeIgnoreArea(Rect rect);
}
