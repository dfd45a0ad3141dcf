/*
 * Plays a bundled clip once with a fresh MediaPlayer that releases itself when done. Its listener
 * is called both on a normal end and when the clip can't be opened or prepared.
 */
package com.zaltatro.android.voicehelper.player;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.zaltatro.common.app.KGCommonApplication;

/** Plays one of the voice helper's bundled clips (an asset path); the listener hears its end, or a clip that can't play. */
public class VoicePlayer {

    public static void play(String assetPath, final MediaPlayer.OnCompletionListener listener) {
        final MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor clip = KGCommonApplication.getContext().getAssets().openFd(assetPath)) {
            player.setDataSource(clip.getFileDescriptor(), clip.getStartOffset(), clip.getLength());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released before the listener runs, so the listener receives a
                    // released player.
                    mp.release();
                    if (listener != null) {
                        listener.onCompletion(mp);
                    }
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            if (listener != null) {
                // Calling the listener on failure lets a caller waiting for the clip's end go on.
                listener.onCompletion(player);
            }
        }
    }
}
