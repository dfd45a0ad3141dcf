/*
 * Plays a bundled guide video full screen with skip and mute buttons, and ends by revealing a
 * bottom panel with a button row. onCreate sets up the window, disables the player config and adds
 * skin flag 16, both undone in onDestroy. It also shows the video's first frame as a cover and
 * starts loading; onResume loads the video again and onPause stops it. Once the video is prepared
 * it starts, and GuideHandler checks progress every 500 ms. With 3 s left it hides the buttons,
 * and with 1 s left it starts an animation that grows the button row and the bottom panel. If the
 * video ends before that, onCompletion sets both to full size at once. Errors, a failed load and
 * the start-guide tap all go through openGuideOrFinish, while skip just finishes.
 */
package com.zaltatro.android.app.startguide;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltatro.android.app.startskinmode.NewSelectDefaultSkinActivity;
import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.KGVideoView;
import com.zaltatro.android.skin.manager.SkinStateManager;
import com.zaltatro.common.base.KGImageView;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.statusbar.StatusBarUtil;

import java.lang.ref.WeakReference;

@PageId(id = 369516638)
public class GuideVideoActivity extends KGSwipeBackActivity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener {

    private KGVideoView videoView;
    /**
     * URI of a raw resource in this package; it serves both the cover-frame extraction and every
     * load.
     */
    String videoPath;

    private GuideHandler handler;

    private View skipButton;
    private ImageView voiceButton;

    /**
     * Set only in onPrepared and cleared in finish; setMuted and GuideHandler do nothing with the
     * player while it is null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Becomes true once the expand animation begins, which stops further polling and tells
     * onCompletion not to resize the layout; onPrepared resets it.
     */
    private boolean animationStarted = false;

    /**
     * Set in onPause and finish and cleared in onResume; GuideHandler skips its check while it is
     * true.
     */
    private boolean paused = false;
    private boolean muted = false;
    private boolean completed = false;

    /**
     * Mirrors muted as 0 or 1 and is kept apart from the player, so onPrepared can apply a muted
     * state to a player that arrives later.
     */
    private float volume = 1.0f;

    private View skipLayout;
    private KGImageView coverImage;
    private RelativeLayout startGuideLayout;
    private RelativeLayout bottomLayout;
    private View buttonLayout;
    private ValueAnimator expandAnimator;
    /**
     * Cover bitmap, recycled once the first video frame has rendered.
     */
    private Bitmap firstFrame;
    /**
     * Both default to false when the extra is absent; fromStartGuide decides whether
     * openGuideOrFinish opens GuideActivity.
     */
    private boolean fromStartGuide = false;
    private boolean fromSelectSkin = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are set before super.onCreate and setContentView,
        // because requestWindowFeature fails once content has been added.
        StatusBarUtil.setupWindow(getWindow());
        if (DisplayUtils.getSdkVersion() >= 21) {
            requestFullScreen();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ado);
        handler = new GuideHandler(this);
        // Disabled for the life of this screen and re-enabled in onDestroy; skin flag 16 below is
        // paired the same way.
        PlayerConfig.getInstance().setEnabled(false);


        // The resource is addressed by numeric id, so the same string works for
        // MediaMetadataRetriever and the video view.
        videoPath = "android.resource://" + getPackageName() + "/2131361807";
        SkinStateManager.getInstance().addFlag(16);
        fromStartGuide = getIntent().getBooleanExtra("key_check_start_guide_activity", false);
        fromSelectSkin = getIntent().getBooleanExtra("key_check_start_select_skin_activity", false);
        skipButton = findViewById(R.id.asb);
        skipButton.setOnClickListener(this);

        voiceButton = (ImageView) findViewById(R.id.h6b);
        voiceButton.setImageResource(R.drawable.d_4);
        voiceButton.setOnClickListener(this);

