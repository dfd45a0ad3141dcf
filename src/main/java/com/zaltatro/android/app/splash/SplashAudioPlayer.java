/*
 * Plays a startup sound for the splash screen on a background thread, and lets callers stop it at
 * once or after a delay. play() creates and loads one static AudioClip. It builds the clip from
 * the splash info with this instance's listeners when the startup-sound setting is on, or else a
 * default clip when the player config enables one. The prepared listener starts playback, and the
 * completion listener releases the clip and clears the static field that stop() reads.
 */
package com.zaltatro.android.app.splash;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.android.setting.Setting;
import com.zaltatro.android.splash.data.model.SplashAdInfo;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.common.utils.AudioClip;
import com.zaltatro.common.config.PlayerConfig;

import java.util.Timer;
import java.util.TimerTask;

  public class SplashAudioPlayer {

    /**
     * Static, so one clip is shared by all instances; it is set to null after completion, which
     * turns stop() into a no-op.
     */
    private static AudioClip audioClip;

    private boolean hasClip = false;
    /**
     * Guards against loading twice on this instance. It is set only after the sound-disabled check
     * passes.
     */
    private boolean initiated = false;

    /**
     * 播放welcomeScreen界面的声音文件
     *
     * @param info 闪屏实体类
     */
    public void play(final SplashAdInfo info) {
        // Records only whether info was non-null, and is set before the background task runs, so
        // getHasClip() answers even if loading fails.
        hasClip = info != null;
        // 在后台线程中播放
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Returns before initiated is set, so a later play() can still try to load.
                if ( PlaybackServiceUtil.isInitialized() && CommentHost.isSoundDisabled()) {
                    return;
                }
                try {
                    if (initiated) {
                        return;
                    }
                    initiated = true;

                    Context ctx = KGCommonApplication.getContext();
                    if (Setting.isStartupSoundEnabled(ctx)) {
                        // 打开启动声音
                        audioClip = new AudioClip(ctx, info, completionListener, preparedListener);
                        audioClip.load();
                    } else if (PlayerConfig.getInstance().isDefaultStartupSoundOn()) {
                        // This default clip gets neither listener, so nothing here starts or
                        // releases it.
                        audioClip = new AudioClip();
                        audioClip.load();
                    }
                } catch (Exception e) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("luson", "AudioClip init Exception");
                    }
                    if (KGLog.DEBUG) {
                        KGLog.error(Log.getStackTraceString(e));
                    }
                }
            }
        });
      }

    public boolean getHasClip() {
        return hasClip;
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (KGLog.DEBUG) {
                    KGLog.debug("luson", " onPrepared(MediaPlayer mp)");
                }
                if (audioClip != null) {
                    audioClip.play();
                    if (KGLog.DEBUG) {
                        KGLog.debug("luson", "mAudioClip.play();");
                    }
                }
            }
        };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (audioClip != null) {
                    audioClip.release();
                    audioClip = null;
                }
            }
        };


    public void scheduleStop(long millis) {
        // Each call makes its own Timer, which is cancelled after its single stop so its thread
        // does not linger.
        final Timer stopTimer = new Timer();
        stopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                stop();
                stopTimer.cancel();
            }
        }, millis);
    }

    public void stop() {
        // Copies the static field first, since the completion listener may set it to null between
        // the check and the call.
        final AudioClip ac = audioClip;
        if (ac == null) {
            return;
        }
        ac.stop();
    }

}
