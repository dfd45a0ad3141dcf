package com.zaltatro.framework.netmusic.songdata;

/** The song data loader; its Callback marks a receiver of loaded songs (the song callbacks are NetMusicHelper's). */
public class SongDataLoader {

    public interface Callback {
    }
}
