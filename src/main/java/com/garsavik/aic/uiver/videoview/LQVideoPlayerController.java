/*
 * Drives the video overlay. It translates player state codes and mode codes from the base
 * controller into visibility changes of its thumbnail, loading, error, completed and top/bottom
 * layouts, and turns clicks and seek-bar drags into calls on mNiceVideoPlayer. Progress flows the
 * other way through refreshProgress, which mirrors position and buffering onto the seek bar and
 * time labels and forwards them to the optional PlayerControl listener. The top and bottom bars
 * share one visibility flag and one reusable 5-second CountDownTimer that hides them.
 */
package com.garsavik.aic.uiver.videoview;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garsavik.aic.uiver.R;

/**
 * 播放器的控制器
 */
public class LQVideoPlayerController extends NiceVideoPlayerController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setImage(int resId) {
        thumbImage.setImageResource(resId);
    }

    private ImageView thumbImage;
    private LinearLayout topLayout;
    private TextView titleText;
    private LinearLayout bottomLayout;
    private ImageView playPauseButton;
    private TextView currentTimeText, totalTimeText;
    private SeekBar seekBar;
    private ImageView fullscreenButton;
    private LinearLayout loadingLayout;
    private TextView loadingText;
    private LinearLayout fastForwardLayout, volumeLayout, brightnessLayout;
    private TextView fastForwardText;
    private ProgressBar fastForwardProgress, volumeProgress, brightnessProgress;
    private LinearLayout errorLayout;
    private TextView retryText;
    private LinearLayout completedLayout;
    private TextView retryButton;
    private TextView replayText;
    private ImageView lockButton;

    /**
     * Created on first use and reused afterwards; startDismissTopBottomTimer cancels it before
     * each start, so only one countdown is pending.
     */
    private CountDownTimer mDismissTopBottomCountDownTimer;

    private boolean topBottomVisible;
    private ImageView startButton;

    /**
     * Optional listener told about prepare, play, pause, completion and progress; every call site
     * checks it for null first.
     */
    private PlayerControl playerControl;

    /**
     * Receives the strings produced by TimeFormat.formatTime and the seek bar value as a 0–100
     * percentage, plus one notification per playback transition.
     */
    public interface PlayerControl {
        void updateProgress(String currentTime, String totalTime, int currentProgress);
        void pausePlayback();
        void resumePlayback();
        void stopPlayback();
        void startPlayback();
    }

    protected LQVideoPlayerController() {
        super(null);
    }

    @Override
    public void setNiceVideoPlayer(NiceVideoPlayerControl niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);
    }

    @Override
    public void setLength(long length) {

    }


    /**
     * Each case sets the overlays for one player state and then starts or cancels the timers that
     * state needs; codes without a case leave the overlay unchanged.
     */
    @Override
    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case -1:
                // 出错
                cancelUpdateProgressTimer();
                // Hiding both bars also cancels the auto-hide countdown. The top bar is then shown
                // again so it stays visible beside the error layout, which means these two lines
                // must keep this order.
                setTopBottomVisible(false);
                topLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                // 准备中
                thumbImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingText.setText("正在准备...");
                errorLayout.setVisibility(View.GONE);
                completedLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                startButton.setVisibility(View.GONE);
                break;
            case 2:
                // 准备完成
                loadingLayout.setVisibility(View.GONE);
                if (playerControl != null) playerControl.startPlayback();
                // Progress updates start only here, once preparation has finished, and are
                // cancelled again on error, completion and reset.
                startUpdateProgressTimer();
                break;
            case 3:
                // 播放中
                loadingLayout.setVisibility(View.GONE);
                setTopBottomVisible(true);
                playPauseButton.setImageResource(R.mipmap.icon_play_pause);
                if (playerControl != null) playerControl.resumePlayback();
                // Playing shows the bars and arms the 5-second auto-hide. The pause and
                // paused-buffering cases below cancel it, so the bars stay up while playback is
                // held.
                startDismissTopBottomTimer();
                break;
            case 4:
                // 暂停
                loadingLayout.setVisibility(View.GONE);
                playPauseButton.setImageResource(R.mipmap.icon_play_play);
                if (playerControl != null) playerControl.pausePlayback();
                cancelDismissTopBottomTimer();
                break;
            case 5:
                // 播放时缓冲
                loadingLayout.setVisibility(View.VISIBLE);
                playPauseButton.setImageResource(R.mipmap.icon_play_pause);
                loadingText.setText("正在缓冲...");
                startDismissTopBottomTimer();
                break;
            case 6:
                // 暂停时缓冲
                loadingLayout.setVisibility(View.VISIBLE);
                playPauseButton.setImageResource(R.mipmap.icon_play_play);
                loadingText.setText("正在缓冲...");
                cancelDismissTopBottomTimer();
                break;
            case 7:
                // 播放完成
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                thumbImage.setVisibility(View.VISIBLE);
                completedLayout.setVisibility(View.VISIBLE);
                if (playerControl != null) playerControl.stopPlayback();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onModeChanged(int playMode) {
        // Only mode 10 shows the lock button; modes 11 and 12 hide it, and any other mode leaves
        // it as it is.
        switch (playMode) {
            case 10:
                lockButton.setVisibility(View.VISIBLE);
                break;
            case 11:
                lockButton.setVisibility(View.GONE);
                break;
            case 12:
                lockButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void resetPlayer() {
        // Returns the overlay to its idle look. Both timers are cancelled so a pending countdown
        // cannot hide bars after the reset, the seek bar and its buffer track are zeroed, and only
        // the start button, thumbnail, top bar and fullscreen button remain visible.
        topBottomVisible = false;
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        startButton.setVisibility(View.VISIBLE);
        thumbImage.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
        fullscreenButton.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        completedLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing the clicked view's identity with each field, so one
        // listener serves every control and the controller itself.
        if (v == startButton) {
            // Start is honoured only while the player is idle, so repeated taps do not restart a
            // session that is already under way.
            if (mNiceVideoPlayer.isIdle()) {
                mNiceVideoPlayer.start();
            }
        } else if (v == fullscreenButton) {
            // Both normal and tiny-window modes switch to fullscreen; in any other mode the button
            // does nothing.
            if (mNiceVideoPlayer.isNormal()) {
                mNiceVideoPlayer.enterFullScreen();
            } else if (mNiceVideoPlayer.isTinyWindow()) {
                mNiceVideoPlayer.enterFullScreen();
            }
        } else if (v == playPauseButton) {
            // Buffering counts as its matching play or pause state, so this button pauses whenever
            // playback is wanted and restarts it whenever it is held.
            if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
                mNiceVideoPlayer.pause(); // 暂停播放器
            } else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused()) {
                mNiceVideoPlayer.restart(); // 继续播放器
            }
        } else if (v == lockButton) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                mNiceVideoPlayer.enterFullScreen();
            }
        } else if (v == retryText) {
            mNiceVideoPlayer.restart();
        } else if (v == retryButton) {
            // Routes through retryText so that both retry controls share one restart path.
            retryText.performClick();
        } else if (v == replayText) {
            // 重播按钮点击不做处理
        } else if (v == this) {
            // Tapping the video toggles the bars only in these four playback states; in any other
            // state the tap is ignored.
            if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isPaused()
                    || mNiceVideoPlayer.isBufferingPlaying() || mNiceVideoPlayer.isBufferingPaused()) {
                setTopBottomVisible(!topBottomVisible);
            }
        }
    }

    private void setTopBottomVisible(boolean visible) {
        topLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        topBottomVisible = visible;
        if (visible) {
            // The auto-hide timer is armed only when playback is not held, so bars shown during a
            // pause stay up. Hiding the bars always cancels a pending countdown.
            if (!mNiceVideoPlayer.isPaused() && !mNiceVideoPlayer.isBufferingPaused()) {
                startDismissTopBottomTimer();
            }
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    /**
     * 开启top、bottom自动消失的timer
     */
    private void startDismissTopBottomTimer() {
        // Cancelling first makes each call restart the full 5 seconds. For example, a restart 3
        // seconds into a countdown moves the hide to 8 seconds after the original start.
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            // The interval equals the total length, so onTick has nothing to do and only onFinish,
            // which hides the bars, matters.
            mDismissTopBottomCountDownTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }

    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A held player is resumed before seeking, so releasing the thumb leaves playback running.
        if (mNiceVideoPlayer.isBufferingPaused() || mNiceVideoPlayer.isPaused()) {
            mNiceVideoPlayer.restart();
        }
        // Converts the 0–100 thumb position into a position in the duration's units. For example,
        // a duration of 200000 and progress 25 seek to 50000.
        int position = (int) (mNiceVideoPlayer.getDuration() * seekBar.getProgress() / 100f);
        mNiceVideoPlayer.seekTo(position);
        // Dragging counts as activity, so the auto-hide countdown restarts from 5 seconds.
        startDismissTopBottomTimer();
    }

    @Override
    protected void refreshProgress() {
        // Updates only while playing, so paused or buffering states keep the last values shown.
        if (!mNiceVideoPlayer.isPlaying()) return;
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        int bufferPercentage = mNiceVideoPlayer.getBufferPercentage();
        seekBar.setSecondaryProgress(bufferPercentage);
        // Position as a percentage of the duration, e.g. 30000 of 120000 gives 25. With a duration
        // of 0, the float division gives NaN or infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        int progress = (int) (100f * position / duration);
        seekBar.setProgress(progress);


        String currentTime =TimeFormat.formatTime(position);
        String totalTime = TimeFormat.formatTime(duration);

        currentTimeText.setText(currentTime);
        totalTimeText.setText(totalTime);

        if (playerControl != null) playerControl.updateProgress(currentTime, totalTime, progress);
    }

    @Override
    protected void showSeekProgress(long duration, int newPositionProgress) {
        fastForwardLayout.setVisibility(View.VISIBLE);
        long newPosition = (long) (duration * newPositionProgress / 100f);
        fastForwardText.setText(TimeFormat.formatTime(newPosition));
        fastForwardProgress.setProgress(newPositionProgress);
        seekBar.setProgress(newPositionProgress);
        currentTimeText.setText(TimeFormat.formatTime(newPosition));
    }

    @Override
    protected void hideSeekProgress() {
        fastForwardLayout.setVisibility(View.GONE);
    }

    @Override
    protected void showBrightness(int newBrightnessProgress) {
        brightnessLayout.setVisibility(View.VISIBLE);
        brightnessProgress.setProgress(newBrightnessProgress);
    }

    @Override
    protected void hideBrightness() {
        brightnessLayout.setVisibility(View.GONE);
    }

    @Override
    protected void showVolume(int newVolumeProgress) {
        volumeLayout.setVisibility(View.VISIBLE);
        volumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    protected void hideVolume() {
        volumeLayout.setVisibility(View.GONE);
    }
}
