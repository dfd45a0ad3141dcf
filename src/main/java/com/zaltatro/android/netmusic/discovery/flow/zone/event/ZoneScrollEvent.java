package com.zaltatro.android.netmusic.discovery.flow.zone.event;

/** Posted on the event bus when a zone page scrolls; the H5 main page records its position then. */
public class ZoneScrollEvent {
}
