package com.zaltatro.android.audioidentify.event;

/** Posted when the identify result page closes: the identify pages below it finish too. */
public class IdentifyFinishEvent {
}
