package com.zaltatro.android.useraccount.event;

/** Posted when an account web page has been closed. */
public class WebPageClosedEvent {
}
