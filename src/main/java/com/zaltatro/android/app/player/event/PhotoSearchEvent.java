package com.zaltatro.android.app.player.event;

/** The player's menu asks for the singer photo search to open. */
public class PhotoSearchEvent {
}
