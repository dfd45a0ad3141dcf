/*
 * Process-wide singleton that plays one question voice at a time and runs an optional frame
 * animation alongside it. playVoice first stops and releases the previous MediaPlayer, then
 * prepares the new URL asynchronously. The completion path, the error path and a failed
 * setDataSource all funnel into stop, which releases the player, clears the playing flag and
 * resets the animation. The listener from setOnCompletionListener hears only a voice that played
 * to its end, not an error or a stop.
 */
package com.zaltatro.android.app.video.question;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Reads a quiz question out: plays one voice URL at a time and runs the bound frame animation
 * while it plays. The completion listener hears the end of each voice.
 */
public class VoicePlayer {

    private static VoicePlayer instance;

    private MediaPlayer player;
    private boolean playing;
    private AnimationDrawable animation;
    private MediaPlayer.OnCompletionListener completionListener;

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops what plays and starts the given voice once it is prepared. */
    public void playVoice(String url) {
        stop();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        // Set before preparation ends, so isPlaying is already true while the voice buffers.
        playing = true;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Ignores a prepare that belongs to a player a later playVoice has already
                // replaced, so neither an old voice nor the animation restarts.
                if (player != mp) {
                    return;
                }
                mp.start();
                if (animation != null) {
                    animation.start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stopping before notifying lets the listener start the next voice with playVoice
                // without that new player being released afterwards.
                stop();
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion and the completion listener stays silent.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource throws on an unusable URL. stop clears playing so the player is not
            // left looking busy.
            stop();
        }
    }

    public void stopVoice() {
        stop();
    }

    public void stop() {
        release();
        if (animation != null) {
            animation.stop();
            // stop alone would freeze the animation on its current frame. Selecting frame 0 shows
            // the idle image again.
            animation.selectDrawable(0);
        }
    }

    private void release() {
        playing = false;
        if (player != null) {
            // A failure while releasing is swallowed so player is still set to null and playing
            // stays false.
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
    }

    /** The animation that runs while a voice plays (null: none). */
    public void bindAnimation(AnimationDrawable animation) {
        // One animation serves every following voice until it is replaced. setAnimation and
        // setFrameAnimation both land here.
        this.animation = animation;
    }

    public void setAnimation(AnimationDrawable animation) {
        bindAnimation(animation);
    }

    public void setFrameAnimation(AnimationDrawable animation) {
        bindAnimation(animation);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }
}
