package com.zaltatro.framework.netmusic.protocol;

/** The online music protocol; its Callback marks a receiver of its replies (the song callbacks are NetMusicHelper's). */
public class NetMusicProtocol {

    public interface Callback {
    }
}
