package com.zaltatro.ktv.android.protocol.common;

/** Why a karaoke request failed: the error's kind (ProtocolError's NETWORK, SERVER, DATA) and the reply's body, if any. */
public class FailReason {
    public final int type;
    public final String body;

    public FailReason(int type, String body) {
        this.type = type;
        this.body = body;
    }
}
