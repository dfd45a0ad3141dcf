/*
 * Plays a double-tap guide in stages. A circle fades in to half opacity, then a guide image fades
 * in, then a nine-frame image sequence plays for five passes, timed by delayed main-thread
 * messages. After that both layers fade out, a PlayRingGuideEvent is posted and the view hides
 * itself. start() begins a chain of animator end listeners (circle, then image, then the first
 * frame), and from there showNextFrame and handleMessage take turns, with each shown frame
 * scheduling the next message. frameIndex, loopCount and running are shared by these steps, and
 * stop() resets all three, clears pending messages and cancels every animator.
 */
package com.zaltatro.android.app.guide.x5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import com.zaltatro.common.base.animation.ExpandInterpolator;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PlayRingDoubleClickGuideLayerView extends FrameLayout implements Handler.Callback {

    private View rootView;
    private ImageView guideImage;
    private CircleView circleView;

    private ArrayList<Frame> frames = new ArrayList<>();
    private int frameIndex;

    private Handler handler = new MainThreadHandler(Looper.getMainLooper(), this);
    private ObjectAnimator imageFadeIn;
    private ObjectAnimator imageFadeOut;
    private ObjectAnimator circleFadeIn;
    private ObjectAnimator circleFadeOut;

    /**
     * start() sets this to 1, and handleMessage ends the run only after the pass with value 5 has
     * shown its last frame, so exactly five passes play.
     */
    private int loopCount;
    private boolean running;
    private int[] frameResIds = new int[]{R.drawable.e57, R.drawable.e58, R.drawable.e59, R.drawable.e5_, R.drawable.e5a, R.drawable.e5b, R.drawable.e5c, R.drawable.e5d, R.drawable.e5e};


    public PlayRingDoubleClickGuideLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayRingDoubleClickGuideLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initAnimators();
        initFrames();
    }

    /**
     * 初始化相关视图
     */
    private void initViews() {
        setClickable(false);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.as6, this);
        circleView = rootView.findViewById(R.id.i2a);
        guideImage = rootView.findViewById(R.id.i2b);
    }

    /**
     * 初始化动画
     */
    private void initAnimators() {
        imageFadeIn = PlayRingHintPopup.createAnimator(guideImage, "alpha", 200, 0, 1);
        imageFadeOut = PlayRingHintPopup.createAnimator(guideImage, "alpha", 200, 1, 0);

        circleFadeIn = PlayRingHintPopup.createAnimator(circleView, "alpha", 320, 0, 0.5f);
        circleFadeOut = PlayRingHintPopup.createAnimator(circleView, "alpha", 320, 0.5f, 0);
    }

    /**
     * 构造动画帧
     */
    private void initFrames() {
        Resources resources = getContext().getResources();
        // Each frame shows for 100 ms and the ninth adds 600 ms, so one pass lasts 8 × 100 + 700 =
        // 1500 ms and five passes about 7.5 s.
        for (int i = 0; i < 9; i++) {
            Frame frame = new Frame();
            frame.setDrawable(resources.getDrawable(frameResIds[i]));
            frame.setDuration(100);
            if (i == 8) frame.setExtraDelay(600);
            frame.setIndex(i);
            frames.add(frame);
        }
    }

    /**
     * 当前帧合法性检查
     */
    protected boolean isFrameIndexValid() {
        return frameIndex >= 0 && frameIndex < frames.size();
    }

    /**
     * 开始播放
     */
    public void start() {
        if (running) return;

        // frameIndex is not reset here; it is 0 from field initialization or from a prior stop().
        loopCount = 1;
        running = true;

        setVisibility(View.VISIBLE);
        circleFadeIn.setInterpolator(new ExpandInterpolator());
        // The animators are reused across runs, so old listeners are dropped before the new one is
        // added; otherwise each start() would stack another end callback.
        circleFadeIn.removeAllListeners();
        circleFadeIn.start();
        circleFadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // cancel() also fires onAnimationEnd, so this check keeps a view stopped during
                // the fade-in from starting the frames.
                if (running) startFrames();
            }
        });
    }

    /**
     * 开始播放序列帧
     */
    private void startFrames() {
        // Frame 0's drawable is set before the fade so the image appears already showing it;
        // showNextFrame then shows it again and schedules the first message.
        setImageDrawable(getResources().getDrawable(R.drawable.e57));
        imageFadeIn.setInterpolator(new ExpandInterpolator());
        imageFadeIn.removeAllListeners();
        imageFadeIn.start();
        imageFadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (running) showNextFrame();
            }
        });
    }

    /**
     * 设置图片
     */
    private void setImageDrawable(Drawable drawable) {
        guideImage.setImageDrawable(drawable);
    }

    /**
     * 显示下一帧
     */
    private void showNextFrame() {
        if (isFrameIndexValid()) {
            setImageDrawable(frames.get(this.frameIndex).getDrawable2());
            // The wait before the next message is this frame's own time: 100 ms for frames 0 to 7,
            // and 100 + 600 = 700 ms for frame 8.
            long duration = frames.get(this.frameIndex).getDuration() + frames.get(this.frameIndex).getExtraDelay();
            handler.sendEmptyMessageDelayed(0x88, duration);
            // Incremented after scheduling, so when the message arrives frameIndex names the frame
            // to show next.
            this.frameIndex++;
        }
    }

    /**
     * 调整宽高
     *
     * @param width  宽度
     * @param height 高度
     */
    public void resize(int width, int height) {
        guideImage.getLayoutParams().width = width;
        guideImage.getLayoutParams().height = height;
        circleView.getLayoutParams().width = width;
        circleView.getLayoutParams().height = height;
        // The radius is half the shorter side, e.g. 200 × 160 gives 80.
        circleView.setRadius(Math.min(width, height) / 2);
        circleView.requestLayout();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0x88) return false;

        // Checked before wrapping: after frame 8 of pass 5 frameIndex is 9, so the run ends here
        // instead of starting a sixth pass.
        if (loopCount == 5 && frameIndex >= frames.size()) {
            // 最后一轮播完，开始渐隐
            startFadeOut();

            // 发送引导事件
            EventBus.getDefault().post(new PlayRingGuideEvent(1));
            return true;
        }

        if (frameIndex >= frames.size()) {
            loopCount++;
            frameIndex = 0;
        }

        showNextFrame();

        return true;
    }

    /**
     * 开始渐隐
     */
    private void startFadeOut() {
        imageFadeOut.setInterpolator(new ExpandInterpolator());
        // imageFadeOut has no listener; the 320 ms circle fade outlasts the 200 ms image fade, and
        // its end is what calls stop().
        imageFadeOut.start();

        circleFadeOut.setInterpolator(new ExpandInterpolator());
        circleFadeOut.removeAllListeners();
        circleFadeOut.start();
        circleFadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                stop();
            }
        });
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Resetting frameIndex and loopCount lets the next start() begin at frame 0, and removing
        // pending messages keeps handleMessage from advancing after the stop.
        loopCount = 0;
        frameIndex = 0;
        running = false;
        handler.removeCallbacksAndMessages(null);
        setVisibility(View.GONE);

        // Each cancel fires the end listeners; the fade-in ones check running, which is already
        // false by now.
        cancelAnimators(imageFadeIn, imageFadeOut, circleFadeIn, circleFadeOut);
    }

    private void cancelAnimators(ObjectAnimator... animators) {
        for (ObjectAnimator animator : animators) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    static class Frame {
        private Drawable drawable;
        private int index;
        private int duration;
        private int extraDelay;

        public Drawable getDrawable2() {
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
