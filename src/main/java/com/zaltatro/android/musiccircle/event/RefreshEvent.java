package com.zaltatro.android.musiccircle.event;

/** The music circle's pages reload (updaters, dynamics state). */
public class RefreshEvent {
}
