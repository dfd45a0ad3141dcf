/*
 * Single shared holder of the latest DenpantInfo: handle overwrites it, getData returns it, and it
 * stays null until the first handle.
 */
package com.zaltatro.android.denpant.manager;

import com.zaltatro.android.denpant.model.DenpantInfo;

/** Keeps the latest pendant data handed in by DenpantDataEvent. */
public class DenpantManager {

    private static final DenpantManager INSTANCE = new DenpantManager();

    private DenpantInfo data;

    public static DenpantManager getInstance() {
        return INSTANCE;
    }

    /**
     * Passing null clears the stored data.
     */
    public void handle(DenpantInfo data) {
        this.data = data;
    }

    public DenpantInfo getData() {
        return data;
    }
}
