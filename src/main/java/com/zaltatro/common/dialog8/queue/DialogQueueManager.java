package com.zaltatro.common.dialog8.queue;

public class DialogQueueManager {
    public static DialogQueueManager getInstance() { return null;
    }
}
