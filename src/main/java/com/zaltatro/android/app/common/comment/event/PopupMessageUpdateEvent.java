package com.zaltatro.android.app.common.comment.event;

/** The comment pages' menu messages changed: the pages update the menu's unread badge. */
public class PopupMessageUpdateEvent {
}
