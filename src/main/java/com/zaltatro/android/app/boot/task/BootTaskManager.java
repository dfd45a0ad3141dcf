package com.zaltatro.android.app.boot.task;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Start work that waits for the main screen: run once it is ready, or at once when it already is. */
public class BootTaskManager {

    private static final BootTaskManager INSTANCE = new BootTaskManager();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean ready;

    public static BootTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void runWhenReady(Runnable task) {
        if (ready) {
            task.run();
        } else {
            pending.add(task);
        }
    }

    public void onActivityReady(Activity activity) {
        List<Runnable> tasks;
        synchronized (this) {
            ready = true;
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
