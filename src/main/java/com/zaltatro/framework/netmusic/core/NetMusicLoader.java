package com.zaltatro.framework.netmusic.core;

/** Loads online songs for a page; its listener hears them. */
public class NetMusicLoader {

    public interface LoadListener {
    }
}
