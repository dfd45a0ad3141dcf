package com.zaltatro.android.app.video.home;

import com.zaltatro.android.common.delegate.SwipeTabCallback;

/**
 * The swipe tabs of a home page that needs no listener of its own.
 */
public class SwipeHomeDelegate extends SwipeTabCallback {
}
