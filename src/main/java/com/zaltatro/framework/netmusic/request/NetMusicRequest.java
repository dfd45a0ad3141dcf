package com.zaltatro.framework.netmusic.request;

/** An online music request; its Callback marks a receiver of its reply (the song callbacks are NetMusicHelper's). */
public class NetMusicRequest {

    public interface Callback {
    }
}
