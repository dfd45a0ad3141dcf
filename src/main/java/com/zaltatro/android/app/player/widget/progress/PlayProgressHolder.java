package com.zaltatro.android.app.player.widget.progress;

/** The play progress (0..1) that the player page's seek bar last showed, shared with the playing bar. */
public class PlayProgressHolder {

    public static float progress;
}
