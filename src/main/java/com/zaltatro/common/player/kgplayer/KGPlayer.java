package com.zaltatro.common.player.kgplayer;

import android.media.MediaPlayer;

/**
 * The app's player of a media file, on the system's MediaPlayer: its events and errors go to one
 * OnInfoListener with the player itself, and its volume is set for both channels at once.
 */
public class KGPlayer extends MediaPlayer {

    public interface OnInfoListener {
        void onPlayerEvent(KGPlayer player, int what, int extra);

        void onPlayerError(KGPlayer player, int what, int extra, String msg);

        void onPlayerData(KGPlayer player, int what, int extra, byte[] data);
    }

    /** Told when the file has played to its end. */
    public interface OnCompletionListener extends MediaPlayer.OnCompletionListener {
    }

    private OnInfoListener infoListener;

    public KGPlayer() {
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                OnInfoListener listener = infoListener;
                if (listener != null) {
                    listener.onPlayerEvent(KGPlayer.this, what, extra);
                }
                return listener != null;
            }
        });
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                OnInfoListener listener = infoListener;
                if (listener != null) {
                    listener.onPlayerError(KGPlayer.this, what, extra, "media error " + what + "/" + extra);
                }
                return listener != null;
            }
        });
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setVolume(float volume) {
        setVolume(volume, volume);
    }
}
