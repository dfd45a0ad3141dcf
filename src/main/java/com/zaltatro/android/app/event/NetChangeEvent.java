package com.zaltatro.android.app.event;

/**
 * The network connection changed.
 */
public class NetChangeEvent {
}
