package com.zaltatro.android.download.report;

import com.zaltatro.common.apm.report.ApmReporter2;

/** Reports the download choice dialog to the APM event of the given id: allowed, song total and pay type (1 none unpaid, 2 some, 3 all). */
public class DownloadStatBuilder {

    private final String eventId;
    private boolean allowed;
    private int total;
    private int type;

    public DownloadStatBuilder(String eventId) {
        this.eventId = eventId;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void submit() {
        ApmReporter2 reporter = ApmReporter2.getInstance();
        reporter.start(eventId);
        reporter.addParam(eventId, "state", allowed ? 1 : 0);
        reporter.addParam(eventId, "songcount", total);
        reporter.addParam(eventId, "paystate", type);
        reporter.end(eventId);
    }
}
