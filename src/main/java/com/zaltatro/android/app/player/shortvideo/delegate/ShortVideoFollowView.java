/*
 * Shows a follow button made of two child views over a background drawable that the view paints
 * itself. It plays a 1860 ms animation: the unfollow view crossfades to the followed view, a pause
 * follows, the background narrows, then the followed view and background shrink to nothing. init()
 * must run after the children exist; onMeasure then centres the background once, and draw() paints
 * it below the children while backgroundVisible is set. startFollowAnimation and setFollowState
 * share one animator, and each cancels it before changing visibility.
 */
package com.zaltatro.android.app.player.shortvideo.delegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;

public class ShortVideoFollowView extends FrameLayout {
    /**
     * Cancelling this animator also fires onAnimationEnd, which resets the views before the caller
     * applies its own state.
     */
    private ObjectAnimator animator;
    private View unfollowView;
    private View followedView;

    private Drawable background;
    /**
     * Centred background rect, set on the first measure only and kept for later layouts; the
     * animation insets from it.
     */
    private Rect backgroundBounds;
    private int insetX;
    private int bgHeight;
    private int bgWidth;
    private boolean backgroundVisible = true;

    public ShortVideoFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideoFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // init() has to run before the first measure. With bgWidth and bgHeight still 0, the rect
        // is a zero-size point at the centre and is never recomputed.
        if (backgroundBounds == null) {
            backgroundBounds = new Rect();
            int left = (getMeasuredWidth() - bgWidth) / 2;
            int top = (getMeasuredHeight() - bgHeight) / 2;
            backgroundBounds.set(left, top, left + bgWidth, top + bgHeight);
            if (background != null) {
                background.setBounds(backgroundBounds);
            }
        }
    }

    /**
     * Must run before startFollowAnimation() or setFollowState(boolean); both return early while the child views are null.
     */
    public void init() {
        unfollowView = findViewById(R.id.k9p);
        followedView = findViewById(R.id.k9o);

        background = getResources().getDrawable(com.zaltatro.common.R.drawable.kg_sv_user_follow_bg);
        bgWidth = DisplayUtils.dip2px(32.0F);
        bgHeight = DisplayUtils.dip2px(17.0F);
        // Horizontal inset per side that makes the background as wide as it is tall, e.g. 64 by 34
        // px gives insetX 15 and a 34 px square.
        insetX = (int) ((bgWidth - bgHeight) / 2f);

        // Without this, FrameLayout skips its own drawing and the overridden draw() would never
        // paint the background.
        setWillNotDraw(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void startFollowAnimation() {
        if (KGLog.DEBUG) {
            KGLog.info("ShortVideoFollowView", "startAnim 1");
        }

        if (followedView == null || unfollowView == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }

        backgroundVisible = true;
        unfollowView.setVisibility(View.VISIBLE);
        followedView.setVisibility(View.VISIBLE);
        followedView.setAlpha(0f);
        if (KGLog.DEBUG) {
            KGLog.info("ShortVideoFollowView", "startAnim 2");
        }
        animator = ObjectAnimator.ofFloat(this, "anim", new float[]{0f, 1f});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float p = (float) valueAnimator.getAnimatedValue();
                // Phase one, up to 0.2688 (about 500 ms): unfollow fades out while followed fades
                // in. rp rescales the phase to 0..1, so p 0.1344 gives rp 0.5 and both views at
                // half alpha.
                if (p <= 0.2688) {
                    float rp = p / 0.2688f;
                    unfollowView.setAlpha(1f - rp);
                    if (rp >= 1f) {
                        unfollowView.setVisibility(GONE);
                    }
                    followedView.setAlpha(rp);
                    return;
                }

                // Phase two, up to 0.5376 (about 1000 ms), is a hold. Unfollow is forced GONE here
                // because no frame may land exactly on rp 1 in phase one.
                if (p <= 0.5376) {
                    unfollowView.setVisibility(GONE);
                    return;
                }

                if (p <= 0.7688) {
                    unfollowView.setVisibility(GONE);

                    // Phase three, about 1000 to 1430 ms: each side moves in by up to insetX, e.g.
                    // p 0.6532 gives rp 0.5 and half the inset.
                    float rp = (p - 0.5376f) / 0.2312f;
                    if (background != null && backgroundBounds != null) {
                        int ix = (int) (insetX * rp);
                        background.setBounds(backgroundBounds.left + ix,
                                backgroundBounds.top,
                                backgroundBounds.right - ix,
                                backgroundBounds.bottom);
                        invalidate();
                    }

                    return;
                }

                // Last phase, about 1430 to 1860 ms: followed shrinks and fades, while the
                // background, already narrowed by insetX, shrinks from every side toward its
                // centre.
                float rp = (p - 0.7688f) / 0.2312f;

                followedView.setAlpha(1f - rp);
                followedView.setScaleX(1f - rp);
                followedView.setScaleY(1f - rp);
                if (rp >= 1f) {
                    followedView.setVisibility(GONE);
                }

                if (background != null && backgroundBounds != null) {
                    // iy grows to half of bgHeight. When it reaches that value the background is hidden.
                    int iy = (int) (bgHeight / 2f * rp);
                    background.setBounds(backgroundBounds.left + insetX + iy,
                            backgroundBounds.top + iy,
                            backgroundBounds.right - insetX - iy,
                            backgroundBounds.bottom - iy);
                    if (iy == bgHeight / 2) {
                        backgroundVisible = false;
                    }
                    invalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                unfollowView.setAlpha(1f);
                followedView.setAlpha(1f);
                followedView.setScaleX(1f);
                followedView.setScaleY(1f);
                if (background != null && backgroundBounds != null) {
                    background.setBounds(backgroundBounds);
                }
                unfollowView.setVisibility(View.GONE);
                followedView.setVisibility(View.GONE);
                backgroundVisible = false;
            }
        });
        animator.setDuration(1860);
        animator.start();
    }

    /**
     * true hides both views and the background; false shows only the unfollow view over a
     * full-size background.
     */
    public void setFollowState(boolean isFollow) {
        if (followedView == null || unfollowView == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        if (isFollow) {
            unfollowView.setVisibility(View.GONE);
            followedView.setVisibility(View.GONE);
            backgroundVisible = false;
        } else {
            backgroundVisible = true;
            unfollowView.setVisibility(View.VISIBLE);
            followedView.setVisibility(View.GONE);
            if (background != null && backgroundBounds != null) {
                background.setBounds(backgroundBounds);
            }
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Painted before super.draw so the children appear on top of it.
        if (backgroundVisible && background != null) {
            background.draw(canvas);
        }
        super.draw(canvas);
    }
}
