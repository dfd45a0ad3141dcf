package com.zaltatro.android.app.player.event;

import android.content.Intent;

/** A broadcast-style notice on the player page's bus, such as the seek bar's progress change. */
public class IntentEvent {
    public final Intent intent;

    public IntentEvent(Intent intent) {
        this.intent = intent;
    }
}
