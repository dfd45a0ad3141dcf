package com.zaltatro.android.app.video.player.delegate.share;

/**
 * The outcome of one share: status 0 succeeded, 1 failed (with a message), 2 was cancelled; type
 * is the share item's type where the sender knows it.
 */
public class ShareEvent {
    public final int status;
    public final int type;
    public final String msg;

    public ShareEvent(int status) {
        this(status, 0, null);
    }

    public ShareEvent(int status, String msg) {
        this(status, 0, msg);
    }

    public ShareEvent(int status, int type, String msg) {
        this.status = status;
        this.type = type;
        this.msg = msg;
    }
}
