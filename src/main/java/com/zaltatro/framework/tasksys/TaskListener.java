package com.zaltatro.framework.tasksys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The task system's listener as it crosses the playback service's binder (registerTaskListener):
 * a page's listener goes as its binder, and the service side gets it back through the stub,
 * the page's own object in the same process or a proxy of its binder in another.
 */
public interface TaskListener extends IInterface {

    abstract class TaskListenerStub extends Binder implements TaskListener {
        private static final String DESCRIPTOR = "com.zaltatro.framework.tasksys.TaskListener";

        public TaskListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TaskListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TaskListener) {
                return (TaskListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements TaskListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
