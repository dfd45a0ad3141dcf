package com.zaltatro.common.statistics.login;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Reports a login attempt's outcome: its type (ivar1), result (fs) and detail (svar1).
 */
public class LoginStatTask extends StatisticsTask<LoginStatTask> {

    public LoginStatTask(Context context, LoginStatRecord record) {
        super(context, EasyTraceIds.LOGIN_STAT);
        setIvar1(String.valueOf(record.getType()));
        setFs(record.getResult());
        setSvar1(record.getDetail());
    }
}
