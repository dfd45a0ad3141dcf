package com.zaltatro.svplayer;

import com.zaltatro.svplayer.api.INetFlowStatisticListener;

/** Counts the video cache's network traffic and hands each fetched chunk to the app's listener. */
public class NetFlowStatistic {

    private static final NetFlowStatistic INSTANCE = new NetFlowStatistic();

    private volatile INetFlowStatisticListener listener;

    public static NetFlowStatistic getInstance() {
        return INSTANCE;
    }

    public void setNetFlowStatisticListener(INetFlowStatisticListener listener) {
        this.listener = listener;
    }

    public void add(int moduleId, long bytes) {
        INetFlowStatisticListener current = listener;
        if (current != null && bytes > 0) {
            current.onNetFlow(moduleId, bytes);
        }
    }
}
