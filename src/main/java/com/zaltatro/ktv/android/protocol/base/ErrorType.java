package com.zaltatro.ktv.android.protocol.base;

/** Where a protocol's error came from: this client (bad input, no network) or the server. */
public enum ErrorType {
    client,
    server
}
