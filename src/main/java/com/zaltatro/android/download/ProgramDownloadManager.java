/*
 * Keeps one shared set of change listeners and a reload timestamp; notifyChanged calls each
 * listener registered at the moment of the call.
 */
package com.zaltatro.android.download;

import java.util.ArrayList;
import java.util.List;

/** The programmes (audiobook parts) being downloaded: read again, and their pages told of changes. */
public class ProgramDownloadManager {

    public interface Listener {
        void onChanged();
    }

    private static final ProgramDownloadManager INSTANCE = new ProgramDownloadManager();
    private final List<Listener> listeners = new ArrayList<>();
    private volatile long reloadedAt;

    public static ProgramDownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void reload() {
        reloadedAt = System.currentTimeMillis();
    }

    public void notifyChanged() {
        List<Listener> copy;
        // The list is copied under the lock so listeners run outside it and may add or remove
        // themselves without a ConcurrentModificationException.
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            listener.onChanged();
        }
    }
}
