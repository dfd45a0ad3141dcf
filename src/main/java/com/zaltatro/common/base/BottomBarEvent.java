/*
 * Carries no state: the constructor accepts a boolean and does not keep it.
 */
package com.zaltatro.common.base;

public class BottomBarEvent {
    public BottomBarEvent(boolean a0) {
    }
}
