package com.zaltatro.ktv.android.playopus.event;

/** Posted on the event bus when a karaoke work's data was reloaded; pages showing works redraw on it. */
public class OpusRefreshEvent {
}
