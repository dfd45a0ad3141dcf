package com.zaltatro.android.child.task;

import android.app.Activity;

/** The kids' tasks of the main screen. */
public class ChildTaskHelper {

    /** Hears the kids' task events while the screen it registered with shows. */
    public interface TaskListener {
        void register(Activity activity);

        void unregister(Activity activity);
    }
}
