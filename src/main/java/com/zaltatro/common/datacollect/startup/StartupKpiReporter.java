/*
 * Records startup and data-delivery KPI events as trace events under the KPI_STARTUP trace id,
 * through a lazily created singleton. Public report methods choose an event label and pass it to
 * reportSimpleEvent, reportEventWithDetail or reportEventWithDuration. Each of these helpers
 * returns early unless enabled is true; otherwise it builds a TraceEvent and hands it to
 * StatisticsReporter. Some methods also drive sending: app start and reconnect schedule a forced
 * send, and a successful database insert triggers a send. The navigation callbacks share
 * navigationShowTime, navigationPaused, navigationLocked and showPendingOnResume to time how long
 * the navigation fragment stays visible.
 */
package com.zaltatro.common.datacollect.startup;

import android.os.Build;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.OaidCollector;
import com.zaltatro.common.datacollect.RemoteCallerForDataCollect;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.event.TraceEvent;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * 用于记录启动相关的数据
 */

public class StartupKpiReporter {

    /**
     * Every reporting helper checks this gate. While it is false no trace event is built, but the
     * scheduling in reportAppStart and reportReconnect and the sending in reportAddToDbSuccess
     * still run.
     */
    boolean enabled = false; // 这个变量是否打开打点功能
    static volatile StartupKpiReporter instance;

    /**
     * Double-checked locking: the volatile field lets threads that skip the synchronized block see
     * a fully constructed instance.
     */
    public static StartupKpiReporter getInstance() {
        if (instance == null) {
            synchronized (StartupKpiReporter.class) {
                if (instance == null) {
                    instance = new StartupKpiReporter();
                }
            }
        }
        return instance;
    }

    public void reportAppStart() {
        // The forced schedule runs whether or not enabled is set, because only the event report is
        // gated.
        DataCollector.getSendScheduler().schedule(SendScheduler.Trigger.ForceAppStart);
        reportSimpleEvent("sentAtStart");
    }

    public void reportAddToMoneyCache() {
        if (!enabled) {
            return;
        }
        reportSimpleEvent("addToMoneryCache");
    }

    public void reportReconnect() {
        DataCollector.getSendScheduler().schedule(SendScheduler.Trigger.ForceAppStart);
        reportSimpleEvent("sentAtReconnect");
    }

    public void reportBeginAddToDb() {
        if (!enabled) {
            return;
        }
        // The install check result is appended to the label, for example "sentAtBeginAddToDBtrue".
        // If the check throws, the error is logged and false is used.
        boolean isChildModeInstalled = false;
        try {
            isChildModeInstalled = DisplayUtils.isPackageInstalled(KGCommonApplication.getContext(), "com.zaltatro.android.child.support");
        } catch (Exception e) {
            KGLog.e(e);
        }
        reportSimpleEvent("sentAtBeginAddToDB" + isChildModeInstalled);
    }

    public void reportAddToDbSuccess() {
        reportSimpleEvent("sentAtAddToDBSuccess");
        // In any process other than the foreground or support one, the event is recorded but no
        // send is triggered.
        if (KGCommonApplication.isForeProcess()) {
            // 前台进程通过远程调用触发发送
            RemoteCallerForDataCollect.getInstance().requestSend();
        } else if (KGCommonApplication.isSupportProcess()) {
            DataCollector.getSender().send();
        }
    }

    public void reportGetFromDbNormal() {
        reportSimpleEvent("sentAtGetFromDBAtNormal");
    }

    public void reportGetFromDbResent() {
        reportSimpleEvent("sentAtGetFromDBAtResent");
    }

    public void reportSentSuccess() {
        reportSimpleEvent("sentAtSentSuccess");
    }

    public void reportEvent(String eventName) {
        reportSimpleEvent(eventName);
    }

    public void onNavigationFragmentShow() {
        if (navigationPaused) {//界面已不可见，不计入事件
            return;
        }
        KGLog.d("siganid-CheckDataForKpiStartUpModel", "addNavigationFragmentShow");
        // A nonzero timestamp marks a show in progress; reportNavigationFragmentClose consumes it
        // and resets it.
        this.navigationShowTime = System.currentTimeMillis();
    }

    public void reportNavigationFragmentClose() {
        // Zero means no show was recorded, so no duration is reported. For example, a show at 1000
        // ms and a close at 4500 ms report 3500. The reset afterwards keeps a repeated close from
        // reporting twice.
        if (this.navigationShowTime != 0) {
            reportEventWithDuration("sentAtNavigationFragmentClose", System.currentTimeMillis() - this.navigationShowTime);
        }
        this.navigationShowTime = 0;
    }

