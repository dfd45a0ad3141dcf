package com.zaltatro.android.child.state;

/**
 * Posted when the task timers resume.
 */
public class TaskResumeEvent {
}
