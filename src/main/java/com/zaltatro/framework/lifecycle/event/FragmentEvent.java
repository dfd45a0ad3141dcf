package com.zaltatro.framework.lifecycle.event;

/** The fragment lifecycle events that a subscription can be bound until. */
public enum FragmentEvent {
    STOP, DESTROY
}
