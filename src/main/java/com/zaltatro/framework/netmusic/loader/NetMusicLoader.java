package com.zaltatro.framework.netmusic.loader;

/** The online music loader; its Listener marks a receiver of its loads (the song callbacks are NetMusicHelper's). */
public class NetMusicLoader {

    public interface Listener {
    }
}
