/*
 * Shows a draggable avatar bubble that follows the finger within screen bounds and, on release,
 * slides to the nearer left or right screen edge. A move of under 5dp on both axes counts as a tap
 * and goes to the click listener. dispatchTouchEvent keeps parents from intercepting, onTouchEvent
 * writes the view* bounds, and snapToEdge reads them to animate the left edge for 400ms. Each snap
 * frame updates the layout params and the public position array. When a snap ends,
 * setFloating(true) gives the bar its edge-docked background. A posted runnable performs one snap
 * once the first layout has set the real size.
 */
package com.zaltatro.android.app.additionalui.playingbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.zaltatro.android.app.tabting.card.controller.CommentController;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtils;

public class FloatPlayingBar extends RelativeLayout {

    /**
     * Finger position at ACTION_DOWN in screen coordinates; ACTION_UP compares against it to tell
     * a tap from a drag.
     */
    private float downRawX, downRawY;
    /**
     * Distance from the view's left and top edges to the finger, so the grabbed point stays under
     * the finger instead of the corner jumping to it.
     */
    private float touchOffsetX, touchOffsetY;
    private int screenWidth, screenHeight;
    /**
     * Bounds from the last drag step or from the initial post; snapToEdge reads viewLeft, viewTop
     * and viewBottom, so these must be set before it runs.
     */
    private int viewLeft, viewTop, viewRight, viewBottom;
    /**
     * Highest allowed top edge, a ninth of the screen height; for example a 1920 px screen gives
     * 213.
     */
    private int minTop;
    /**
     * Space kept free at the bottom of the screen: a drag cannot push the bottom edge below
     * screenHeight minus this. It defaults to 60dp.
     */
    private int playingBarHeight;
    // 用于间隔边缘
    private int edgeMargin;
    private BottomTabAvatarWidget avatarWidget;
    /**
     * Side chosen by the last snap, true until the first one; setFloating reads it to pick which
     * radii are rounded.
     */
    private boolean isInRight = true;
    private Context context;
    private CommentController clickListener;
    private float slideProgress = 0;

    private boolean isFloating;

    /**
     * Written on every snap frame: [0] is 1 for the right side and 0 for the left, [1] the left x,
     * [2] the top y.
     */
    public int[] position;

    public FloatPlayingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setListener(CommentController clickListener) {
        this.clickListener = clickListener;
    }

    public boolean getIsInRight() {
        return isInRight;
    }

    public void setIsInRight(boolean isInRight) {
        this.isInRight = isInRight;
    }

    public void setPlayingBarHeight(int height) {
        playingBarHeight = height;
    }

    private void initView() {
        position = new int[4];
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        screenHeight = DisplayUtils.getScreenHeight(getContext());
        minTop = screenHeight / 9;
        playingBarHeight = DisplayUtils.dip2px(60f);
        edgeMargin = 0;

        avatarWidget = new BottomTabAvatarWidget(context);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) avatarWidget.getLayoutParams();
        lp.width = DisplayUtils.dip2px(55f);
        lp.height = DisplayUtils.dip2px(55f);
        lp.addRule(CENTER_IN_PARENT);
        avatarWidget.setLayoutParams(lp);
        addView(avatarWidget);

