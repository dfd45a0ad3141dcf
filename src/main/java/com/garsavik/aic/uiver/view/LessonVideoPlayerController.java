/*
 * Drives a control overlay for a video player. It inflates its own layout, sends taps and seek-bar
 * drags to the player held by the base class as niceVideoPlayer, and reports events to a
 * LessonPlayerListener. The base class calls back with integer play states and play modes. State
 * callbacks switch the loading, error and completion panels and the play/pause icon. Mode
 * callbacks resize the bars for portrait or landscape. The top and bottom bars share a five-second
 * auto-hide timer and a lock flag that freezes their visibility until the lock image is
 * long-pressed. Seek-bar values are treated as a percentage of the duration.
 */
package com.garsavik.aic.uiver.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garsavik.aic.common.util.CommonUtil;
import com.garsavik.aic.uiver.R;
import com.garsavik.aic.uiver.videoview.NiceVideoPlayerController;
import com.garsavik.aic.uiver.videoview.NiceVideoPlayerControl;
import com.garsavik.aic.uiver.videoview.TimeFormat;

/**
 * 视频播放器控制器
 */
public class LessonVideoPlayerController extends NiceVideoPlayerController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Kept for inflating the layout and for the dp-to-pixel conversions in toPortraitLayout and
     * toLandscapeLayout.
     */
    private Context context;
    private ImageView centerStartButton;
    private ImageView coverImage;
    private LinearLayout topContainer, smallTopContainer;
    private ImageView backButton;
    private TextView titleText;
    private ImageView tvButton;
    private ImageView lockButton;
    private LinearLayout bottomContainer;
    private ImageView playPauseButton;
    private TextView positionText;
    private TextView durationText;
    private SeekBar seekBar;
    private ImageView fullScreenButton;
    private LinearLayout loadingLayout;
    private TextView loadText;
    private LinearLayout changePositionLayout;
    private TextView changePositionCurrentText;
    private ProgressBar changePositionProgress;
    private LinearLayout changeBrightnessLayout;
    private ProgressBar changeBrightnessProgress;
    private LinearLayout changeVolumeLayout;
    private ProgressBar changeVolumeProgress;
    private LinearLayout errorLayout;
    private TextView retryText;
    private LinearLayout completedLayout;
    private ImageView replayButton, nextButton;
    private RelativeLayout lockLayout;
    private ImageView lockImage;
    private LinearLayout linkDefaultLayout;
    private TextView linkNameText;
    private Button linkFinishButton;

    /**
     * Holds the last mode value passed to onPlayModeChanged.
     */
    private int playerMode;
    /**
     * Records whether the bars were last shown through setTopBottomVisible. The tap on the
     * controller itself flips it, and resetView clears it.
     */
    private boolean topBottomVisible;
    /**
     * When false, setTopBottomVisible and showTopBarIfEnabled leave topContainer untouched. In
     * that case setTopBarEnabled shows smallTopContainer instead.
     */
    private boolean topBarEnabled = true;
    /**
     * While true, setTopBottomVisible returns at once, so neither taps nor the hide timer can
     * change the bars.
     */
    private boolean locked = false;
    /**
     * Created on the first startHideTimer call and reused after that.
     */
    private CountDownTimer hideTimer;
    private LessonPlayerListener listener;

    /**
     * initViews must run here, before any base-class callback, because every view field stays null
     * until it has run.
     */
    public LessonVideoPlayerController(Context context,LessonPlayerListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the inflated views become children of this controller and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_video_player, this, true);

        centerStartButton = (ImageView) findViewById(R.id.center_start);
        coverImage = (ImageView) findViewById(R.id.image);
        topContainer = (LinearLayout) findViewById(R.id.top);
        smallTopContainer = (LinearLayout) findViewById(R.id.small_top);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title);
        tvButton = (ImageView) findViewById(R.id.tv);
        lockButton = (ImageView) findViewById(R.id.lock);
        bottomContainer = (LinearLayout) findViewById(R.id.bottom);
        playPauseButton = (ImageView) findViewById(R.id.restart_or_pause);
        positionText = (TextView) findViewById(R.id.position);
        durationText = (TextView) findViewById(R.id.duration);
        seekBar = (SeekBar) findViewById(R.id.seek);
        fullScreenButton = (ImageView) findViewById(R.id.full_screen);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        loadText = (TextView) findViewById(R.id.load_text);
        changePositionLayout = (LinearLayout) findViewById(R.id.change_position);
        changePositionCurrentText = (TextView) findViewById(R.id.change_position_current);
        changePositionProgress = (ProgressBar) findViewById(R.id.change_position_progress);
        changeBrightnessLayout = (LinearLayout) findViewById(R.id.change_brightness);
        changeBrightnessProgress = (ProgressBar) findViewById(R.id.change_brightness_progress);
        changeVolumeLayout = (LinearLayout) findViewById(R.id.change_volume);
        changeVolumeProgress = (ProgressBar) findViewById(R.id.change_volume_progress);
        errorLayout = (LinearLayout) findViewById(R.id.error);
        retryText = (TextView) findViewById(R.id.retry);
        completedLayout = (LinearLayout) findViewById(R.id.completed);
        replayButton = (ImageView) findViewById(R.id.replay);
        nextButton = (ImageView) findViewById(R.id.next);
        lockLayout = (RelativeLayout) findViewById(R.id.lock_rl);
        lockImage = (ImageView) findViewById(R.id.lock_image);
        linkDefaultLayout = (LinearLayout) findViewById(R.id.link_default);
        linkNameText = (TextView) findViewById(R.id.link_name);
        linkFinishButton = (Button) findViewById(R.id.link_finish);

        tvButton.setOnClickListener(this);
        linkFinishButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        centerStartButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        retryText.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // Only a long press on the lock image unlocks, so ordinary taps on the lock overlay keep
        // the lock. Returning true consumes the event, so no click follows the long press.
        lockImage.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                unlockScreen();
                return true;
            }
        });
        // Registers the controller itself, so taps on empty areas reach the v == this branch of
        // onClick.
        setOnClickListener(this);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setImage(int resId) {
        coverImage.setImageResource(resId);
    }

    @Override
    public void setNiceVideoPlayer(NiceVideoPlayerControl niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);
    }

    @Override
    public void setLength(long length) {
    }

    /**
     * 播放状态改变
     */
    @Override
    protected void onPlayStateChanged(int playState) {
        // Each case handles one state code from the base class. Any other code changes nothing.
        switch (playState) {
            // Hides the cover, the bars, the center button and any earlier error or completion
            // panel, leaving only the loading layout with the preparing text.
            case 1:
                coverImage.setVisibility(GONE);
                loadingLayout.setVisibility(VISIBLE);
                loadText.setText("正在准备...");
                errorLayout.setVisibility(GONE);
                completedLayout.setVisibility(GONE);
                topContainer.setVisibility(GONE);
                bottomContainer.setVisibility(GONE);
                centerStartButton.setVisibility(GONE);
                break;
            // Hides the loading layout and notifies the listener, then starts the base-class
            // progress timer. Bar visibility is not changed here.
            case 2:
                loadingLayout.setVisibility(GONE);
                listener.onPrepared();
                startUpdateProgressTimer();
                break;
            // setTopBottomVisible(true) may already start the hide timer, and startHideTimer then
            // restarts it from the full five seconds. While locked the bars stay as they are,
            // because both this call and the timer's finish call are ignored.
            case 3:
                loadingLayout.setVisibility(GONE);
                setTopBottomVisible(true);
                playPauseButton.setImageResource(R.mipmap.icon_play_pause);
                listener.onPlaying();
                startHideTimer();
                break;
            // Shows the play icon and cancels the hide timer, so bars that are visible stay up
            // while paused.
            case 4:
                loadingLayout.setVisibility(GONE);
                playPauseButton.setImageResource(R.mipmap.icon_play_play);
                listener.onPaused();
                cancelHideTimer();
                break;
            // Shows the buffering text and keeps the hide timer running. The next case shows the
            // same text but cancels the timer, as the paused case does.
            case 5:
                loadingLayout.setVisibility(VISIBLE);
                playPauseButton.setImageResource(R.mipmap.icon_play_pause);
                loadText.setText("正在缓冲...");
                startHideTimer();
                break;
            case 6:
                loadingLayout.setVisibility(VISIBLE);
                playPauseButton.setImageResource(R.mipmap.icon_play_pause);
                loadText.setText("正在缓冲...");
                cancelHideTimer();
                break;
            // Stops progress updates and hides both bars, then shows topContainer again. The order
            // matters: it leaves the top bar over the error layout while the bottom bar stays
            // hidden.
            case -1:
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                topContainer.setVisibility(VISIBLE);
                errorLayout.setVisibility(VISIBLE);
                break;
            // Stops progress updates, hides the bars, and shows the cover and completion panel.
            // The top bar is restored only when it is enabled.
            case 7:
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                coverImage.setVisibility(VISIBLE);
                completedLayout.setVisibility(VISIBLE);
                listener.onCompleted();
                showTopBarIfEnabled();
                break;
        }
    }

    /**
     * 播放模式改变
     */
    @Override
    protected void onPlayModeChanged(int playMode) {
        // Stored before the switch, so it is updated even for codes that match no case.
        playerMode = playMode;
        switch (playMode) {
            // Only this case shows the full-screen button and uses the portrait sizes. The other
            // two cases hide the button and share the landscape layout.
            case 10:
                fullScreenButton.setVisibility(VISIBLE);
                toPortraitLayout();
                break;
            case 11:
                fullScreenButton.setVisibility(GONE);
                toLandscapeLayout();
                break;
            case 12:
                fullScreenButton.setVisibility(GONE);
                toLandscapeLayout();
                break;
        }
    }

    /**
     * 重置控制器，将控制器恢复到初始状态。
     */
    @Override
    protected void resetView() {
        // Sets the flag directly instead of calling setTopBottomVisible, so a lock cannot block
        // the reset.
        topBottomVisible = false;
        // Both timers are cancelled first, so a pending progress update or hide cannot undo the
        // reset below.
        cancelUpdateProgressTimer();
        cancelHideTimer();

        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);

        centerStartButton.setVisibility(VISIBLE);
        coverImage.setVisibility(VISIBLE);

        bottomContainer.setVisibility(GONE);
        // After a reset the top bar shows and the bottom bar is hidden, whatever topBarEnabled
        // holds.
        topContainer.setVisibility(VISIBLE);

        backButton.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        completedLayout.setVisibility(GONE);
    }

    /**
     * 处理控制器上的各种点击事件
     */
    @Override
    public void onClick(View v) {
        // Starts playback only from the idle state, so tapping the center button during a session
        // does nothing.
        if (v == centerStartButton) {
            if (niceVideoPlayer.isIdle()) {
                niceVideoPlayer.start();
            }
        } else if (v == backButton) {
            if (niceVideoPlayer.isFullScreen()) {
                niceVideoPlayer.exitFullScreen();
            } else if (niceVideoPlayer.isTinyWindow()) {
                niceVideoPlayer.exitFullScreen();
            } else {
                listener.onBackPressed();
            }
        } else if (v == tvButton) {
            listener.onTvClicked();
        } else if (v == lockButton) {
            lockScreen();
        } else if (v == playPauseButton) {
            // Pauses from playing or buffering-while-playing and resumes from either paused state.
            // In any other state the tap is ignored.
            if (niceVideoPlayer.isPlaying() || niceVideoPlayer.isBufferingPlaying()) {
                niceVideoPlayer.pause();
            } else if (niceVideoPlayer.isPaused() || niceVideoPlayer.isBufferingPaused()) {
                niceVideoPlayer.restart();
            }
        } else if (v == fullScreenButton) {
            // Any mode other than normal leads to exitFullScreen.
            if (niceVideoPlayer.isNormal()) {
                niceVideoPlayer.enterFullScreen();
            } else {
                niceVideoPlayer.exitFullScreen();
            }
        } else if (v == retryText) {
            niceVideoPlayer.restart();
        } else if (v == replayButton) {
            // Replay goes through the retry branch by simulating a click on retryText, so both end
            // in niceVideoPlayer.restart().
            retryText.performClick();
        } else if (v == nextButton) {
            listener.onNextClicked();
        } else if (v == linkFinishButton) {
            listener.onLinkFinished();
        } else if (v == this) {
            // Bars toggle only during a playing, paused or buffering session. Taps in idle, error
            // or completed states are ignored.
            if (niceVideoPlayer.isPlaying() || niceVideoPlayer.isPaused() || niceVideoPlayer.isBufferingPlaying() || niceVideoPlayer.isBufferingPaused()) {
                setTopBottomVisible(!topBottomVisible);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * 开始拖动{@link SeekBar}
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * 停止拖动{@link SeekBar}
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Resumes first if paused, so releasing a drag while paused also restarts playback.
        if (niceVideoPlayer.isBufferingPaused() || niceVideoPlayer.isPaused()) {
            niceVideoPlayer.restart();
        }
        // The product is taken before dividing by 100f. Example: duration 200000 ms and progress
        // 25 give 200000 * 25 / 100f = 50000 ms.
        int position = (int) (niceVideoPlayer.getDuration() * seekBar.getProgress() / 100f);
        niceVideoPlayer.seekTo(position);
        // Restarts the countdown, so the bars stay up for five seconds after the drag ends.
        startHideTimer();
    }

    @Override
    protected void updateProgress() {
        // Refreshes only while playing. When paused or buffering, the bar and time texts keep
        // their last values.
        if (niceVideoPlayer.isPlaying()) {
            long position = niceVideoPlayer.getCurrentPosition();
            long duration = niceVideoPlayer.getDuration();
            int bufferPercentage = niceVideoPlayer.getBufferPercentage();
            // The buffered percentage is drawn as the secondary track behind the playback
            // progress.
            seekBar.setSecondaryProgress(bufferPercentage);
            // 100f comes first, so the division is done in float. Example: position 30000 ms and
            // duration 120000 ms give 100f * 30000 / 120000 = 25.
            int progress = (int) (100f * position / duration);
            seekBar.setProgress(progress);

            String str_position = TimeFormat.formatTime(position);
            String str_duration = TimeFormat.formatTime(duration);
            positionText.setText(str_position);
            durationText.setText(str_duration);
            // The listener receives the same formatted strings and percentage that the bar just
            // displayed.
            listener.onProgressUpdate(str_position,str_duration,progress);
        }
    }

    /**
     * Only previews a gesture seek in the panel, seek bar and position text. No seekTo call is
     * made here.
     */
    @Override
    protected void onSeekProgressChanged(long duration, int percent) {
        changePositionLayout.setVisibility(View.VISIBLE);
        // Example: duration 90000 ms and percent 40 give 90000 * 40 / 100f = 36000 ms, which is
        // then formatted by TimeFormat.
        long position = (long) (duration * percent / 100f);
        changePositionCurrentText.setText(TimeFormat.formatTime(position));
        changePositionProgress.setProgress(percent);

        seekBar.setProgress(percent);

        positionText.setText(TimeFormat.formatTime(position));
    }

    @Override
    protected void hideChangePosition() {
        changePositionLayout.setVisibility(View.GONE);
    }

    /**
     * The volume and brightness panels follow the same pattern: show the panel and set its
     * progress to the given value unchanged, and hide it in the matching method.
     */
    @Override
    protected void showVolume(int newVolumeProgress) {
        changeVolumeLayout.setVisibility(View.VISIBLE);
        changeVolumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    protected void hideVolume() {
        changeVolumeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void showBrightness(int newBrightnessProgress) {
        changeBrightnessLayout.setVisibility(View.VISIBLE);
        changeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    @Override
    protected void hideBrightness() {
        changeBrightnessLayout.setVisibility(View.GONE);
    }

    private void setTopBottomVisible(boolean visible) {
        // Returns before topBottomVisible is written, so the flag keeps its old value while
        // locked.
        if (locked){
            return;
        }
        if (topBarEnabled) {
            topContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        bottomContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        topBottomVisible = visible;
        if (visible) {
            // The auto-hide starts only when not in a paused state, so bars shown during a pause
            // stay until tapped away.
            if (!niceVideoPlayer.isPaused() && !niceVideoPlayer.isBufferingPaused()) {
                startHideTimer();
            }
        } else {
            cancelHideTimer();
        }
    }

    private void showTopBarIfEnabled() {
        if (topBarEnabled) {
            topContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * smallTopContainer is always the opposite of the enabled flag: it is hidden when the full top
     * bar is allowed and shown when it is not.
     */
    public void setTopBarEnabled(boolean enabled) {
        topBarEnabled = enabled;
        if (enabled){
            smallTopContainer.setVisibility(View.GONE);
        }else {
            smallTopContainer.setVisibility(View.VISIBLE);
        }
    }

    private void startHideTimer() {
        // Cancelling and then starting the same instance resets the countdown to a full five
        // seconds on every call.
        cancelHideTimer();
        if (hideTimer == null) {
            // The tick interval equals the total time, so onTick has nothing to do and only
            // onFinish matters.
            hideTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Hides through setTopBottomVisible, so a lock set meanwhile makes the hide a
                    // no-op.
                    setTopBottomVisible(false);
                }
            };
        }
        hideTimer.start();
    }

    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    private void lockScreen() {
        // The bars are hidden before locked is set, because setTopBottomVisible ignores every call
        // once the flag is true.
        setTopBottomVisible(false);
        locked = true;
        lockLayout.setVisibility(View.VISIBLE);
    }

    private void unlockScreen() {
        lockLayout.setVisibility(View.GONE);
        // The flag is cleared before the bars are shown, or setTopBottomVisible would return
        // without showing them.
        locked = false;
        setTopBottomVisible(true);
    }

    /**
     * These four setters only toggle GONE or VISIBLE. The tv and lock settings are overwritten
     * whenever a layout method runs.
     */
    public void setNextButtonHidden(boolean hidden) {
        nextButton.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setTvButtonHidden(boolean hidden){
        tvButton.setVisibility(hidden?GONE:VISIBLE);
    }

    public void setLockButtonHidden(boolean hidden){
        lockButton.setVisibility(hidden?GONE:VISIBLE);
    }

    public void setFullScreenButtonHidden(boolean hidden){
        fullScreenButton.setVisibility(hidden?GONE:VISIBLE);
    }

    public void toPortraitLayout() {
        // Each layout method builds new LayoutParams and replaces the current ones, with every
        // size converted from dp by CommonUtil.dp2px. In portrait, both bars are 42dp high.
        RelativeLayout.LayoutParams topLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dp2px(context,42));
        topContainer.setPadding(CommonUtil.dp2px(context,10),0,CommonUtil.dp2px(context,10),0);
        topContainer.setLayoutParams(topLp);
        LinearLayout.LayoutParams backLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        backLp.gravity = Gravity.CENTER_VERTICAL;
        backButton.setLayoutParams(backLp);
        backButton.setPadding(CommonUtil.dp2px(context,10),CommonUtil.dp2px(context,10),CommonUtil.dp2px(context,10),CommonUtil.dp2px(context,10));
        backButton.setImageResource(R.mipmap.icon_back_white);
        // A fixed 235dp width with centered gravity keeps the portrait title in the middle of the
        // bar.
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(CommonUtil.dp2px(context,235), LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLp.gravity = Gravity.CENTER_VERTICAL;
        titleLp.leftMargin = CommonUtil.dp2px(context,20);
        titleLp.rightMargin = CommonUtil.dp2px(context,20);
        titleText.setLayoutParams(titleLp);
        titleText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(CommonUtil.dp2px(context,34),CommonUtil.dp2px(context,34));
        tvLp.gravity = Gravity.CENTER_VERTICAL;
        tvLp.rightMargin = CommonUtil.dp2px(context,20);
        tvButton.setLayoutParams(tvLp);
        LinearLayout.LayoutParams lockLp = new LinearLayout.LayoutParams(CommonUtil.dp2px(context,34),CommonUtil.dp2px(context,34));
        lockLp.gravity = Gravity.CENTER_VERTICAL;
        lockLp.rightMargin = CommonUtil.dp2px(context,20);
        lockButton.setLayoutParams(lockLp);
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,CommonUtil.dp2px(context,42));
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomContainer.setPadding(CommonUtil.dp2px(context,10),0,CommonUtil.dp2px(context,10),0);
        bottomContainer.setLayoutParams(bottomLp);
        LinearLayout.LayoutParams replayLp = new LinearLayout.LayoutParams(CommonUtil.dp2px(context,55),CommonUtil.dp2px(context,55));
        replayButton.setLayoutParams(replayLp);
        LinearLayout.LayoutParams nextLp = new LinearLayout.LayoutParams(CommonUtil.dp2px(context,55),CommonUtil.dp2px(context,55));
        nextLp.leftMargin = CommonUtil.dp2px(context,93);
        nextButton.setLayoutParams(nextLp);
        // Portrait always hides the tv and lock buttons, overriding any earlier setter call.
        setTvButtonHidden(true);
        setLockButtonHidden(true);
    }

    public void toLandscapeLayout() {
        // Landscape makes the top bar 76dp and, below, the bottom bar 64dp. The back, tv, lock,
        // replay and next buttons are also enlarged.
        RelativeLayout.LayoutParams topLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dp2px(context,76));
        topContainer.setPadding(CommonUtil.dp2px(context,10),0,CommonUtil.dp2px(context,10),0);
        topContainer.setLayoutParams(topLp);
        LinearLayout.LayoutParams backLp = new LinearLayout.LayoutParams(CommonUtil.dp2px(context,42), CommonUtil.dp2px(context,42));
        backLp.gravity = Gravity.CENTER_VERTICAL;
        backLp.leftMargin = CommonUtil.dp2px(context,10);
        backButton.setLayoutParams(backLp);
        backButton.setPadding(0,0,0,0);
        backButton.setImageResource(R.mipmap.icon_lesson_back);
        // Width 0 with weight 1 lets the title take whatever width the other items in the top row
        // leave over.
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLp.gravity = Gravity.CENTER_VERTICAL;
        titleLp.weight = 1;
        titleLp.leftMargin = CommonUtil.dp2px(context,20);
        titleLp.rightMargin = CommonUtil.dp2px(context,20);
        titleText.setLayoutParams(titleLp);
        // The title is left-aligned in landscape, unlike the centered portrait title.
        titleText.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(CommonUtil.dp2px(context,44),CommonUtil.dp2px(context,44));
        tvLp.gravity = Gravity.CENTER_VERTICAL;
        tvLp.rightMargin = CommonUtil.dp2px(context,20);
        tvButton.setLayoutParams(tvLp);
        LinearLayout.LayoutParams lockLp = new LinearLayout.LayoutParams(CommonUtil.dp2px(context,44),CommonUtil.dp2px(context,44));
        lockLp.gravity = Gravity.CENTER_VERTICAL;
        lockLp.rightMargin = CommonUtil.dp2px(context,20);
        lockButton.setLayoutParams(lockLp);
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,CommonUtil.dp2px(context,64));
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomContainer.setPadding(CommonUtil.dp2px(context,10),0,CommonUtil.dp2px(context,10),0);
        bottomContainer.setLayoutParams(bottomLp);
        LinearLayout.LayoutParams replayLp = new LinearLayout.LayoutParams(CommonUtil.dp2px(context,73),CommonUtil.dp2px(context,73));
        replayButton.setLayoutParams(replayLp);
        LinearLayout.LayoutParams nextLp = new LinearLayout.LayoutParams(CommonUtil.dp2px(context,73),CommonUtil.dp2px(context,73));
        nextLp.leftMargin = CommonUtil.dp2px(context,119);
        nextButton.setLayoutParams(nextLp);
        // Landscape always shows the tv and lock buttons again, overriding any earlier hide.
        setTvButtonHidden(false);
        setLockButtonHidden(false);
    }

    /**
     * Callbacks the controller sends to its owner: button actions from onClick and playback events
     * from onPlayStateChanged and updateProgress.
     */
    public interface LessonPlayerListener {
        void onBackPressed();
        void onNextClicked();
        void onTvClicked();
        void onLinkFinished();
        void onPrepared();
        void onPlaying();
        void onPaused();
        void onCompleted();
        /**
         * cur and total are TimeFormat strings. progress is the same percentage of the duration
         * that was just set on the seek bar.
         */
        void onProgressUpdate(String cur,String total,int progress);
    }

}
