/*
 * getInstance returns a fresh builder each time, so callers share no state. The type defaults to
 * 0. build works without forFragment, giving a task with a null fragment, whose fail then shows no
 * message.
 */
package com.zaltatro.common.task;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** Builds a page's SyncTask: TaskBuilder.getInstance().forFragment(page).setType(n).build(). */
public class TaskBuilder {

    private DelegateFragment fragment;
    private int type;

    public static TaskBuilder getInstance() {
        return new TaskBuilder();
    }

    public TaskBuilder forFragment(DelegateFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public TaskBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public SyncTask build() {
        return new SyncTask(fragment, type);
    }
}
