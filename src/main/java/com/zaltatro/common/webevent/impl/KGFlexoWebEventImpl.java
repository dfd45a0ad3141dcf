/*
 * Reports a web page's register and login requests to StatisticsReporter, each as an EasyTraceIds
 * record built from a fixed event id, the page title's text and two fixed labels. Both callbacks
 * read the title through titleOf, so a null title view or null text gives an empty source instead
 * of an exception.
 */
package com.zaltatro.common.webevent.impl;

import android.content.Context;
import android.widget.TextView;

import com.zaltatro.common.flexoweb.IKGFlexoWebEvent;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** Counts a web page's register and login requests, with the page's title as their source. */
public class KGFlexoWebEventImpl implements IKGFlexoWebEvent {

    static final int REGISTER_FROM_WEB = 20301;
    static final int LOGIN_FROM_WEB = 20302;

    private final Context context;

    public KGFlexoWebEventImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onRegister(TextView title) {
        StatisticsReporter.report(new EasyTraceIds(REGISTER_FROM_WEB, titleOf(title), "注册", "register from web"));
    }

    @Override
    public void onLogin(TextView title) {
        StatisticsReporter.report(new EasyTraceIds(LOGIN_FROM_WEB, titleOf(title), "登录", "login from web"));
    }

    private static String titleOf(TextView title) {
        return title == null || title.getText() == null ? "" : title.getText().toString();
    }
}
