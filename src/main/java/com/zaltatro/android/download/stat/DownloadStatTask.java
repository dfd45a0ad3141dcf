package com.zaltatro.android.download.stat;

import com.zaltatro.common.apm.report.ApmReporter2;

/** Reports the download dialog's exposure to the APM event of the given id: shown, song count and pay state. */
public class DownloadStatTask {

    private final String eventId;
    private boolean showed;
    private int songCount;
    private int payState;

    public DownloadStatTask(String eventId) {
        this.eventId = eventId;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void send() {
        ApmReporter2 reporter = ApmReporter2.getInstance();
        reporter.start(eventId);
        reporter.addParam(eventId, "state", showed ? 1 : 0);
        reporter.addParam(eventId, "songcount", songCount);
        reporter.addParam(eventId, "paystate", payState);
        reporter.end(eventId);
    }
}
