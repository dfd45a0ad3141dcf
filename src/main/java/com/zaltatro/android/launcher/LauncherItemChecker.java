package com.zaltatro.android.launcher;

/** Tells whether the launcher (home screen) already holds an item. */
public interface LauncherItemChecker {

    boolean hasItem(String itemId);
}
