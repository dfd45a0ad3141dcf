package com.zaltatro.android.mymusic.helper;

/** A music task that a page holds while it lives and releases when it closes. */
public interface MusicLogic {

    void release();
}
