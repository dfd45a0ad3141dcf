/*
 * Plays a live stream URL through an android MediaPlayer and passes its prepared, error and
 * completion callbacks to every registered PlayStateListener, and its first rendered video frame
 * to the single first-frame listener. setDataSource frees any earlier player, builds a new one,
 * wires its callbacks and prepares it asynchronously. The start, stop, playing and size calls
 * touch the player only once it is prepared. A start() made before preparation is remembered in
 * startWhenPrepared and carried out when onPrepared arrives, while stop() cancels it.
 */
package com.zaltatro.android.app.player.shortvideo.live;

import android.media.MediaPlayer;
import android.os.RemoteException;

import com.zaltatro.common.player.kugouplayer.PlayController;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.common.utils.KGLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays a live room's stream for the short-video page's live preview through android.media.MediaPlayer (the live
 * SDK's player is not part of this app; its renderer draws no pictures, so the stream is heard). Its listeners hear
 * onPrepared, onErrorReport and onCompletion; the first-frame listener hears when a first frame is rendered.
 */
public class LivePlayer implements PlayController {

    /**
     * Replaced by each setDataSource and set to null by release, so every other method checks it
     * for null first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Copy-on-write, so the player callbacks can iterate while listeners are added or removed;
     * addPlayStateListener keeps out null and duplicates.
     */
    private final CopyOnWriteArrayList<PlayStateListener> listeners = new CopyOnWriteArrayList<>();
    private OnFirstFrameRenderListener firstFrameListener;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int playMode;

    public static LivePlayer create() {
        return new LivePlayer();
    }

    public void addPlayStateListener(PlayStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayStateListener(PlayStateListener listener) {
        listeners.remove(listener);
    }

    public void setOnFirstFrameRenderListener(OnFirstFrameRenderListener listener) {
        firstFrameListener = listener;
    }

    /** How the stream is played (the preview gives 2: a live stream). */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /** Opens the stream at url and starts it once prepared (when autoStart). */
    public void setDataSource(String url, boolean autoStart) {
        // Frees the previous stream's player and clears prepared before the new stream opens.
        release();
        startWhenPrepared = autoStart;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            for (PlayStateListener l : listeners) {
                try {
                    l.onPrepared();
                } catch (RemoteException ignored) {
                }
            }
            // Read when the callback fires, so a start() or stop() made after setDataSource but
            // before preparation decides whether playback begins.
            if (startWhenPrepared) {
                start();
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && firstFrameListener != null) {
                firstFrameListener.onRendered(this);
            }
            return false;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            for (PlayStateListener l : listeners) {
                try {
                    l.onErrorReport(what, extra, "live stream error");
                } catch (RemoteException ignored) {
                }
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        player.setOnCompletionListener(mp -> {
            for (PlayStateListener l : listeners) {
                try {
                    l.onCompletion();
                } catch (RemoteException ignored) {
                }
            }
        });
        // A bad URL or a failed prepare call is logged and reported to listeners as
        // MEDIA_ERROR_UNKNOWN with the exception text; no onPrepared follows.
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            KGLog.e(e);
            for (PlayStateListener l : listeners) {
                try {
                    l.onErrorReport(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, String.valueOf(e));
                } catch (RemoteException ignored) {
                }
            }
        }
    }

    public void start() {
        // Set even while unprepared, so an early start runs from onPrepared.
        startWhenPrepared = true;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
            // A stopped MediaPlayer must be prepared again, so only a new setDataSource makes it
            // playable.
            prepared = false;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public int getVideoWidth() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
