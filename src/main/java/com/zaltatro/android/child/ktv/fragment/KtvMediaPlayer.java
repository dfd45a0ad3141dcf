/*
 * Wraps the platform MediaPlayer for a karaoke screen and ties playback to a seek bar, a time
 * label, a play/pause icon, a lyric manager and an optional report object. The constructor
 * requests music-stream audio focus. bindViews must run before startPlayback, start or pause,
 * because those methods touch the bound views. startPlayback resets the player, loads a path
 * asynchronously and registers listeners that start on prepare, report completion or errors, and
 * resume polling after seeks. A polling task reposts itself on the seek bar to move the bar and
 * lyrics, and stopPlayback and destroy remove it.
 */
package com.zaltatro.android.child.ktv.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaltatro.android.app.video.home.dynamic.DynamicReportData;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.KGSeekBar;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

public class KtvMediaPlayer extends MediaPlayer {
    /**
     * Optional report target; every use checks for null, so playback works without it.
     */
    private DynamicReportData dynamicInfo;
    private LyricManager lyricController;
    private KGSeekBar progressBar;
    private TextView timeText;
    private ImageView playIcon;
    private AudioManager audioManager;
    // Pauses playback whenever full audio focus is not held.
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                try {
                    pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Reused buffer handed to the time formatter when the duration label is set.
     */
    StringBuilder timeBuilder = new StringBuilder();
    /**
     * Added to the player position before it reaches the lyric manager, shifting lyrics relative
     * to the audio; it stays 0 until setPositionOffset is called.
     */
    private int positionOffset;
    // Keeps the seek bar and lyrics in sync with the playback position.
    Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Progress is a 0–100 percentage: at 30000 ms of a 120000 ms track,
                // 30000*100/120000 = 25. While playing, the task repolls every 200 ms; otherwise
                // it keeps a slower 1000 ms loop alive. Removing pending callbacks first keeps one
                // copy queued. Any exception from the player is printed and ends the loop until
                // something reposts it.
                if (isPlaying()) {
                    progressBar.setProgress(getCurrentPosition() * 100 / getDuration());
                    lyricController.updatePosition(getCurrentPosition() + positionOffset);
                    progressBar.removeCallbacks(progressTask);
                    progressBar.postDelayed(this, 200L);
                } else {
                    progressBar.removeCallbacks(progressTask);
                    progressBar.postDelayed(this, 1000L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    KtvMediaPlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested once at construction, not per track; the listener pauses on any
        // change other than a full gain, including transient losses.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public static KtvMediaPlayer create(Context context) {
        return new KtvMediaPlayer(context);
    }

    public void startPlayback(String path) {
        try {
            // stop throws IllegalStateException when the player is idle, as on the first call, so
            // it is swallowed; reset then returns the player to the idle state that setDataSource
            // requires.
            try {
                this.stop();
            } catch (IllegalStateException ignored) {
            }
            this.reset();
            this.setDataSource(path);
            this.prepareAsync();
            this.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // This is the overridden start, so it also swaps the icon, records the start
                    // time and pauses the playback service.
                    start();
                    if (dynamicInfo != null) {
                        dynamicInfo.playStartTime = System.currentTimeMillis();
                    }
                    timeText.setText(NumberFormatUtils.formatTime(timeBuilder, getDuration()));
                }
            });
            this.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    notifyDynamic("\u5b8c\u6574\u64ad\u653e");
                    playIcon.setImageResource(R.drawable.djs);
                    // Above 90 percent the bar snaps to 100, since the last 200 ms poll can leave
                    // it a few points short of the end.
                    if (progressBar.getProgress() > 90) {
                        progressBar.setProgress(100);
                    }
                }
            });
            this.setOnSeekCompleteListener(new OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer player) {
                    // Polling restarts 200 ms after a seek, replacing any pending run, so the bar
                    // and lyrics follow the new position.
                    progressBar.removeCallbacks(progressTask);
                    progressBar.postDelayed(progressTask, 200L);
                }
            });
            this.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    // Error code -38 is not reported. Returning true keeps the completion listener
                    // from running after the error.
                    if (what != -38) {
                        notifyDynamic("\u64ad\u653e\u9519\u8bef");
                    }
                    playIcon.setImageResource(R.drawable.djs);
                    return true;
                }
            });
            // Polling starts before preparation finishes; until playback begins, isPlaying is
            // false and the task takes its 1000 ms branch.
            this.progressBar.removeCallbacks(this.progressTask);
            this.progressBar.postDelayed(this.progressTask, 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        try {
            this.stop();
            this.reset();
            // A stop below 95 percent is reported as an interruption; stops at 95 or beyond send
            // no report.
            if (this.progressBar.getProgress() < 95) {
                this.notifyDynamic("\u88ab\u7ec8\u6b62");
            }
            // Only this line ends the polling loop here, and it is skipped if stop or reset
            // throws, since control jumps to the catch.
            this.progressBar.removeCallbacks(this.progressTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPositionOffset(int positionOffset) {
        this.positionOffset = positionOffset;
    }

    public void bindViews(LyricManager controller, KGSeekBar progressBar, TextView timeText, ImageView playIcon, final View.OnClickListener clickListener) {
        this.lyricController = controller;
        this.playIcon = playIcon;
        this.progressBar = progressBar;
        this.timeText = timeText;
        this.playIcon.setOnClickListener(new View.OnClickListener() {
            // Runs the caller's listener first, then toggles between pause and start; exceptions
            // from the player are ignored, so the icon stays as it was.
            public void togglePlayback(View view) {
                clickListener.onClick(view);
                try {
                    if (isPlaying()) {
                        pause();
                    } else {
                        start();
                    }
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onClick(View view) {
                try {
                    // Collection failures, including Errors, are swallowed so the toggle still
                    // runs.
                    DataCollector.getInstance().collect(view);
                } catch (Throwable e) {
                }
                togglePlayback(view);
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Polling halts while the user drags, so the task does not move the thumb under
                // the finger.
                bar.removeCallbacks(progressTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Maps the 0–100 bar back to milliseconds: progress 25 on a 120000 ms track seeks
                // to 120000*25/100 = 30000; the seek-complete listener then resumes polling.
                int position = KtvMediaPlayer.this.getDuration() * bar.getProgress() / 100;
                KtvMediaPlayer.this.seekTo(position);
            }
        });
    }

    public void destroy() {
        try {
            // Playback is stopped and polling removed before release, and focus is abandoned last;
            // an exception in any step silently skips the rest.
            stopPlayback();
            release();
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
            audioFocusListener = null;
        } catch (Exception ex) {
        }
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        if (this.dynamicInfo != null) {
            this.dynamicInfo.playStartTime = System.currentTimeMillis();
        }
        this.playIcon.setImageResource(R.drawable.djr);
        // Each start also calls PlaybackServiceUtil.pause, after switching the icon to the playing
        // image.
        PlaybackServiceUtil.pause();
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        if (this.dynamicInfo != null) {
            // Each pause notifies the report object, and the next start overwrites playStartTime.
            this.dynamicInfo.onPlayPaused();
        }
        this.playIcon.setImageResource(R.drawable.djs);
    }

    public DynamicReportData getDynamicInfo() {
        return this.dynamicInfo;
    }

    public void setDynamicInfo(DynamicReportData info) {
        this.dynamicInfo = info;
    }

    /**
     * Passes a reason string to the report object; with none set, the report is dropped.
     */
    private void notifyDynamic(String reason) {
        if (this.dynamicInfo != null) {
            this.dynamicInfo.report(reason);
        }
    }
}
