package com.zaltatro.android.download.report;

import com.zaltatro.common.apm.report.ApmReporter2;

/** Reports one download's start to the APM event of the given id: whether it worked, the file and task type. */
public class DownloadCountTask {

    private final String eventId;
    private boolean success;
    private int fileType;
    private int taskType;

    public DownloadCountTask(String eventId) {
        this.eventId = eventId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void send() {
        ApmReporter2 reporter = ApmReporter2.getInstance();
        reporter.start(eventId);
        reporter.addParam(eventId, "state", success ? 1 : 0);
        reporter.addParam(eventId, "filetype", fileType);
        reporter.addParam(eventId, "tasktype", taskType);
        reporter.end(eventId);
    }
}
