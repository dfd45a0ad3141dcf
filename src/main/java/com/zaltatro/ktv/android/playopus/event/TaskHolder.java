package com.zaltatro.ktv.android.playopus.event;

/** Posted on the event bus when a played karaoke work changes (TaskHolder); lists showing works redraw on it. */
public class TaskHolder {
}
