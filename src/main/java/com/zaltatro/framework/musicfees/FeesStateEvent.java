package com.zaltatro.framework.musicfees;

/** FeesStateEvent: the values its callers read and set. */
public class FeesStateEvent {
    public int a;


}
