/*
 * Reports that MediaPlayer playback completed or failed, passing the player.
 */
package com.garsavik.aic.recorder.listener;

import android.media.MediaPlayer;

public interface OnPlayListener {
    void onCompletion(MediaPlayer mp);
    void onFailed(MediaPlayer mp);
}
