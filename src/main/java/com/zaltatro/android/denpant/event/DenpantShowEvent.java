package com.zaltatro.android.denpant.event;

/** Asks the main screen to show the pendant dialog. */
public class DenpantShowEvent {
}
