package com.zaltatro.android.common.delegate.editmode;

/** Told when the edit bar plays the chosen songs (its play later). */
public interface EditModePlayListener {
    void onPlay();
}
