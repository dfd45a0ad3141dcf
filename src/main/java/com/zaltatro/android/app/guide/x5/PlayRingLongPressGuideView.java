/*
 * Plays a long-press guide. The guide image pops in with a fade and a slight scale bump from its
 * bottom edge, then steps through a 23-frame sequence timed by delayed main-thread messages until
 * the pass counted as 5 ends, and finally fades out and stops. start(loopCount) sets the starting
 * count and playAnimations runs the pop-in AnimatorSet, whose end shows the first frame. From then
 * on, showNextFrame and handleMessage take turns, each frame scheduling the next message. A click
 * while playing stops it early, and stop() clears messages and animators, hides the view and
 * notifies any DismissCallback.
 */
package com.zaltatro.android.app.guide.x5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.animation.SmoothInterpolator;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;

import java.util.ArrayList;

public class PlayRingLongPressGuideView extends FrameLayout implements Handler.Callback {

    private Context context;
    private View rootView;
    private ImageView guideImage;

    private ArrayList<Frame> frames = new ArrayList<>();
    private int frameIndex;

    /**
     * fadeOut is rebuilt for each fade-out and cleared in stop(); the others are built once and
     * reused by every playAnimations call.
     */
    private ObjectAnimator scaleXUp, scaleYUp, scaleXDown, scaleYDown, fadeIn, fadeOut;

    private Handler handler = new MainThreadHandler(Looper.getMainLooper(), this);
    private AnimatorSet animatorSet;
    private DismissCallback dismissCallback;
    /**
     * Passes counted toward 5: playAnimations adds one to the value passed to start(), and
     * handleMessage adds one per finished pass.
     */
    private int loopCount;

    private boolean running;

    private int[] frameResIds = {R.drawable.e5f, R.drawable.e5q, R.drawable.e5v, R.drawable.e5w, R.drawable.e5x, R.drawable.e5y, R.drawable.e5z, R.drawable.e60, R.drawable.e61, R.drawable.e5g, R.drawable.e5h, R.drawable.e5i, R.drawable.e5j, R.drawable.e5k, R.drawable.e5l, R.drawable.e5m, R.drawable.e5n, R.drawable.e5o, R.drawable.e5p, R.drawable.e5r, R.drawable.e5s, R.drawable.e5t, R.drawable.e5u};


    public PlayRingLongPressGuideView(Context context) {
        this(context, null);
    }

