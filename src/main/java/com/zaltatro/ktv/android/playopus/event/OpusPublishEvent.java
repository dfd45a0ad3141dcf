package com.zaltatro.ktv.android.playopus.event;

/** Posted on the event bus when a karaoke work was published; pages showing works redraw on it. */
public class OpusPublishEvent {
}
