/*
 * Carries a sync outcome: a concurrent map from each SyncEntry to a boolean, stored by reference
 * rather than copied, and a changed flag fixed at construction, both exposed only through getters.
 */
package com.zaltatro.android.mymusic;

import com.zaltatro.framework.database.sync.SyncEntry;

import java.util.concurrent.ConcurrentHashMap;

public class SyncResult {
    private ConcurrentHashMap<SyncEntry, Boolean> entries;
    private boolean changed;

    public SyncResult(final ConcurrentHashMap<SyncEntry, Boolean> entries, final boolean changed) {
        this.entries = entries;
        this.changed = changed;
    }

    public boolean getChanged() {
        return this.changed;
    }

    public ConcurrentHashMap<SyncEntry, Boolean> getEntries() {
        return this.entries;
    }
}
