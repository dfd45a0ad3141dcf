package com.zaltatro.android.aiRead.event;

/** An opus was subscribed (or unsubscribed): the pages that show it update its state. */
public class AiRadioSubscribeEvent {
    public final String opusId;
    public final boolean subscribed;

    public AiRadioSubscribeEvent(String opusId, boolean subscribed) {
        this.opusId = opusId;
        this.subscribed = subscribed;
    }
}
