/*
 * Runs background tasks on one lazily built, fixed-size pool of daemon threads, and lends one
 * lazily started HandlerThread looper to handlers that work off the main thread.
 */
package com.zaltatro.common.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The app's pool for short background jobs. */
public class BackgroundExecutor {
    private static volatile BackgroundExecutor sInstance;
    private final ThreadPoolExecutor mExecutor;

    private BackgroundExecutor() {
        final AtomicInteger count = new AtomicInteger();
        // The processor count is clamped to 2..4: 8 processors give 4 threads, 1 gives 2.
        int cores = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        // Core and maximum size are equal and the queue is unbounded, so extra tasks wait in the
        // queue instead of starting threads or being rejected.
        mExecutor = new ThreadPoolExecutor(cores, cores, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "BackgroundExecutor-" + count.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    }
                });
        // Idle threads, core ones included, end after 30 seconds and are made again for the next
        // task.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public static BackgroundExecutor getInstance() {
        if (sInstance == null) {
            synchronized (BackgroundExecutor.class) {
                if (sInstance == null) {
                    sInstance = new BackgroundExecutor();
                }
            }
        }
        return sInstance;
    }

    private android.os.HandlerThread mLooperThread;

    /** A looper of a background thread, for handlers that work off the main thread. */
    public synchronized android.os.Looper getLooper() {
        // The thread is made at most once under the method lock; HandlerThread.getLooper waits
        // until the thread has started its looper.
        if (mLooperThread == null) {
            mLooperThread = new android.os.HandlerThread("BackgroundExecutor-looper");
            mLooperThread.start();
        }
        return mLooperThread.getLooper();
    }

    public void execute(Runnable task) {
        if (task != null) {
            mExecutor.execute(task);
        }
    }
}
