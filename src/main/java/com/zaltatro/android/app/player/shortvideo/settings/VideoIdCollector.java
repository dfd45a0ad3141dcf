package com.zaltatro.android.app.player.shortvideo.settings;

/** The short videos played lately ({@link SvRecentPlayManager}) under the name the player's short-video mode imports. */
public class VideoIdCollector extends SvRecentPlayManager {
}
