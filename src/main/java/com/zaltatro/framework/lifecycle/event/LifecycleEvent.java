package com.zaltatro.framework.lifecycle.event;

/** The lifecycle events of a page that a subscription can be bound until. */
public enum LifecycleEvent {
    DESTROY
}
