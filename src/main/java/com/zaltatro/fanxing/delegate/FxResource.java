package com.zaltatro.fanxing.delegate;

/** A resource that the live module loads on request. */
public enum FxResource {
    PAYMENT_EVENT
}
