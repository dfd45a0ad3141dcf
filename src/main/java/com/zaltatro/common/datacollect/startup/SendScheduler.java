package com.zaltatro.common.datacollect.startup;

import com.zaltatro.common.datacollect.DataCollector;

/**
 * Decides when the collected events are sent: a forced trigger sends at once.
 */
public class SendScheduler {

    public enum Trigger {
        ForceAppStart
    }

    private Trigger lastTrigger;

    public void schedule(Trigger trigger) {
        lastTrigger = trigger;
        DataCollector.getSender().send();
    }

    public Trigger getLastTrigger() {
        return lastTrigger;
    }
}
