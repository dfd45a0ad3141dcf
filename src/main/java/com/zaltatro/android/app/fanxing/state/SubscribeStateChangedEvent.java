package com.zaltatro.android.app.fanxing.state;

/** Posted when the user's gray state for the live notices is known again. */
public class SubscribeStateChangedEvent {
}
