package com.zaltatro.android.mymusic.callback;

/** What the web logic keeps for the "my music" web pages (a field it holds). */
public class MyMusicWebCallback {
}
