package com.zaltatro.framework.tasksys;

/** Posted when the task records change, so that a visible task page is told. */
public class RecordChangeEvent {
}
