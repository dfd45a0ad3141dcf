package com.zaltatro.framework.tasksys;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * The task system's listener as it crosses the playback service's binder (registerTaskListener):
 * a page's listener goes as its binder, and the service side gets it back through the stub,
 * the page's own object in the same process or a proxy of its binder in another.
 */
public interface TaskListener extends IInterface {

    abstract class TaskListenerStub extends CallbackBinder implements TaskListener {
        private static final String DESCRIPTOR = "com.zaltatro.framework.tasksys.TaskListener";

        public TaskListenerStub() {
            super(DESCRIPTOR);
        }

        public static TaskListener asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, TaskListener.class, Proxy::new);
        }

        private static class Proxy extends CallbackBinder.Remote implements TaskListener {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
