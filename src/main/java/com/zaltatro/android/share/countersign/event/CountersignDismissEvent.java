package com.zaltatro.android.share.countersign.event;

/** The countersign tip is to close. */
public class CountersignDismissEvent {
}
