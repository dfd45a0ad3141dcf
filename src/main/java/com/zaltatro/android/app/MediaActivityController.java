package com.zaltatro.android.app;

/**
 * The main screen's controller that MediaActivity keeps a field for; the screen calls none of its
 * members.
 */
public class MediaActivityController {
}
