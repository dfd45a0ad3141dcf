package com.zaltatro.android.audioidentify.event;

/** Posted when an identify result page opens, so that an older result page closes. */
public class ResultPageEvent {
}
