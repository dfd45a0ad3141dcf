/*
 * An event built from an int and two flags; it stores none of them, so only its type reaches
 * subscribers.
 */
package com.zaltatro.common.base;

public class TabChangeEvent {
    public TabChangeEvent(int a0, boolean a1, boolean a2) {
    }
}
