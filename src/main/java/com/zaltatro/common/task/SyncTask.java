package com.zaltatro.common.task;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * A cloud synchronisation that a page shows: once it ends the page tells the user how it went,
 * once only; a task that is dismissed first says nothing.
 */
public class SyncTask {

    private final DelegateFragment fragment;
    private final int type;
    private boolean done;

    SyncTask(DelegateFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isDone() {
        return done;
    }

    /** The sync ended well; the page already shows the new lists, so nothing more is said. */
    public void succeed() {
        done = true;
    }

    /** The sync failed: the page tells the user why. */
    public void fail(String message) {
        if (done) {
            return;
        }
        done = true;
        if (fragment != null && fragment.isAlive() && message != null) {
            fragment.showToast(message);
        }
    }

    public void dismiss() {
        done = true;
    }
}
