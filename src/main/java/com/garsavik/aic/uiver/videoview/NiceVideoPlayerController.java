/*
 * Base for video controls laid over a NiceVideoPlayer. The player calls setNiceVideoPlayer and
 * then the state and mode hooks, and subclasses draw the result. startUpdateProgressTimer runs
 * updateProgress once a second on the UI thread. In full screen, onTouch turns drags into a seek,
 * a window brightness change or a media volume change: shown while dragging, applied or hidden on
 * release. Several hooks forward to a second name (onModeChanged, resetPlayer, refreshProgress,
 * showSeekProgress, hideSeekProgress), so a subclass may override either one.
 */
package com.garsavik.aic.uiver.videoview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The controls over a NiceVideoPlayer. The player tells it each state and mode change; while
 * playing, it refreshes the progress every second; in full screen a horizontal drag seeks, a
 * vertical drag on the left half sets the brightness and on the right half the volume.
 */
public abstract class NiceVideoPlayerController extends FrameLayout implements View.OnTouchListener {

    /**
     * Pixels a drag must cover on one axis before a gesture is chosen.
     */
    private static final int THRESHOLD = 80;

    /**
     * Null until the player attaches this controller, and onTouch ignores touches until then.
     */
    protected NiceVideoPlayerControl niceVideoPlayer;
    /** The same player, under the name the other version's controllers (LQVideoPlayerController) read. */
    protected NiceVideoPlayerControl mNiceVideoPlayer;
    private Timer progressTimer;
    private float downX;
    private float downY;
    private boolean changePosition;
    private boolean changeBrightness;
    private boolean changeVolume;
    /**
     * Values read when a gesture is chosen, the base that every later move is measured from;
     * newPosition is the seek target applied on release.
     */
    private long gestureDownPosition;
    private float gestureDownBrightness;
    private int gestureDownVolume;
    private int newPosition;

    /**
     * The controller listens to its own touches, so a subclass that replaces this listener turns
     * the gestures off.
     */
    public NiceVideoPlayerController(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public void setNiceVideoPlayer(NiceVideoPlayerControl niceVideoPlayer) {
        this.niceVideoPlayer = niceVideoPlayer;
        this.mNiceVideoPlayer = niceVideoPlayer;
    }

    public abstract void setTitle(String title);

    public abstract void setImage(int resId);

    public abstract void setLength(long length);

    protected abstract void onPlayStateChanged(int playState);

    // Each hook below hands on to the name that the other version's controllers override.
    protected void onPlayModeChanged(int playMode) {
        onModeChanged(playMode);
    }

    protected void onModeChanged(int playMode) {
    }

    protected void resetView() {
        resetPlayer();
    }

    protected void resetPlayer() {
    }

    protected void updateProgress() {
        refreshProgress();
    }

    protected void refreshProgress() {
    }

    protected void onSeekProgressChanged(long duration, int percent) {
        showSeekProgress(duration, percent);
    }

    protected void showSeekProgress(long duration, int newPositionProgress) {
    }

    protected void hideChangePosition() {
        hideSeekProgress();
    }

    protected void hideSeekProgress() {
    }

    protected abstract void showVolume(int newVolumeProgress);

    protected abstract void hideVolume();

    protected abstract void showBrightness(int newBrightnessProgress);

    protected abstract void hideBrightness();

    protected void startUpdateProgressTimer() {
        // Cancels any running timer first so only one ticks. The timer thread posts each tick to
        // the UI thread, the first at once and then every 1000 ms.
        cancelUpdateProgressTimer();
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(NiceVideoPlayerController.this::updateProgress);
            }
        }, 0, 1000);
    }

    protected void cancelUpdateProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gestures work only in full screen and while playing, paused or buffering. Returning
        // false leaves the touch to other handlers.
        if (niceVideoPlayer == null || !niceVideoPlayer.isFullScreen()
                || !(niceVideoPlayer.isPlaying() || niceVideoPlayer.isPaused()
                || niceVideoPlayer.isBufferingPlaying() || niceVideoPlayer.isBufferingPaused())) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                changePosition = changeBrightness = changeVolume = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                // A gesture is picked once per drag, with horizontal checked first; later moves
                // only adjust it.
                if (!changePosition && !changeBrightness && !changeVolume) {
                    if (Math.abs(deltaX) >= THRESHOLD) {
                        // Stops the progress refresh so it doesn't overwrite the seek preview.
                        cancelUpdateProgressTimer();
                        changePosition = true;
                        gestureDownPosition = niceVideoPlayer.getCurrentPosition();
                    } else if (Math.abs(deltaY) >= THRESHOLD) {
                        // The half of the view where the drag began decides between brightness and
                        // volume.
                        if (downX < getWidth() * 0.5f) {
                            changeBrightness = true;
                            gestureDownBrightness = window().getAttributes().screenBrightness;
                        } else {
                            changeVolume = true;
                            gestureDownVolume = audio().getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                    }
                }
                if (changePosition) {
                    long duration = niceVideoPlayer.getDuration();
                    // A full-width drag spans the whole duration: at 600000 ms and 1920 px wide,
                    // 480 px to the right adds 150000 ms. The target is kept between 0 and the
                    // duration.
                    newPosition = (int) Math.max(0, Math.min(duration, gestureDownPosition + duration * deltaX / getWidth()));
                    onSeekProgressChanged(duration, duration == 0 ? 0 : (int) (100f * newPosition / duration));
                }
                if (changeBrightness) {
                    WindowManager.LayoutParams params = window().getAttributes();
                    // A negative brightness means the window follows the system setting, so the
                    // drag starts from 0.5.
                    float start = gestureDownBrightness < 0 ? 0.5f : gestureDownBrightness;
                    // Dragging up raises it, and a third of the height spans the full range: on a
                    // screen 1080 px high, 180 px up adds 0.5. The floor of 0.01 keeps the screen
                    // from going dark.
                    params.screenBrightness = Math.max(0.01f, Math.min(1f, start - deltaY * 3 / getHeight()));
                    window().setAttributes(params);
                    showBrightness((int) (100 * params.screenBrightness));
                }
                if (changeVolume) {
                    int max = audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Volume uses the same scale: with max 15 and 1080 px high, 120 px up gives 15
                    // * 120 * 3 / 1080 = 5 steps more, truncated to whole steps.
                    int volume = Math.max(0, Math.min(max, gestureDownVolume - (int) (max * deltaY * 3 / getHeight())));
                    audio().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    showVolume(max == 0 ? 0 : 100 * volume / max);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (changePosition) {
                    // The seek happens only on release, while the drag moves only the preview. The
                    // timer restarts here because it was stopped when the seek began.
                    niceVideoPlayer.seekTo(newPosition);
                    hideChangePosition();
                    startUpdateProgressTimer();
                    // Returning true consumes the release, so it isn't also handled as a click.
                    return true;
                }
                if (changeBrightness) {
                    hideBrightness();
                    return true;
                }
                if (changeVolume) {
                    hideVolume();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Assumes the controller sits in an Activity, since the brightness belongs to that Activity's
     * window.
     */
    private android.view.Window window() {
        return ((Activity) getContext()).getWindow();
    }

    private AudioManager audio() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
