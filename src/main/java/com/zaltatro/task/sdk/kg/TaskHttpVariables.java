/*
 * Holds one lazily built, process-wide set of network settings for the task SDK's HTTP layer. The
 * settings are filled once, when the singleton is constructed: timeouts, HTTPS, retry count,
 * header flags, and a protocol-retry switch chosen from the device uuid. The network base class
 * reads them through the overridden getters, and that layer's logging is routed to TLog through
 * the logger object. isEnableProtocolRetry builds the instance first, so the static switch has
 * been through init before anyone reads it.
 */
package com.zaltatro.task.sdk.kg;

import android.text.TextUtils;

import com.zaltatro.common.network.AbsHttpVariables;
import com.zaltatro.common.network.retry.RetryPolicy;
import com.zaltatro.common.network.retry.RetryPolicyFactory;
import com.zaltatro.common.network.retrystatics.RetryStatistics;
import com.zaltatro.common.network.util.NetLog;
import com.zaltatro.task.sdk.tool.TLog;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;
import com.zaltatro.task.sdk.tool.TaskUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class TaskHttpVariables extends AbsHttpVariables {
    private Boolean isKugouWifi;

    static volatile TaskHttpVariables instance;


    private TaskHttpVariables() {
        init();
    }

    /**
     * Returns the full printed trace of tr, but returns an empty string when tr is null or when tr
     * or any cause down its chain is an UnknownHostException.
     */
    private String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        Throwable t = tr;
        while (true) {
            if (t == null) {
                break;
            }
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Double-checked locking; because instance is volatile, a thread that skips the lock still
     * sees a fully constructed object.
     */
    public static TaskHttpVariables getInstance() {
        if (instance == null) {
            synchronized (TaskHttpVariables.class) {
                if (instance == null) {
                    instance = new TaskHttpVariables();
                }
            }
        }
        return instance;
    }

    public static TaskHttpVariables getInstance2() {
        return getInstance();
    }

    /**
     * 初始化网络环境变量
     */
    private void init() {
        setPlatformVersionName(TaskUtils.getNameOfPlatformVersion());
        setDebugMode(TLog.isDebugMode());

        compatMode = false;
        allowHttps = true;
        // Each timeout is also copied into its backup field, so both start out equal.
        connectTimeout = connectTimeoutBackup = 20000;
        readTimeout = readTimeoutBackup = 15000;
        dataTimeoutBackup = dataTimeout = 10000;
        protocolRetryCount = 1;
        enableProtocolRetry = true;
        // 7 sets bits 1, 2 and 4, so isHeaderFlagOne and isHeaderFlagTwo both report true.
        httpHeaderFlags = 7; //设置默认flag

        if (enableProtocolRetry) {
            try {
                // 按uuid末两位(十六进制)分桶, 决定是否开启协议重试
                String uuid = TaskGlobalVarManager.getInstance().getAppInfo().getUuid();
                // Needs more than two characters. A uuid ending in "a3" parses to 163, and 163 %
                // 100 = 63, which is below 100, so retry stays on. A non-hex tail makes parseInt
                // throw, and the empty catch then leaves the switch as it was.
                if (!TextUtils.isEmpty(uuid) && uuid.length() > 2) {
                    String num = uuid.substring(uuid.length() - 2);
                    int numInt = Integer.parseInt(num, 16);
                    int v = 100;
                    float percent = numInt % v;
                    enableProtocolRetry = percent < v ? true : false;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * This initializer runs before the constructor body calls init, so init's 7 replaces the 0
     * rather than being overwritten by it.
     */
    private int httpHeaderFlags = 0;

    /**
     * Reads a static field, so it first builds the singleton to guarantee init has already set the
     * value.
     */
    public static boolean isEnableProtocolRetry() {
        if (instance == null) {
            TaskHttpVariables.getInstance();
        }
        return enableProtocolRetry;
    }


    @Override
    public RetryPolicy getRetryPolicy() {
        return RetryPolicyFactory.create();
    }

    private NetLog.Logger mLog = new NetLog.Logger() {
        @Override
        public boolean isDebugEnabled() {
            return TLog.isDebugMode();
        }

        @Override
        public void onException(Throwable e) {

        }

        @Override
        public void debug(String message) {
            TLog.d(message);
        }

        @Override
        public void debug(String tag, String message) {
            TLog.d(tag, message);
        }

        @Override
        public void warn(String tag, String message) {

        }

        public void info(String message) {

        }

        public void error(String message) {
            TLog.e(message);
        }

        @Override
        public void error(String tag, String message) {
            TLog.e(tag, message);
        }

        @Override
        public void error(String tag, String message, Throwable e) {
            // The appended trace is empty for host-lookup failures, so those are logged with the
            // message alone.
            TLog.e(tag, message + getStackTraceString(e));
        }

    };

    @Override
    public NetLog.Logger getLogger() {
        return mLog;
    }

    @Override
    public void setReportInterval(long interval) {

    }

    @Override
    public boolean isHeaderFlagOne() {
        // Bit 1 of the flags answers this check and bit 2 answers the next one.
        return 0 != (httpHeaderFlags & 1);
    }

    @Override
    public boolean isHeaderFlagTwo() {
        return 0 != (httpHeaderFlags & 2);
    }

    @Override
    public void onRetryStatistics(RetryStatistics retryStatics) {

    }

    @Override
    public boolean isDnsPrefetchEnabled() {
        return false;
    }

    @Override
    public com.zaltatro.common.network.host.HostConfig getHostConfig(String host) {
        return null;
    }

    @Override
    public void onNetworkChanged() {

    }

}
