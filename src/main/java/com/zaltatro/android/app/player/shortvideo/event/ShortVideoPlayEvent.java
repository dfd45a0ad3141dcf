package com.zaltatro.android.app.player.shortvideo.event;

/** Posted on the event bus when a short video starts to play in the player page's short-video mode. */
public class ShortVideoPlayEvent {
}
