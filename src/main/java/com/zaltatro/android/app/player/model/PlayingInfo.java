package com.zaltatro.android.app.player.model;

/** What the player is playing now, as the right page's song info card shows it. */
public class PlayingInfo {
    public String songName;
    public String singerName;
}
