package com.zaltatro.framework.service.ipc.impl.queue.server;

import com.zaltatro.framework.service.entity.KGMusicWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The support side's play queue. AppBootstrap readies it before SupportServer starts the playback
 * manager, which plays from it.
 */
public class QueueServer {

    private static final QueueServer INSTANCE = new QueueServer();

    private final List<KGMusicWrapper> queue = new ArrayList<>();

    public static QueueServer getInstance() {
        return INSTANCE;
    }

    /** Starts with an empty queue. */
    public void init() {
        synchronized (queue) {
            queue.clear();
        }
    }

    /** The queue itself, which the playback manager reads and changes. */
    public List<KGMusicWrapper> getQueue() {
        return queue;
    }
}
