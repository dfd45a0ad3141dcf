package com.zaltatro.framework.netmusic.manager;

/** The online music manager; its NetMusicCallback marks a receiver of its results (the song callbacks are NetMusicHelper's). */
public class NetMusicManager {

    public interface NetMusicCallback {
    }
}
