/*
 * Writes a spoken reply's audio bytes to one file in the cache folder and plays it with a single
 * MediaPlayer held in player. Each play first stops and releases the earlier player, so a new
 * reply cuts off one still sounding. Play and stop share the instance lock. The callback hears the
 * end of playback, or an error, including a source that can't be set or prepared.
 */
package com.zaltatro.android.voicehelper.player;

import android.media.MediaPlayer;
import android.os.RemoteException;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.player.listener.PlaybackCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Speaks a reply: keeps its audio in one cache file and plays it, one reply at a time. */
public class TtsPlayer {
    private static final TtsPlayer INSTANCE = new TtsPlayer();
    private MediaPlayer player;

    public static TtsPlayer getInstance() {
        return INSTANCE;
    }

    /** The audio's file, or null when it can't be written. */
    public String saveAudio(byte[] audio) {
        // Every call writes the same file name, so a new reply's audio replaces the last one's
        // bytes.
        File file = new File(KGCommonApplication.getContext().getCacheDir(), "voice_tts.audio");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Null audio writes an empty file and still returns its path.
            out.write(audio == null ? new byte[0] : audio);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void play(String path, final PlaybackCallback callback) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    callback.onCompletion();
                } catch (RemoteException ignored) {
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                try {
                    callback.onError(what, extra);
                } catch (RemoteException ignored) {
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            try {
                // A source that fails to load reaches the callback as error 1, extra 0.
                callback.onError(1, 0);
            } catch (RemoteException ignored) {
            }
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
