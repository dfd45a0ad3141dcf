package com.zaltatro.android.app;

/**
 * A host activity answers whether it changes the status bar itself.
 */
public interface ActivityDelegate {

    boolean changeStatusBar();
}
