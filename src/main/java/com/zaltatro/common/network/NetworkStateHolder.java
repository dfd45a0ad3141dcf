package com.zaltatro.common.network;

/** The kind of network the process last saw ("wifi", "4G", "nonetwork", ...). */
public class NetworkStateHolder {

    private static final NetworkStateHolder INSTANCE = new NetworkStateHolder();

    private volatile String networkType;

    public static NetworkStateHolder getInstance() {
        return INSTANCE;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}
