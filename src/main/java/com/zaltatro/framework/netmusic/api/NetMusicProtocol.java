package com.zaltatro.framework.netmusic.api;

/** The online songs request; its callback hears the answer. */
public class NetMusicProtocol {

    public interface Callback {
    }
}
