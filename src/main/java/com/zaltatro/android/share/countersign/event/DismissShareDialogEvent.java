package com.zaltatro.android.share.countersign.event;

/** Asks the share panel on screen to close. */
public class DismissShareDialogEvent {
}
