package com.zaltatro.android.denpant.event;

/** Asks the main screen to close the pendant dialog. */
public class DenpantDismissEvent {
}
