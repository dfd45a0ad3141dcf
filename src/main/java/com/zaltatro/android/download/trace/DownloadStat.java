/*
 * Wraps a DownloadCountTask whose file type is fixed at 0 and task type at 1, so callers set only
 * success before send. send forwards to the task, which reports start, the three params and end.
 */
package com.zaltatro.android.download.trace;

import com.zaltatro.android.download.report.DownloadCountTask;

/** Reports one MV download's start to the APM event of the given id (DownloadCountTask). */
public class DownloadStat {
    private final DownloadCountTask task;
    private int errorCount;
    private int count;

    public DownloadStat(String eventId) {
        task = new DownloadCountTask(eventId);
        task.setFileType(0);
        task.setTaskType(1);
    }

    public void setSucceed(boolean succeed) {
        task.setSuccess(succeed);
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void send() {
        task.send();
    }
}
