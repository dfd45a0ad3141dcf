package com.zaltatro.android.mymusic;

/**
 * The state of the local music list that the main screen creates when it starts.
 */
public class LocalMusicState {
}
