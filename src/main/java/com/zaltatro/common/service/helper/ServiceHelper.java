package com.zaltatro.common.service.helper;

import android.content.Intent;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/** Hands work to the app's background side: statistics records to send, and the news that the user's info changed. */
public class ServiceHelper {

    public static final String ACTION_USER_INFO_CHANGED = "com.zaltatro.android.action.user_info_changed";

    public static void submit(BaseTraceRecord record) {
        StatisticsReporter.report(record);
    }

    public static void notifyUserChanged() {
        BroadcastUtil.sendLocalBroadcast(new Intent(ACTION_USER_INFO_CHANGED)
                .setPackage(KGCommonApplication.getAppPackageName()), true);
    }
}
