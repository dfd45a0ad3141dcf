package com.zaltatro.android.kuqun.kuqunchat.event;

/** Asks the group-chat page to switch its tab and refresh. */
public class TabSwitchEvent {
}
