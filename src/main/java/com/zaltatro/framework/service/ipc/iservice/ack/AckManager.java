package com.zaltatro.framework.service.ipc.iservice.ack;

import java.util.HashMap;
import java.util.Map;

/**
 * The support side's acknowledgements (published as "@2:@manual:Ack"): once started it takes the
 * ids that the fore side sends and the time each was acknowledged.
 */
public class AckManager {
    private final Map<String, Long> acks = new HashMap<>();
    private boolean started;

    public synchronized void start() {
        started = true;
    }

    /** Records an acknowledgement; false while the manager is not started. */
    public synchronized boolean ack(String id) {
        if (!started || id == null) {
            return false;
        }
        acks.put(id, System.currentTimeMillis());
        return true;
    }

    public synchronized boolean isAcked(String id) {
        return acks.containsKey(id);
    }
}
