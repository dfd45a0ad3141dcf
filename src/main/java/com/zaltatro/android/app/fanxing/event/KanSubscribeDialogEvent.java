package com.zaltatro.android.app.fanxing.event;

/** Posted when the live-notice subscription dialog closes (type 1: the followed anchors' notices). */
public class KanSubscribeDialogEvent {

    public final int type;

    public KanSubscribeDialogEvent(int type) {
        this.type = type;
    }
}
