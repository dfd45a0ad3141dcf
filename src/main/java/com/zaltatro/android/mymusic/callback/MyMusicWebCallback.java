package com.zaltatro.android.mymusic.callback;

/** The "my music" web pages' own commands, which the web logic hands to the page that set one. */
public interface MyMusicWebCallback {
    String handleWebCall(int type, String json);
}
