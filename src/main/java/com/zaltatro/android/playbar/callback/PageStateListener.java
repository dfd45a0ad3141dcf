package com.zaltatro.android.playbar.callback;

/** Told when the page under the playing bar resumes or pauses. */
public interface PageStateListener {

    void onPageStateChanged(boolean resumed);
}
