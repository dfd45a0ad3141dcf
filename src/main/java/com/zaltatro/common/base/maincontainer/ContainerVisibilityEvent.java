/*
 * An event built from one boolean flag, which the event does not store.
 */
package com.zaltatro.common.base.maincontainer;

public class ContainerVisibilityEvent {
    public ContainerVisibilityEvent(boolean a0) {
    }
}
