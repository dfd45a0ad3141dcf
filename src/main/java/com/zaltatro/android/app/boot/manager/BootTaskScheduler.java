package com.zaltatro.android.app.boot.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the boot's work in two steps: what the first frame needs, then the rest once the screen is up.
 * Work queued after a step has run starts at once.
 */
public class BootTaskScheduler {

    private static final BootTaskScheduler INSTANCE = new BootTaskScheduler();

    private final List<Runnable> firstFaceTasks = new ArrayList<>();
    private final List<Runnable> delayedTasks = new ArrayList<>();
    private boolean firstFaceDone;
    private boolean delayedDone;
    private boolean firstStart;

    public static BootTaskScheduler getInstance() {
        return INSTANCE;
    }

    void setFirstStart(boolean firstStart) {
        this.firstStart = firstStart;
    }

    public synchronized void runFirstFaceTasks() {
        firstFaceDone = true;
        runAll(firstFaceTasks);
    }

    /** On a first start the delayed work waits one more second so the start guide draws first. */
    public synchronized void runDelayedTasks() {
        delayedDone = true;
        final List<Runnable> tasks = new ArrayList<>(delayedTasks);
        delayedTasks.clear();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                runAll(tasks);
            }
        }, firstStart ? 1000 : 0);
    }

    private static void runAll(List<Runnable> tasks) {
        List<Runnable> copy = new ArrayList<>(tasks);
        tasks.clear();
        for (Runnable r : copy) {
            r.run();
        }
    }
}
