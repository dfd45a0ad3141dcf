/*
 * Shows a one-line tip that slides down from the top of a container, stays 2000 ms, slides back up
 * and is removed. show cancels any running animation and pending slide-out, re-adds the tip view,
 * then starts slideIn. The end of slideIn schedules slideOut through a Handler, and the end or
 * cancel of the slide-out, or the cancel of the slide-in, removes the view. The tip view, its text
 * view, its layout params and both animators are created on first use and reused after that.
 */
package com.zaltatro.android.musiccircle.dynamic;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.SystemUtils;

//从顶部滑入的提示框,停留两秒后滑出
public class SlideTipView {
    //提示框高度
    private static final int tipHeight = SystemUtils.dip2px(37f);
    //提示框
    private View tipView = null;
    //提示框布局
    private ViewGroup.LayoutParams layoutParams = null;
    //提示信息内容
    private TextView messageView = null;
    //显示动画
    private ValueAnimator showAnimator = null;
    //隐藏动画
    private ValueAnimator hideAnimator = null;
    //放置提示框的容器
    private ViewGroup container;
    /**
     * Created in slideIn's end callback on first use and then reused, so show can drop a pending
     * slide-out through it.
     */
    private Handler handler = null;
    /**
     * One shared instance, so removeCallbacks in show can find and drop a slide-out that is
     * already scheduled.
     */
    private final Runnable slideOutRunnable = new Runnable() {
        @Override
        public void run() {
            slideOut();
        }
    };

    public SlideTipView(ViewGroup container) {
        this.container = container;
    }

    //显示提示
    public void show(String message) {
        // Cancelling a running animator fires its cancel callback, which removes the tip; after
        // these steps no old tip or timer is left before the new tip is added.
        cancelShowAnimation();
        cancelHideAnimation();
        if (handler != null) {
            handler.removeCallbacks(slideOutRunnable);
        }
        // Removing before adding keeps the single reused tipView from being added while it still
        // has a parent.
        removeTip();
        addTip(message);
        slideIn();
    }

    //添加提示
    public void addTip(String message) {
        if (tipView == null) {
            // Inflated with no parent so it can be added to the container below with its own
            // layout params.
            tipView = LayoutInflater.from(container.getContext()).inflate(R.layout.c15, null);
        }
        if (messageView == null) {
            messageView = (TextView) tipView.findViewById(com.zaltatro.common.R.id.tv_message);
        }
        if (messageView != null) {
            messageView.setText(message);
        }
        if (layoutParams == null) {
            // Full container width and tipHeight high, the same distance the animators move it.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tipHeight);
            tipView.setLayoutParams(layoutParams);
        }
        // Starts fully above its final place, matching the show animator's first value.
        tipView.setTranslationY(-tipHeight);
        container.addView(tipView);
    }

    //移除提示框
    public void removeTip() {
        if (container != null && tipView != null) {
            container.removeView(tipView);
        }
    }

    //滑入动画
    public void slideIn() {
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofInt(-tipHeight, 0);
        }
        // The animator is reused, so old listeners are cleared first; otherwise each show would
        // add another end callback and schedule extra slide-outs.
        showAnimator.removeAllUpdateListeners();
        showAnimator.removeAllListeners();
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values run from -tipHeight up to 0; at a density of 3, tipHeight is about 111
                // px, so the tip moves from -111 to 0.
                int value = (int) animation.getAnimatedValue();
                if (tipView != null) {
                    tipView.setTranslationY(value);
                }
            }
        });
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The Handler is bound to the looper of the thread running the first such callback;
                // the tip slides out 2000 ms after it has fully slid in.
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(slideOutRunnable, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide-in removes the tip at once and never schedules the slide-out.
                removeTip();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showAnimator.start();
    }

    //取消显示动画
    public void cancelShowAnimation() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
    }

    //滑出动画
    public void slideOut() {
        if (hideAnimator == null) {
            // Runs from 0 back to -tipHeight, the reverse of the show animator.
            hideAnimator = ValueAnimator.ofInt(0, -tipHeight);
        }
        hideAnimator.removeAllUpdateListeners();
        hideAnimator.removeAllListeners();
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (tipView != null) {
                    tipView.setTranslationY(value);
                }
            }
        });
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The tip leaves the container once fully hidden; the next show adds it again.
                removeTip();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                removeTip();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator.start();
    }

    //取消隐藏动画
    public void cancelHideAnimation() {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
    }
}
