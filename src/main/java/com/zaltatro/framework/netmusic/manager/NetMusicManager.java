package com.zaltatro.framework.netmusic.manager;

/** The online music manager; its NetMusicCallback marks a receiver of its results (the song callbacks are NetMusicHelper's). */
public class NetMusicManager {
    private static final NetMusicManager INSTANCE = new NetMusicManager();

    public static NetMusicManager getInstance() {
        return INSTANCE;
    }

    /** Online music can be had now: the app is in online mode and the network is up. */
    public boolean isAvailable() {
        return com.zaltatro.common.environment.CommonEnv.isOnlineMode()
                && com.zaltatro.common.network.check.NetworkChecker.isNetworkAvailable();
    }

    public interface NetMusicCallback {
    }
}
