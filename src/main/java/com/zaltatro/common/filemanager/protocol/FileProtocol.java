package com.zaltatro.common.filemanager.protocol;

import java.util.ArrayList;
import java.util.List;

/** File operations (writes, deletes) queued while the screen was busy; flush runs them on resume. */
public class FileProtocol {

    private static final FileProtocol INSTANCE = new FileProtocol();

    private final List<Runnable> pending = new ArrayList<>();

    public static FileProtocol getInstance() {
        return INSTANCE;
    }

    public synchronized void post(Runnable op) {
        pending.add(op);
    }

    public void flush() {
        List<Runnable> ops;
        synchronized (this) {
            ops = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : ops) {
            r.run();
        }
    }
}
