package com.zaltatro.common.business.unicom;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): no Unicom plan, no proxy in use (states 0). */
public class UnicomManager {

    private static final UnicomManager INSTANCE = new UnicomManager();

    public static UnicomManager getInstance() {
        return INSTANCE;
    }

    public int getProxyState() {
        return 0;
    }

    public int getStatus() {
        return 0;
    }

    /** Whether the user has opened the carrier plan's page once (kept for the life of the app). */
    private boolean pageVisited;

    public boolean isPageVisited() {
        return pageVisited;
    }

    public void setPageVisited(boolean visited) {
        pageVisited = visited;
    }
}
