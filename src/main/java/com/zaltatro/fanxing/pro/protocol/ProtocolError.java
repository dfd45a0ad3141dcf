package com.zaltatro.fanxing.pro.protocol;

/** Why a live (fanxing) request failed: the server's error, or a network or parse failure. */
public class ProtocolError {

    /** The request never got a reply (no network, timeout, bad status). */
    public static final int NETWORK = -1;
    /** The reply could not be read. */
    public static final int DATA = -2;
    /** The server answered with an error code. */
    public static final int SERVER = 1;

    private final int type;

    public ProtocolError(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
