package com.zaltatro.android.app;

import android.content.Context;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.utils.SystemUtils;

/**
 * The day's app-start report at the main screen's start: sent now when a network is there and it
 * has not been sent yet; otherwise the main screen sends it when the network connects.
 */
public class AppStartTask {

    public void execute() {
        Context context = KGCommonApplication.getContext();
        if (!EnvManager.getHasAppStartSent() && SystemUtils.isNetworkAvailable(context)) {
            StatisticsManager.send(new com.zaltatro.framework.statistics.kpi.AppStartTask(context, false));
        }
    }
}
