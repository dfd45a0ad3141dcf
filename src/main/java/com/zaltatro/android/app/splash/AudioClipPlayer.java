/*
 * Plays a splash-screen sound clip on a background thread and lets callers stop it at once or
 * after a delay. init records whether a config was given, then a background task creates and loads
 * a clip. Depending on settings, that clip is either built from the config with prepared and
 * completion listeners, or is a default one. The clip sits in a static field shared by the loader
 * task, the listeners, the timer thread and stopClip, and whichever of them finishes with it
 * releases it and clears the field.
 */
package com.zaltatro.android.app.splash;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.android.setting.Setting;
import com.zaltatro.android.splash.data.model.SplashAdInfo;
import com.zaltatro.common.settings.CommonSettings;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.framework.common.utils.AudioClip;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AudioClipPlayer {
    /**
     * Static, so one clip is shared by every instance; it is written by the loader task and
     * cleared on completion or by stopClip.
     */
    private static AudioClip audioClip;
    /**
     * Set only from whether init received a non-null config, not from whether a clip was actually
     * created or loaded.
     */
    private boolean hasClip = false;
    /**
     * Stops a second load on the same instance; it is set inside the background task rather than
     * in init.
     */
    private boolean started = false;

    public void init(final SplashAdInfo config) {
        hasClip = (config != null);

        BackgroundExecutor.getInstance().execute(new Runnable() {

            // Starts playback once preparation finishes; if stopClip cleared the field first,
            // nothing plays.
            private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {

                /**
                 * Called when the media file is ready for playback.
                 *
                 * @param mp the MediaPlayer that is ready for playback
                 */
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (KGLog.DEBUG) {
                        KGLog.info("splash_audio", " onPrepared(MediaPlayer mp)");
                    }
                    if (audioClip != null) {
                        audioClip.play();
                        if (KGLog.DEBUG) {
                            KGLog.info("splash_audio", "mAudioClip.play();");
                        }
                    }
                }
            };
            // Releasing and clearing at the natural end means a later stopClip finds null and does
            // nothing.
            private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

                /**
                 * Called when the end of a media source has been reached during playback.
                 *
                 * @param mp the MediaPlayer that reached the end of the file
                 */
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (audioClip != null) {
                        audioClip.release();
                        audioClip = null;
                    }
                }
            };

            @Override
            public void run() {
                // Returning here leaves started false, so a later init call can still try to load.
                if (PlaybackServiceUtil.isInitialized() && CommentHost.isSoundDisabled()) {
                    return;
                }

                try {
                    if (started) {
                        return;
                    }
                    started = true;

                    Context context = KGCommonApplication.getContext();
                    // Only the config-based clip receives the two listeners; the default clip is
                    // constructed here without them.
                    if (Setting.isStartupSoundEnabled(context)) {
                        audioClip = new AudioClip(context, config, onCompletionListener,
                                onPreparedListener);
                        audioClip.load();
                    } else if (CommonSettings.getInstance().isDefaultClipEnabled()) {
                        audioClip = new AudioClip();
                        audioClip.load();
                    }
                } catch (Exception e) {
                    if (KGLog.DEBUG) {
                        KGLog.info("splash_audio", "AudioClip init Exception");
                    }
                    if (KGLog.DEBUG) {
                        KGLog.error(Log.getStackTraceString(e));
                    }
                }
            }
        });
    }

    public boolean isReady() {
        return hasClip;
    }

    public void stopAfterDelay(long delay) {
        // A new Timer is made on each call; the task cancels its own timer after stopping so that
        // the timer's thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                stopClip();
                timer.cancel();
            }
        }, delay);
    }

    public void stopClip() {
        // Reading the field once avoids a null dereference if another thread clears it between the
        // check and the use.
        AudioClip clip = audioClip;
        if (clip != null) {
            clip.stop();
            clip.release();
            // The field is cleared only if it still holds this clip, so a clip loaded in the
            // meantime is kept.
            if (audioClip == clip) {
                audioClip = null;
            }
        }
    }
}
