package com.zaltatro.android.musiccircle.event;

/** A new follow-flow notice arrived. */
public class FlowNoticeEvent {
}
