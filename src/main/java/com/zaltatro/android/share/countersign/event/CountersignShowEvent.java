package com.zaltatro.android.share.countersign.event;

/** A countersign (share code) was found: the main screen shows its tip. */
public class CountersignShowEvent {
}
