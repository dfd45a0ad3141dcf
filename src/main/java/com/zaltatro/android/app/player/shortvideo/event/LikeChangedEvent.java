package com.zaltatro.android.app.player.shortvideo.event;

/** The user touched the page's like or function buttons while a short video shows. */
public class LikeChangedEvent {
}