    long navigationShowTime = 0;
    boolean navigationLocked = false;
    boolean showPendingOnResume = false;

    /**
     * While locked, hiding neither closes the interval nor queues a restart. In every case the
     * paused flag makes onNavigationFragmentShow ignore calls until onNavigationVisible.
     */
    public void onNavigationHidden() {
        navigationPaused = true;
        if (navigationShowTime > 0) {
            if (!navigationLocked) {
                reportNavigationFragmentClose();
                showPendingOnResume = true;
            }
        }
    }

    public void onNavigationVisible() {
        // The pause must be cleared first, because onNavigationFragmentShow returns early while
        // paused. If still locked, the pending restart stays queued for a later call.
        navigationPaused = false;
        if (showPendingOnResume) {
            if (!navigationLocked) {
                onNavigationFragmentShow();
                showPendingOnResume = false;
            }
        }
    }

    boolean navigationPaused = false;

    public void reportCommentSent(String targetId) {
        reportEventWithDetail("addCommentSent", targetId);
    }

    public void reportConfigSent(String type, String s, String f) {
        if (!DisplayUtils.isConfigReportEnabled())
            return;
        // Unless allowAllEvents is set, only this one type passes. The fifth field records the
        // process check as the text "true" or "false".
        if (allowAllEvents || type.equals("update success in mediaActivity")) {
            TraceEvent event = new TraceEvent(KGCommonApplication.getContext(), EasyTraceIds.KPI_STARTUP);
            event.setSvar1("addConfigSent");
            event.setSvar2(type);
            event.setAbsSvar3(s);
            event.setSvar4(f);
            event.setAbsSvar5(KGCommonApplication.isForeProcess() + "");
            StatisticsReporter.report(event);
        }
    }

    public void reportSearchSent(String targetId) {
        reportEventWithDetail("addSearchSent", targetId);
    }

    public void collectOaid() {
        // Android 10 以下不采集
        boolean unSpareOaid = 29 > Build.VERSION.SDK_INT;
        if (unSpareOaid) {
            return;
        }
        // Collection runs as a task on a named worker thread, not on the caller's thread.
        // Exceptions are caught and printed inside the task.
        new SliceWorkThread("oaid").post(new Runnable() {
            @Override
            public void run() {
                try {
                    OaidCollector.getInstance().collect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void reportErrorComment(String comment) {
        if (!enabled)
            return;
        reportEventWithDetail("addErrorCommentStr", comment);
    }

    public void reportSimpleEvent(String message) {
        if (!enabled)
            return;
        KGLog.d("siganid-CheckDataForKpiStartUpModel", "message:" + message);
        TraceEvent event = new TraceEvent(KGCommonApplication.getContext(), EasyTraceIds.KPI_STARTUP);
        event.setSvar1(message);
        StatisticsReporter.report(event);
    }

    void reportEventWithDetail(String message, String detailMessage) {
        if (!enabled)
            return;
        KGLog.d("siganid-CheckDataForKpiStartUpModel", "message:" + message + " detailMessage:" + detailMessage);
        TraceEvent event = new TraceEvent(KGCommonApplication.getContext(), EasyTraceIds.KPI_STARTUP);
        event.setSvar1(message);
        event.setSvar2(detailMessage);
        StatisticsReporter.report(event);
    }

    void reportEventWithDuration(String message, long showTime) {
        if (!enabled)
            return;
        KGLog.d("siganid-CheckDataForKpiStartUpModel", "message:" + message + " showTime:" + showTime);
        TraceEvent event = new TraceEvent(KGCommonApplication.getContext(), EasyTraceIds.KPI_STARTUP);
        event.setSvar1(message);
        // The duration, in milliseconds, is stored as decimal text.
        event.setSpt(showTime + "");
        StatisticsReporter.report(event);
    }

    boolean allowAllEvents = false;

    public void reportSentDataError(ApmError error) {
        if (!enabled)
            return;
        // The detail is "type:code"; for example, type 2 with code 404 gives "2:404". The error is
        // only dereferenced after the enabled check passes.
        reportEventWithDetail("SentDataError", "" + error.getErrorType() + ":" + error.getErrorCode());
    }

    public void reportGenKeyError(ApmError error) {
        if (!enabled)
            return;
        reportEventWithDetail("GenKeyError", "" + error.getErrorType() + ":" + error.getErrorCode());
    }

    public void reportActivateButtonClick() {
        reportSimpleEvent("\u70b9\u51fb\u7acb\u5373\u5f00\u901a\u6309\u94ae");
    }
}
