package com.zaltatro.android.app;

/**
 * Extra state that MediaActivity keeps beside its own fields.
 */
public class MediaActivityExtras {
}
