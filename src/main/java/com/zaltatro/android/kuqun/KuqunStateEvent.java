package com.zaltatro.android.kuqun;

/** Posted when the group-chat state changes, so that pages showing its banner check it again. */
public class KuqunStateEvent {
}
