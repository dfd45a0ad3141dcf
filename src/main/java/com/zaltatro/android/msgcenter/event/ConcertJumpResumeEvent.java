package com.zaltatro.android.msgcenter.event;

/** Tells the main screen its main page shows again, so a concert page kept by ConcertJumpEvent opens now. */
public class ConcertJumpResumeEvent {
}
