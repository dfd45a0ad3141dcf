package com.zaltatro.android.musiccircle.event;

/** New dynamics were flagged while the first tab showed: the flag is cleared and the tab's list may load them. */
public class NewDynamicArrivedEvent {
}
