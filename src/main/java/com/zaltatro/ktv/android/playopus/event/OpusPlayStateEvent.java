package com.zaltatro.ktv.android.playopus.event;

/** Posted on the event bus when a played karaoke work changes (OpusPlayStateEvent); lists showing works redraw on it. */
public class OpusPlayStateEvent {
}
