package com.zaltatro.android.useraccount.event;

/** Posted when the user set a new avatar pendant, so that the pages showing it load it again. */
public class PendantChangedEvent {
}
