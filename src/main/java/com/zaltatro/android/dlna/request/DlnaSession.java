package com.zaltatro.android.dlna.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends a player's commands to its renderer one after another, off the caller's thread. */
public class DlnaSession {

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public synchronized void execute(final DlnaRequest request) {
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                request.execute();
            }
        });
    }

    /** Commands not yet sent are dropped; later ones are ignored. */
    public synchronized void release() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
