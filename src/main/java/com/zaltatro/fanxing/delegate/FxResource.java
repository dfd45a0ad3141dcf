package com.zaltatro.fanxing.delegate;

/** A resource that the live module loads on request. */
public enum FxResource {
    PAYMENT_EVENT,
    /** The star circle's dynamics page (a fragment of the live module). */
    STAR_CIRCLE_DYNAMICS_FRAGMENT
}
