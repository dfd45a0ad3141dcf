/*
 * Holds each timeout beside a backup value, along with the https, compatibility and retry
 * settings, as protected fields for subclasses to set. It also declares the hooks a subclass must
 * supply: a retry policy, a logger, a config for each host, a retry statistics callback, a network
 * change callback and a few header and DNS flags.
 */
package com.zaltatro.common.network;

import com.zaltatro.common.network.host.HostConfig;
import com.zaltatro.common.network.retry.RetryPolicy;
import com.zaltatro.common.network.retrystatics.RetryStatistics;
import com.zaltatro.common.network.util.NetLog;

/**
 * A process's network settings (timeouts, https, protocol retry) and its hooks (logger, retry policy,
 * host config), which each module that talks to the servers fills in its own subclass.
 */
public abstract class AbsHttpVariables {

    /**
     * Static, so one value is shared by every subclass and instance in the process, unlike the
     * per-instance fields below.
     */
    protected static boolean enableProtocolRetry;

    protected boolean compatMode;
    protected boolean allowHttps;
    protected int connectTimeout;
    protected int connectTimeoutBackup;
    protected int readTimeout;
    protected int readTimeoutBackup;
    protected int dataTimeout;
    protected int dataTimeoutBackup;
    protected int protocolRetryCount;

    private String platformVersionName;
    private boolean debugMode;

    public void setPlatformVersionName(String platformVersionName) {
        this.platformVersionName = platformVersionName;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public abstract RetryPolicy getRetryPolicy();

    public abstract NetLog.Logger getLogger();

    public abstract void setReportInterval(long interval);

    public abstract boolean isHeaderFlagOne();

    public abstract boolean isHeaderFlagTwo();

    public abstract void onRetryStatistics(RetryStatistics retryStatics);

    public abstract boolean isDnsPrefetchEnabled();

    /**
     * Takes the host name, so each host can get its own config.
     */
    public abstract HostConfig getHostConfig(String host);

    public abstract void onNetworkChanged();
}
