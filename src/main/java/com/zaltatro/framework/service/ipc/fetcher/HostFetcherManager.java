package com.zaltatro.framework.service.ipc.fetcher;

import android.os.IBinder;

/**
 * Holds the binder a mini-app's host process hands over to fetch through.
 */
public class HostFetcherManager {

    private static final HostFetcherManager INSTANCE = new HostFetcherManager();

    private IBinder fetcherBinder;

    public static HostFetcherManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setFetcherBinder(IBinder binder) {
        fetcherBinder = binder;
    }

    public synchronized IBinder getFetcherBinder() {
        return fetcherBinder;
    }
}
