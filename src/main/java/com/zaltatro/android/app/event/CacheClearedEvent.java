package com.zaltatro.android.app.event;

/**
 * The user cleared the app's cache.
 */
public class CacheClearedEvent {
}
