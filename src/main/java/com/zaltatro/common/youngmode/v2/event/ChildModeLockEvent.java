package com.zaltatro.common.youngmode.v2.event;

/**
 * Posted when the parental limits lock the app.
 */
public class ChildModeLockEvent {
}
