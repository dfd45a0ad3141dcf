package com.zaltatro.android.child.state;

/**
 * The sleep alarm state: seconds gone (current) of total.
 */
public class ChildStateEvent {
    public int current;
    public int total;
}
