package com.zaltatro.common.datacollect;

/**
 * The foreground's request that the collected data be sent: the sender lives beside the support
 * side's collector (DataCollector.getSender()), which runs in this same process here.
 */
public class RemoteCallerForDataCollect {

    private static final RemoteCallerForDataCollect INSTANCE = new RemoteCallerForDataCollect();

    public static RemoteCallerForDataCollect getInstance() {
        return INSTANCE;
    }

    public void requestSend() {
        DataCollector.getSender().send();
    }
}
