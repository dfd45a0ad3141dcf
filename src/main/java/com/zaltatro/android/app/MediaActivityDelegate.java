package com.zaltatro.android.app;

/**
 * The main screen's delegate that MediaActivity keeps a field for; the screen calls none of its
 * members (its pages go through ViewPagerFrameworkDelegate).
 */
public class MediaActivityDelegate {
}
