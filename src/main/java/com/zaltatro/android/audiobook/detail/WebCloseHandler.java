package com.zaltatro.android.audiobook.detail;

/** A page that wants to know when its web content asks to close: {@code type} how, {@code isError} 1 after an error. */
public interface WebCloseHandler {

    void onWebClose(int type, int isError);
}
