package com.zaltatro.framework.common.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.zaltatro.android.splash.data.model.SplashAdInfo;
import com.zaltatro.common.utils.KGLog;

import java.io.File;

/**
 * The start screen's sound: the splash's own clip (its video's sound track) played once through a
 * MediaPlayer. The plain constructor stands for the app's default start sound, which this build
 * does not ship, so it loads nothing.
 */
public class AudioClip {
    private final String path;
    private final MediaPlayer.OnCompletionListener completionListener;
    private final MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer player;

    public AudioClip() {
        this(null, null, null, null);
    }

    public AudioClip(Context context, SplashAdInfo info, MediaPlayer.OnCompletionListener completionListener,
                     MediaPlayer.OnPreparedListener preparedListener) {
        this.path = info == null ? null : info.content.video;
        this.completionListener = completionListener;
        this.preparedListener = preparedListener;
    }

    /** Prepares the clip; the prepared listener then plays it. */
    public void load() throws Exception {
        if (path == null || !new File(path).exists()) {
            return;
        }
        player = new MediaPlayer();
        player.setDataSource(path);
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.prepareAsync();
    }

    public void play() {
        if (player != null) {
            player.start();
        }
    }

    public void stop() {
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            KGLog.e(e);
        }
        release();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
