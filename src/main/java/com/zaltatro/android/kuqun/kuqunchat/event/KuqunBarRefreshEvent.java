package com.zaltatro.android.kuqun.kuqunchat.event;

/**
 * Posted when the group-chat playing bar must refresh its player.
 */
public class KuqunBarRefreshEvent {
}
