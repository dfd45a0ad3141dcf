package com.zaltatro.framework.netmusic.task;

/** An online music task; its listener types mark receivers of its results (the song callbacks are NetMusicHelper's). */
public class NetMusicTask {

    public interface Callback {
    }

    public interface Listener {
    }

    public interface OnResultListener {
    }
}
