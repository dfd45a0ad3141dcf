/*
 * Starts a radio load through RadioSongLoader with the source path set earlier. On completion it
 * plays the songs as a channel, then passes the result on. setChannel and setSourcePath must be
 * called before playRadio to take effect for that load.
 */
package com.zaltatro.android.app.tabting.card;

import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.netmusic.loader.RadioSongLoader;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.Arrays;

/**
 * Plays what a listen-tab card offers: a radio channel's songs, loaded from the radio service,
 * go to playback with the channel, then the card's callback hears how the load went.
 */
public class CardPlayHelper {
    private final DelegateFragment fragment;
    private String sourcePath;
    private Channel channel;

    public CardPlayHelper(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /** Loads the songs of channel {@code channelId} of type {@code channelType} and plays them. */
    public void playRadio(View view, long channelId, int channelType, int source,
                          final RadioSongLoader.OnRadioSongDataListener callback) {
        // The channel is read now, so a setChannel after this call does not change the load in
        // flight.
        final Channel playing = channel;
        RadioSongLoader loader = new RadioSongLoader(fragment, new RadioSongLoader.OnRadioSongDataListener() {
            @Override
            public void onGetRadioSongDataComplete(KGSong[] songs, int typeId, int categoryId, Channel unused) {
                Channel target = playing;
                // Without a set channel a new one is made with the loader's category id; the
                // loader's own channel argument is not used.
                if (target == null) {
                    target = new Channel();
                    target.setChannelId(categoryId);
                }
                // Playback starts only for a non-empty result while the fragment is alive; the
                // callback below still runs for empty or null songs.
                if (songs != null && songs.length > 0 && fragment.isAlive()) {
                    target.setSongs(Arrays.asList(songs));
                    Initiator initiator = Initiator.create(fragment.getPageKey());
                    PlaybackServiceUtil.playChannel(target, initiator);
                    PlaybackServiceUtil.playSongs(fragment.getContext(), songs, 0, categoryId, -4L, initiator,
                            fragment.getContext().getMusicFeesDelegate());
                }
                if (callback != null) {
                    callback.onGetRadioSongDataComplete(songs, typeId, categoryId, target);
                }
            }
        });
        // Set before loading so the loader has the path when the request starts.
        loader.setSourcePath(sourcePath);
        loader.loadChannelSongs(view, channelType, channelId, source);
    }
}