        videoView = (KGVideoView) findViewById(R.id.h69);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);


        int width = DisplayUtils.getScreenWidth(this);
        int height = DisplayUtils.getScreenHeight(this);
        // rate is only logged.
        float rate = height * 1.0f / width;

        KGLog.d("GuideVideoActivity", "screenWidth :" + width + " ** screenHeight :" + height + " ** rate :" + rate);


        // The view takes the whole screen, and the crop-to-fit scaling mode set in onPrepared
        // keeps the video's aspect ratio while filling it.
        videoView.setWidth(width);
        videoView.setHeight(height);

        videoView.invalidate();
        coverImage = (KGImageView) findViewById(R.id.h6_);

        // The first frame is extracted here, on the main thread, and shown as a cover so the
        // screen is not blank before the video renders.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, Uri.parse(videoPath));
        firstFrame = retriever.getFrameAtTime(0);
        try {
            retriever.release();
        } catch (Exception e) {
            KGLog.e(e);
        }
        coverImage.setImageBitmap(firstFrame);

        loadVideo();

        skipLayout = findViewById(R.id.h6d);
        skipLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                skip();
            }
        });

        startGuideLayout = (RelativeLayout) findViewById(R.id.h6e);
        startGuideLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                openGuideOrFinish();
            }
        });

        bottomLayout = (RelativeLayout) findViewById(R.id.h6c);
        buttonLayout = findViewById(com.zaltatro.common.R.id.btn_layout);
    }

    /**
     * If setting the path throws, the screen leaves through openGuideOrFinish, just as it does
     * after a playback error.
     */
    private void loadVideo() {
        try {
            videoView.setVideoPath(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("GuideVideoActivity", "guideVideo exist exception, " + videoPath);
            openGuideOrFinish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void finish() {
        super.finish();
        mediaPlayer = null;
        paused = true;
        overridePendingTransition(0, com.zaltatro.common.R.anim.comm_activity_exit_right_to_left);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused is set before playback stops, so a poll arriving afterwards does nothing.
        paused = true;
        if (videoView != null) {
            try {
                videoView.stopPlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Clears paused and loads the video again after onPause stopped it.
        loadVideo();
    }

    private void requestFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift while the
     * video keeps playing.
     */
    private void hideButtons() {
        Log.d("GuideVideoActivity", "makeSomeButtonGone");
        if (skipButton != null && skipButton.getVisibility() == View.VISIBLE) {
            skipButton.setVisibility(View.INVISIBLE);
        }

        if (voiceButton != null && voiceButton.getVisibility() == View.VISIBLE) {
            voiceButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * muted is flipped first; setMuted and the icon then follow the new value. For example, going
     * from false to true sets volume to 0 and shows d_3.
     */
    public void onClickImplOnGuideVideoActivity(View view) {
        switch (view.getId()) {
            case R.id.asb:
                Log.d("GuideVideoActivity", "跳过");
                skip();
                break;
            case R.id.h6b:
                Log.d("GuideVideoActivity", "当前是否静音: " + muted);
                muted = !muted;
                setMuted(muted);

                if (muted) {
                    voiceButton.setImageResource(R.drawable.d_3);
                } else {
                    voiceButton.setImageResource(R.drawable.d_4);
                }
                break;
        }
    }


    private void setMuted(boolean muted) {
        Log.d("GuideVideoActivity", "doVoice(): " + muted);

        // The volume is stored even when there is no player yet, so onPrepared can apply it later.
        volume = muted ? 0.0f : 1.0f;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(volume, volume);
            } catch (Exception e) {
                KGLog.e(e);
            }
        }
    }


    /**
     * GuideActivity is opened only when the start-guide extra was set, on a non-tablet with SDK
     * above 10; in every case this activity then finishes.
     */
    private void openGuideOrFinish() {
        if (fromStartGuide) {
            if (!DisplayUtils.isTablet() && DisplayUtils.getSdkVersion() > 10) {
                Intent it = new Intent(GuideVideoActivity.this, GuideActivity.class);
                it.putExtra("showApp", true);
                it.putExtra("is_show_guide", true);
                it.putExtra("from_type", 100);
                it.putExtra("from_media_activity", true);
                startActivity(it);
            }
        }
        finish();
    }


    /**
     * Pending poll messages are dropped first so none runs after finishing, and the skin-selected
     * flag on NewSelectDefaultSkinActivity is reset.
     */
    private void skip() {
        handler.removeCallbacksAndMessages(null);
        NewSelectDefaultSkinActivity.isSkinSelected = false;
        finish();
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        Log.d("GuideVideoActivity", "onPrepared");
        // The player is kept so that setMuted and GuideHandler can reach it.
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        if (null != videoView) {

            // The cover stays up until the first video frame actually renders; then it is hidden
            // and its bitmap recycled.
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        coverImage.setImageBitmap(null);
                        coverImage.setVisibility(View.GONE);
                        BitmapCropUtils.recycleBitmap(firstFrame);
                        return true;
                    }
                    return false;
                }
            });

            Log.d("GuideVideoActivity", "onPrepared: kgVideoView.start()");

            if (voiceButton != null) {
                voiceButton.setVisibility(View.VISIBLE);
            }

            if (skipButton != null) {
                skipButton.setVisibility(View.VISIBLE);
            }
            // Resets the end-of-video state: the animation flag is cleared and the button row's
            // width is zeroed, so a replay starts with the row and panel collapsed.
            animationStarted = false;
            buttonLayout.getLayoutParams().width = 0;
            buttonLayout.requestLayout();
            bottomLayout.getLayoutParams().height = 0; //设置高度为0
            bottomLayout.requestLayout();

            videoView.requestFocus();
            videoView.start();

            // Starts the 500 ms progress polling that GuideHandler continues.
            scheduleProgressCheck();
        }

        try {
            // Only a muted state is pushed to the new player; when unmuted, the player keeps its
            // default full volume.
            if (volume == 0 && voiceButton != null) {
                voiceButton.setImageResource(R.drawable.d_3);
                if (this.mediaPlayer != null) this.mediaPlayer.setVolume(volume, volume);
            } else if (voiceButton != null) {
                voiceButton.setImageResource(R.drawable.d_4);
            }
        } catch (Exception e) {
            KGLog.e(e);
        }
    }

    /**
     * Message 1 after 500 ms; GuideHandler queues the next one itself until 1 s of video remains.
     */
    private void scheduleProgressCheck() {
        handler.sendEmptyMessageDelayed(1, 500);
    }


    /**
     * The value goes 0 to 255 over 1300 ms with deceleration and is scaled to a fraction. At 128,
     * for example, the width is dp2px(≈150.6), the height dp2px(≈50.2) and the alpha ≈0.50. At 255
     * these reach 300dp, 100dp and 1, the same values onCompletion sets directly.
     */
    private void startExpandAnimation() {
        animationStarted = true;
        // Cancelling an earlier run keeps two animators from writing the same layout params.
        if (expandAnimator != null && expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }

        expandAnimator = ValueAnimator.ofInt(0, 255);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.setDuration(1300);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                buttonLayout.getLayoutParams().width = DisplayUtils.dp2px(300 * (value * 1.0f / 255));
                buttonLayout.requestLayout();
                bottomLayout.getLayoutParams().height = DisplayUtils.dp2px(100 * (value * 1.0f / 255));
                bottomLayout.setAlpha(value * 1.0f / 255);
                bottomLayout.requestLayout();
            }
        });
        expandAnimator.start();

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("GuideVideoActivity", "onCompletion");
        completed = true;
        // The buttons are hidden in every case; the layout is set straight to its final 300dp and
        // 100dp size only when the expand animation never began.
        hideButtons();
        if (!animationStarted) {//如果在播放过程中，已经开始播放最后一秒动画不处理
            buttonLayout.getLayoutParams().width = DisplayUtils.dp2px(300);
            buttonLayout.requestLayout();
            bottomLayout.getLayoutParams().height = DisplayUtils.dp2px(100);
            bottomLayout.setAlpha(1);
            bottomLayout.requestLayout();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Any playback error leaves the screen through openGuideOrFinish.
        Log.d("GuideVideoActivity", "onError");
        openGuideOrFinish();
        return false;
    }

    @Override
    protected void onDestroy() {
        // Undoes the player-config and skin-flag changes from onCreate, and stops pending polls
        // and a running expand animation so neither touches views after destruction.
        super.onDestroy();
        PlayerConfig.getInstance().setEnabled(true);
        SkinStateManager.getInstance().removeFlag(16);
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.expandAnimator != null && this.expandAnimator.isRunning()) {
            this.expandAnimator.cancel();
            this.expandAnimator = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and does nothing on this screen; other keys get the default
            // handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Tracking is wrapped so that no Throwable from it can block the click handling.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        onClickImplOnGuideVideoActivity(v);
    }

    /**
     * Runs on the main looper and holds the activity weakly, so queued messages do not keep the
     * activity alive; messages are ignored once it is gone or destroyed.
     */
    private static final class GuideHandler extends Handler {
        private WeakReference<GuideVideoActivity> activityRef;

        public GuideHandler(GuideVideoActivity activity) {
            super(activity.getMainLooper());
            activityRef = new WeakReference<GuideVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GuideVideoActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            try {
                // Checks only while a player exists, the expand animation has not started and the
                // activity is not paused; if the player is not playing, no further check is
                // queued.
                if (activity.mediaPlayer != null) {
                    if (!activity.animationStarted && !activity.paused) {
                        if (activity.mediaPlayer.isPlaying()) {
                            int duration = activity.mediaPlayer.getDuration();
                            int position = activity.mediaPlayer.getCurrentPosition();
                            KGLog.d("GuideVideoActivity", "duration ：" + duration + " **position:" + position);
                            // With duration 10000 ms and position 8500, 1500 ms remain, so the
                            // buttons hide and another check is queued. At position 9100, 900 ms
                            // remain, so the expand animation starts and polling stops.
                            if (duration - position <= 1000) {
                                activity.hideButtons();
                                activity.startExpandAnimation();
                            } else {
                                if (duration - position <= 3000) {
                                    activity.hideButtons();
                                }
                                activity.handler.sendEmptyMessageDelayed(1, 500);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




}
