package com.zaltatro.android.app.lockscreen;

/** A lock screen page: which page it is (for the traces). */
public interface LockScreenPage {
    int getThisPage();
}
