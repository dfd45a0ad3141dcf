package com.zaltatro.android.share.countersign.event;

/** Asks the song share panel to show its WeChat channel's share type again (after the setting changed). */
public class RefreshShareTypeEvent {
}
