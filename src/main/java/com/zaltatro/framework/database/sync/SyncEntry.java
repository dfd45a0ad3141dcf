package com.zaltatro.framework.database.sync;

/** One synced item of a sync run; a SyncResult maps each entry to whether it changed. */
public class SyncEntry {
}
