/*
 * Collects a crash's time, process id, type, activity, description, summary and stack as settable
 * fields, and getContent renders them into one HTML-style text. The stack comes from setStackTrace
 * or, when that was never set, from the Throwable given to setException or setThrowable.
 */
package com.zaltatro.common.entity;

import android.util.Log;

/**
 * What is known of a crash: when, where, which process, its kind, and its stack.
 */
public class CrashInfo {

    private String time;
    private String stackTrace;
    private Throwable exception;
    private String activityName;
    private String pid;
    private String crashType;
    private String description;
    private String summary;
    private String extraInfo;

    public void setTime(String time) {
        this.time = time;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public String getStackTrace() {
        // An explicit stack string wins. Only when none was set is the Throwable formatted, and
        // with neither set the result is null.
        if (stackTrace == null && exception != null) {
            return Log.getStackTraceString(exception);
        }
        return stackTrace;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setThrowable(Throwable throwable) {
        setException(throwable);
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setCrashType(String crashType) {
        this.crashType = crashType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The whole report as text. */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        // Each labelled field ends in <br>. A field that was never set prints as the word null,
        // for example time:null<br>.
        sb.append("time:").append(time).append("<br>");
        sb.append("pid:").append(pid).append("<br>");
        sb.append("crashType:").append(crashType).append("<br>");
        sb.append("activity:").append(activityName).append("<br>");
        if (description != null) {
            // The description gets no break of its own, so a summary follows it on the same line.
            sb.append(description);
        }
        if (summary != null) {
            sb.append(summary).append("<br>");
        }
        // The stack is read through getStackTrace, so a Throwable alone still produces one;
        // extraInfo is not part of the text.
        String stack = getStackTrace();
        if (stack != null) {
            sb.append(stack);
        }
        return sb.toString();
    }
}
