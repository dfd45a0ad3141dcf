package com.zaltatro.ktv.android.protocol.base;

/** How a karaoke server request failed: its kind (network, server, data) and the reply it got, if any. */
public class ProtocolError {

    public static final int NETWORK = 1;
    public static final int SERVER = 2;
    public static final int DATA = 3;

    public final int type;
    public final String body;

    public ProtocolError(int type, String body) {
        this.type = type;
        this.body = body;
    }
}
