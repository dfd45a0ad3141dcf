package com.zaltatro.framework.netmusic.channel;

import android.view.View;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.framework.netmusic.loader.RadioSongLoader;

/** Plays a radio channel that a page picked: its songs are loaded and handed to the callback, which plays them. */
public class ChannelPlayHelper {

    public interface Callback extends RadioSongLoader.OnRadioSongDataListener {
    }

    private final RadioSongLoader loader;

    public ChannelPlayHelper(AbsFrameworkFragment fragment, Callback callback, String sourcePath) {
        loader = new RadioSongLoader(fragment, callback);
        loader.setSourcePath(sourcePath);
    }

    public void playChannel(View view, int channelId, int channelType, int source) {
        loader.loadChannelSongs(view, channelType, channelId, source);
    }
}
