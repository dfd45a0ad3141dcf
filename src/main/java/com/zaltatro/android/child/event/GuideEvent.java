package com.zaltatro.android.child.event;

/**
 * A guide step of the kids' main page: 0 and 1 select those tabs, 2 the task tab.
 */
public class GuideEvent {
    public int step;
}
