/*
 * An event built from one flag; it stores nothing, so only its type reaches subscribers.
 */
package com.zaltatro.common.base;

public class TaskFloatEvent {
    public TaskFloatEvent(boolean a0) {
    }
}
