/*
 * Singleton that starts playback through PlaybackServiceUtil and defers the start when the source
 * is not ready.
 */
package com.zaltatro.android.app;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.common.environment.CommonEnv;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

public class PlaybackStarter {
    private static volatile PlaybackStarter instance;
    /**
     * Bound to the main looper; playOrResume clears its pending callbacks and messages before
     * acting.
     */
    private Handler mainHandler;

    private PlaybackStarter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static PlaybackStarter getInstance() {
        if (instance == null) {
            synchronized (PlaybackStarter.class) {
                if (instance == null) {
                    instance = new PlaybackStarter();
                }
            }
        }
        return instance;
    }

    public void playOrResume(MediaActivity context, boolean resultHasHappenBefore) {
        mainHandler.removeCallbacksAndMessages(null);
        // With resultHasHappenBefore set, playback starts now only if the source is prepared and
        // the queue is non-empty; otherwise CommonEnv is flagged to play once preparation
        // completes. Without it, play is called directly.
        if (resultHasHappenBefore) {
            if (PlaybackServiceUtil.isDataSourcePrepared() && !PlaybackServiceUtil.isQueueEmpty()) {
                PlaybackServiceUtil.play();
            } else {
                CommonEnv.setPlayWhenPrepared(true);
            }
        } else {
            PlaybackServiceUtil.play();
        }
    }
}
