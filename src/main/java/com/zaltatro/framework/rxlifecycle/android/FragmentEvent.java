package com.zaltatro.framework.rxlifecycle.android;

/** The fragment lifecycle events that a subscription can be bound until. */
public enum FragmentEvent {
    STOP, DESTROY
}
