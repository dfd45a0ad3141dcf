package com.zaltatro.android.app.tabting.x.event.entity;

import com.zaltatro.android.netmusic.discovery.entity.DiscoveryEntry;

/** Posted when a playlist card's playlist was played or its comments opened. */
public class SpecialClickEvent {
    public final DiscoveryEntry entry;

    public SpecialClickEvent(DiscoveryEntry entry) {
        this.entry = entry;
    }
}
