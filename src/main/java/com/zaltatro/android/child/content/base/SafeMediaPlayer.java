/*
 * MediaPlayer subclass that plays a URL by resetting itself, setting the source, preparing
 * asynchronously and starting once prepared, printing errors instead of throwing them.
 */
package com.zaltatro.android.child.content.base;

import android.media.MediaPlayer;

import com.zaltatro.common.utils.KGLog;

public class SafeMediaPlayer extends MediaPlayer {

    private static final String TAG = SafeMediaPlayer.class.getSimpleName();

    public void playUrl(String url) {
        try {
            // Resetting first returns a player in any state to idle, which is where setDataSource
            // is allowed.
            resetPlayer();
            setDataSource(url);
            prepareAsync();
            setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (KGLog.isDebug) {
                        KGLog.log(TAG, "onPrepared: ");
                    }
                    start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetPlayer() {
        // stop and reset are tried separately, so a stop that throws in a state where it is
        // illegal, such as idle, still lets reset run.
        try {
            stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from resetting or releasing is discarded without printing.
     */
    public void releaseSafely() {
        try {
            resetPlayer();
            release();
        } catch (Exception e) {
        }
    }
}