        // Deferred with post so that getWidth, getHeight and getTop hold laid-out values instead
        // of 0.
        this.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) FloatPlayingBar.this.getLayoutParams();
                // snapToEdge uses the view* fields, so seed them from the default side and the
                // current top before any drag.
                viewLeft = isInRight ? screenWidth - getWidth() - edgeMargin : edgeMargin;
                viewTop = Math.max(getTop(), minTop);
                viewRight = viewLeft + getWidth();
                viewBottom = viewTop + getHeight();
                snapToEdge(params);
            }
        });
    }

    public BottomTabAvatarWidget getAvatarWidget() {
        return avatarWidget;
    }

    /**
     * Switches between a docked background (two of the four radii set to 30dp, picked by side) and
     * one with all four radii rounded. The early returns skip rebuilding the drawable when the
     * state already matches, which matters because every ACTION_MOVE calls this.
     */
    public void setFloating(boolean floating) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) avatarWidget.getLayoutParams();
        if (floating) {
            if (isFloating) {
                return;
            }
            if (getIsInRight()) {
                BackgroundDrawableBuilder.create()
                        .setColor(Color.WHITE)
                        .setCornerRadii(DisplayUtils.dip2px(30f), 0, DisplayUtils.dip2px(30f),0)
                        .applyTo(this);
            } else {
                BackgroundDrawableBuilder.create()
                        .setColor(Color.WHITE)
                        .setCornerRadii(0, DisplayUtils.dip2px(30f), 0, DisplayUtils.dip2px(30f))
                        .applyTo(this);
            }
            isFloating = true;
        } else {
            if (!isFloating) {
                return;
            }
            BackgroundDrawableBuilder.create()
                    .setColor(Color.WHITE)
                    .setCornerRadii(DisplayUtils.dip2px(30f), DisplayUtils.dip2px(30f), DisplayUtils.dip2px(30f), DisplayUtils.dip2px(30f))
                    .applyTo(this);
            isFloating = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 在每次分发触摸事件时都禁止父控件拦截触摸
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of super is ignored; while enabled this always returns true, so the MOVE and
        // UP events of the gesture keep coming here.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                touchOffsetX = event.getRawX() - getLeft();
                touchOffsetY = event.getRawY() - getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                viewLeft = (int) (event.getRawX() - touchOffsetX);
                viewTop = (int) (event.getRawY() - touchOffsetY);

                viewRight = viewLeft + getWidth();
                viewBottom = viewTop + getHeight();

                // 限制移动区域
                if (viewLeft < edgeMargin) {
                    viewLeft = edgeMargin;
                    viewRight = viewLeft + getWidth();
                }
                if (viewTop < minTop) {
                    viewTop = minTop;
                    viewBottom = viewTop + getHeight();
                }
                if (viewRight > screenWidth - edgeMargin) {
                    viewRight = screenWidth - edgeMargin;
                    viewLeft = viewRight - getWidth();
                }
                if (viewBottom > screenHeight - playingBarHeight) {
                    viewBottom = screenHeight - playingBarHeight;
                    viewTop = viewBottom - getHeight();
                }

                // A drag gives the bar its fully rounded shape; the docked shape comes back only
                // when the snap animation ends.
                setFloating(false);

                // layout() moves the view at once without a layout pass; the layout params are
                // updated only in snapToEdge.
                layout(viewLeft, viewTop, viewRight, viewBottom);
                break;
            case MotionEvent.ACTION_UP:
                // This counts as a tap. Any ACTION_MOVE has already turned floating off, so a tap
                // with a slight jitter still snaps back, while a clean tap on a docked bar only
                // fires the click.
                if (Math.abs(event.getRawX() - downRawX) < DisplayUtils.dip2px(5f)
                        && Math.abs(event.getRawY() - downRawY) < DisplayUtils.dip2px(5f)) {
                    if (clickListener != null) {
                        clickListener.onClick(avatarWidget);
                    }
                    if (!isFloating) {
                        snapToEdge((ViewGroup.MarginLayoutParams) getLayoutParams());
                    }
                } else {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    snapToEdge(params);
                }
                break;
        }
        return true;
    }

    private void snapToEdge(final ViewGroup.MarginLayoutParams params) {
        float newLeft = edgeMargin;
        // The side is chosen by comparing the view's centre with the screen's centre. With a 1080
        // px screen and a 200 px view, viewLeft 400 gives a centre of 500 < 540, so the bar goes
        // left to x 0; viewLeft 460 gives 560, so it goes right to 880.
        if ((viewLeft + getWidth() / 2) >= screenWidth / 2) {
            newLeft = screenWidth - getWidth() - edgeMargin;
            isInRight = true;
        } else {
            isInRight = false;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(viewLeft, newLeft);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) ((float) animation.getAnimatedValue());
                // viewBottom keeps its drag value, and the right edge follows the animated left
                // edge so the width stays the same.
                layout(val, viewTop, val + getWidth(), viewBottom);

                // The margins mirror the animated position, so a later layout pass by the parent
                // keeps the bar where it ended instead of undoing the direct layout() call.
                params.setMargins(val, viewTop, 0, 0);
                setLayoutParams(params);

                position[0] = isInRight ? 1 : 0;
                position[1] = val;
                position[2] = viewTop;
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // isInRight was already set before the animation began, so the docked background
                // matches the side the bar lands on.
                setFloating(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(400);
        animator.start();
    }

}
