/*
 * Shows a full-screen popup that loops a swipe-up hint: a hand moves up while an image grows in
 * height, then both fade out as the hand scales up slightly. repeatCount chooses each cycle's
 * shape in playCycle. The first cycle also fades in the dimmed background and the hint text, the
 * Integer.MAX_VALUE - 1 cycle fades them out, and the cycle that reaches Integer.MAX_VALUE
 * dismisses the popup when it ends. Each cycle's end listener starts the next one, and dismiss()
 * cancels the running set so the loop stops.
 */
package com.zaltatro.android.app.guide.x5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.animation.EaseOutInterpolator;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;

public class PlayRingHintPopup extends PopupWindow {

    private View rootView;
    private int moveDistance = DisplayUtils.dp2px(110.0f);

    private ImageView expandImage;
    private ImageView handImage;
    private TextView hintText;
    private ObjectAnimator handMoveAnim;
    private int repeatCount;
    private ValueAnimator heightAnim;
    private ObjectAnimator rootFadeIn;
    private Context context;
    private ObjectAnimator hintFadeIn;
    private ObjectAnimator rootFadeOut;
    private ObjectAnimator hintFadeOut;
    private ObjectAnimator expandFadeIn;
    private ObjectAnimator expandFadeOut;
    private ObjectAnimator handFadeIn;
    private ObjectAnimator handFadeOut;
    private ObjectAnimator handScaleXAnim;
    private ObjectAnimator handScaleYAnim;

    private AnimatorSet animatorSet;

    public PlayRingHintPopup(Context context) {
        super(context);
        this.context = context;
        initView();
        initAnimators();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(context).inflate(R.layout.b0m, null);

        setContentView(view);

        rootView = view.findViewById(R.id.ii6);
        // Starts invisible; only the first cycle's rootFadeIn raises it, to 0.7 opacity.
        rootView.setAlpha(0.0f);
        expandImage = view.findViewById(R.id.ii7);
        handImage = view.findViewById(R.id.ii8);
        hintText = view.findViewById(R.id.hfd);

        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(0);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Click logging is wrapped so a failure there never prevents the dismissal below.
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable t) {
                }
                this.dismissIfShowing(v);
            }

            public void dismissIfShowing(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 初始化动画
     */
    public void initAnimators() {
        // The hand moves 110 dp upward over 1440 ms, the same length as heightAnim; the 320 ms
        // fades and scaling that follow make one cycle 1440 + 320 = 1760 ms.
        handMoveAnim = createAnimator(handImage, "translationY", 1440, 0, -moveDistance);
        heightAnim = ValueAnimator.ofFloat(0.1f, 1.0f);
        heightAnim.setDuration(1440);
        heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // The height follows the animated fraction of 120 dp: 0.1 at the start gives 12
                // dp, 0.5 gives 60 dp and 1.0 gives the full 120 dp.
                expandImage.getLayoutParams().height = (int) (DisplayUtils.dp2px(120.0f) * animatedValue);
                expandImage.requestLayout();
            }
        });

        rootFadeIn = createAnimator(rootView, "alpha", 320, 0, 0.7f);
        rootFadeOut = createAnimator(rootView, "alpha", 320, 0.7f, 0);

        hintFadeIn = createAnimator(hintText, "alpha", 320, 0, 1.0f);
        hintFadeOut = createAnimator(hintText, "alpha", 320, 1.0f, 0);

        expandFadeIn = createAnimator(expandImage, "alpha", 320, 0, 1.0f);
        expandFadeOut = createAnimator(expandImage, "alpha", 320, 1.0f, 0);

        handFadeIn = createAnimator(handImage, "alpha", 320, 0, 1.0f);
        handFadeOut = createAnimator(handImage, "alpha", 320, 1.0f, 0);

        handScaleXAnim = createAnimator(handImage, "scaleX", 320, 1.0f, 1.1f);
        handScaleYAnim = createAnimator(handImage, "scaleY", 320, 1.0f, 1.1f);
    }

    /**
     * 从指定次数开始循环播放动画
     */
    public void startRepeat(int repeatCount) {
        // playCycle increments the count before using it, so startRepeat(0) plays the fading-in
        // first cycle and startRepeat(Integer.MAX_VALUE - 2) goes straight to the fading-out
        // cycle, replacing any cycle in progress.
        this.repeatCount = repeatCount;
        playCycle();
    }

    /*
     * 播放一轮动画，结束后继续下一轮：
     *  第一轮同时淡入背景和提示文字；
     *  次数为 Integer.MAX_VALUE - 1 的一轮结束时淡出背景和提示文字。
     */
    public void playCycle() {
        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // otherwise start another cycle from inside this one.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }

        //repeatCount == Integer.MAX_VALUE用于停止播放
        repeatCount++;

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new EaseOutInterpolator());

        // The Builder starts the with() animations alongside handMoveAnim and the before()
        // animations when it ends, so the fade-outs and hand scaling begin after the 1440 ms move.
        if (repeatCount == 1) {
            handFadeIn = createAnimator(handImage, "alpha", 320, 0, 1.0f);
            animatorSet.play(handMoveAnim).with(handFadeIn).with(rootFadeIn).with(hintFadeIn).with(expandFadeIn).with(heightAnim).before(expandFadeOut).before(handFadeOut).before(handScaleXAnim).before(handScaleYAnim);
        } else if (repeatCount == Integer.MAX_VALUE - 1) {
            // The 0 binds to the duration parameter, so values holds only 1.0f: a zero-length
            // animation from the hand's current alpha that snaps it back to 1 after the previous
            // cycle's handFadeOut left it at 0.
            handFadeIn = createAnimator(handImage, "alpha", 0, 1.0f);
            animatorSet.play(handMoveAnim).with(handFadeIn).with(expandFadeIn).with(heightAnim).before(expandFadeOut).before(handFadeOut).before(handScaleXAnim).before(handScaleYAnim).before(rootFadeOut).before(hintFadeOut);
        } else {
            handFadeIn = createAnimator(handImage, "alpha", 0, 1.0f);
            animatorSet.play(handMoveAnim).with(handFadeIn).with(expandFadeIn).with(heightAnim).before(expandFadeOut).before(handFadeOut).before(handScaleXAnim).before(handScaleYAnim);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Ending trace: when the Integer.MAX_VALUE - 1 cycle ends, playCycle raises the
                // count to Integer.MAX_VALUE and plays one more plain cycle, and that cycle's end
                // dismisses. startRepeat(Integer.MAX_VALUE) wraps the count to Integer.MIN_VALUE,
                // so the loop runs on.
                if (repeatCount >= Integer.MAX_VALUE) {
                    dismiss();
                } else {
                    playCycle();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * 创建动画
     */
    public static ObjectAnimator createAnimator(Object target, String propertyName, long duration, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, values);
        animator.setDuration(duration);
        return animator;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Listeners are dropped before the cancel so it cannot call playCycle or dismiss again.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
