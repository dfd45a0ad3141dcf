package com.zaltatro.framework.netmusic.radio;

import android.view.View;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.framework.netmusic.loader.RadioSongLoader;

/** Plays a radio that a web page picked: its songs are loaded and handed to the callback, which plays them. */
public class RadioPlayManager {

    public interface Callback extends RadioSongLoader.OnRadioSongDataListener {
    }

    private final RadioSongLoader loader;

    public RadioPlayManager(AbsFrameworkFragment fragment, Callback callback, String sourcePath) {
        loader = new RadioSongLoader(fragment, callback);
        loader.setSourcePath(sourcePath);
    }

    public void play(View view, int radioId, int type, int source) {
        loader.loadChannelSongs(view, type, radioId, source);
    }
}
