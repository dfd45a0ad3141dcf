package com.zaltatro.fanxing.pro.net;

/** Why a live request failed: a network failure or an answer the server refused. */
public enum FxRequestError {
    NETWORK,
    SERVER
}
