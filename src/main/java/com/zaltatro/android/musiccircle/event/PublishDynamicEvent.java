package com.zaltatro.android.musiccircle.event;

/** The user asked to publish a dynamic: the follow page opens the publish page. */
public class PublishDynamicEvent {
}
