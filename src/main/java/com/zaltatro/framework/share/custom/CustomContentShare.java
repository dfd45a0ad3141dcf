/*
 * Sends a page's title and link as one text through the share sheet, and reports the trace event
 * only when the sheet was started.
 */
package com.zaltatro.framework.share.custom;

import android.content.Context;

import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** Shares a page's custom content (title and link) through the system share sheet, and traces the share. */
public class CustomContentShare {
    private final ShareCustomContent content;
    private final EasyTraceTask2 traceTask;

    public CustomContentShare(ShareCustomContent content, EasyTraceTask2 traceTask) {
        this.content = content;
        this.traceTask = traceTask;
    }

    public void share(Context context, Initiator initiator) {
        // content must be non-null or this throws. The report needs both a started share (a null
        // context gives false) and a trace task.
        if (ShareUtils.shareTextByIntent(context, content.getTitle() + " " + content.getPageUrl()) && traceTask != null) {
            StatisticsReporter.reportEvent(traceTask);
        }
    }
}
