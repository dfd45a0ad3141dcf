package com.zaltatro.common.business.unicom.entity;

/** A gift promised before the package was opened, fetched once the opening is done. */
public class UnicomPendingCache {

    private final boolean pending;

    public UnicomPendingCache(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }
}