    public PlayRingLongPressGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayRingLongPressGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
        this.initAnimators();
        this.initFrames();
    }

    /**
     * 初始化view
     */
    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView = LayoutInflater.from(context).inflate(R.layout.as7, this);
        guideImage = rootView.findViewById(R.id.i2_);

        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable t) {
                }
                this.handleClick(v);
            }

            public void handleClick(View view) {
                if (isPlaying()) {
                    stop();
                }
            }
        });

        // Run later through post() so the image's size is read after construction; the pivot at
        // bottom centre makes the scale bump grow upward from the bottom edge.
        post(new Runnable() {

            @Override
            public void run() {
                KGLog.d("PlayRingLongPressGuideView", "引导图宽高：" + guideImage.getWidth() + " ; " + guideImage.getHeight());
                guideImage.setPivotX(guideImage.getWidth() / 2);
                guideImage.setPivotY(guideImage.getHeight());
            }
        });
    }

    /**
     * 初始化动画
     */
    private void initAnimators() {
        scaleXUp = PlayRingHintPopup.createAnimator(guideImage, "scaleX", 320, 1.0f, 1.05f);
        scaleYUp = PlayRingHintPopup.createAnimator(guideImage, "scaleY", 320, 1.0f, 1.05f);

        // The scale-down runs 200 ms after the 320 ms scale-up and fade-in, so the pop-in lasts
        // 520 ms before the first frame.
        scaleXDown = PlayRingHintPopup.createAnimator(guideImage, "scaleX", 200, 1.05f, 1.0f);
        scaleYDown = PlayRingHintPopup.createAnimator(guideImage, "scaleY", 200, 1.05f, 1.0f);

        fadeIn = PlayRingHintPopup.createAnimator(guideImage, "alpha", 320, 0, 1.0f);
    }

    /**
     * 构造动画帧
     */
    private void initFrames() {
        Resources resources = context.getResources();
        // Every frame shows for 50 ms and the last holds 800 ms more, so a normal pass lasts 22 ×
        // 50 + 850 = 1950 ms; the final pass shortens that last hold.
        for (int i = 0; i < 23; i++) {
            Frame frame = new Frame();
            frame.setDrawable(resources.getDrawable(frameResIds[i]));
            frame.setDuration(50);
            if (i == 22) frame.setExtraDelay(800);
            frame.setIndex(i);
            frames.add(frame);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0x88) return false;

        // After the 23rd frame of the pass counted 5, frameIndex is 23, so the run fades out
        // instead of wrapping.
        if (loopCount == 5 && frameIndex >= frames.size()) {
            startFadeOut();
            return true;
        }

        // In the final loop, the last frame holds 50 + 280 = 330 ms before the fade-out. start()
        // restores 800 for the next run.
        if (loopCount == 5 && frameIndex == 22)
            frames.get(frameIndex).setExtraDelay(280);

        // Earlier passes wrap to frame 0 and raise the count; a run whose count starts above 5
        // never meets the end test and keeps looping until stop() or a click.
        if (frameIndex >= frames.size()) {
            loopCount++;
            frameIndex = 0;
        }

        showNextFrame();

        return true;
    }

    private void startFadeOut() {
        fadeOut = PlayRingHintPopup.createAnimator(guideImage, "alpha", 320, 1.0f, 0);
        fadeOut.setInterpolator(new SmoothInterpolator());
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                stop();
            }
        });
        fadeOut.start();
    }

    protected boolean isFrameIndexValid() {
        return frameIndex >= 0 && frameIndex < frames.size();
    }

    /**
     * 开始播放
     */
    public void start(int loopCount) {

        if (running) {
            return;
        }

        // Worked example: start(0) becomes 1 in playAnimations and plays passes 1 to 5, while
        // start(4) becomes 5 and plays a single pass.
        this.loopCount = loopCount;
        frameIndex = 0;
        // Undoes the 280 ms hold set on the last frame during a previous final pass.
        frames.get(frames.size() - 1).setExtraDelay(800);
        // Always true with the 23 frames from initFrames. Nothing here makes the view visible, so
        // after stop() has set it GONE, isPlaying() stays false until it is shown again.
        if (isFrameIndexValid()) {
            playAnimations();
        }
    }

    public boolean isPlaying() {
        return getVisibility() == View.VISIBLE && running;
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        // Listeners are removed before each cancel, because cancel fires onAnimationEnd, which
        // would otherwise show a frame or call stop() again.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        if (fadeOut != null) {
            fadeOut.removeAllListeners();
            fadeOut.cancel();
            fadeOut = null;
        }
        setVisibility(View.GONE);

        // Called on every stop, whether it comes from the fade-out, a click or an outside call.
        if (dismissCallback != null)
            dismissCallback.onDismiss();
    }

    public void playAnimations() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }

        // running is set here rather than in start(), so it is true from the beginning of the
        // pop-in.
        loopCount++;
        running = true;
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new SmoothInterpolator());

        animatorSet.play(scaleXUp).with(scaleYUp).with(fadeIn).before(scaleXDown).before(scaleYDown);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Shows frame 0 and schedules the first message; every later frame comes from
                // handleMessage.
                showNextFrame();
            }
        });

        animatorSet.start();
    }

    /**
     * 显示下一帧
     */
    private void showNextFrame() {
        if (isFrameIndexValid()) {
            setImageDrawable(frames.get(frameIndex).getDrawable3());
            long duration = frames.get(frameIndex).getDuration() + frames.get(frameIndex).getExtraDelay();
            handler.sendEmptyMessageDelayed(0x88, duration);
            frameIndex++;
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    private void setImageDrawable(Drawable drawable) {
        guideImage.setImageDrawable(drawable);
    }

    public interface DismissCallback {
        void onDismiss();
    }

    static class Frame {
        private Drawable drawable;
        private int index;
        private int duration;
        private int extraDelay;

        public Drawable getDrawable3() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int time) {
            duration = time;
        }

        public void setIndex(int value) {
            index = value;
        }

        public int getExtraDelay() {
            return extraDelay;
        }

        public void setExtraDelay(int extraDelay) {
            this.extraDelay = extraDelay;
        }
    }
}
