/*
 * Holds the views of the tab's avatar area but animates only the two avatar images, each through
 * its own lazily built ObjectAnimator. resumeRotation starts or resumes both, pauseRotation
 * freezes them, and stopRotation cancels them and sets them upright. attach only refreshes the arc
 * and shows the shadow. The animators are kept between calls, so a pause followed by a resume
 * continues from the same angle.
 */
package com.zaltatro.android.app.additionalui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zaltatro.android.app.additionalui.playingbar.MainPageBottomArcLayout;
import com.zaltatro.android.app.additionalui.playingbar.MainPageRingShadowView;
import com.zaltatro.common.widget.KGMiniPlayingBarPlayBtnProgressBg;
import com.zaltatro.common.widget.playbar.KGMiniPlayingBarAvatarImageView;

/**
 * The playing bar's round avatar in the bottom tab: once attached, the arc behind it and its ring
 * shadow are shown, and the avatar (the song's, or the default one) turns one round every 20
 * seconds while music plays; pausing keeps the angle, stopping turns it back upright.
 */
public class AvatarAnimationController {
    /**
     * One full turn of 360 degrees per 20000 ms, which is 18 degrees a second at constant speed.
     */
    static final long ROUND_MS = 20000L;

    private final View widget;
    private final KGMiniPlayingBarPlayBtnProgressBg progressBg;
    private final KGMiniPlayingBarAvatarImageView avatar;
    private final KGMiniPlayingBarAvatarImageView avatarDef;
    private final MainPageBottomArcLayout arcLayout;
    private final MainPageRingShadowView ringShadow;
    private final ImageView runModeImage;
    private ObjectAnimator avatarAnimator;
    private ObjectAnimator avatarDefAnimator;

    public AvatarAnimationController(View widget, KGMiniPlayingBarPlayBtnProgressBg progressBg,
                                     KGMiniPlayingBarAvatarImageView avatar, KGMiniPlayingBarAvatarImageView avatarDef,
                                     MainPageBottomArcLayout arcLayout, MainPageRingShadowView ringShadow, ImageView runModeImage) {
        this.widget = widget;
        this.progressBg = progressBg;
        this.avatar = avatar;
        this.avatarDef = avatarDef;
        this.arcLayout = arcLayout;
        this.ringShadow = ringShadow;
        this.runModeImage = runModeImage;
    }

    public void attach() {
        if (arcLayout != null) {
            arcLayout.updateBackground();
        }
        if (ringShadow != null) {
            ringShadow.show();
        }
    }

    private static ObjectAnimator rotation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(ROUND_MS);
        // Infinite repeats with a linear interpolator keep the turn steady, with no slowdown at
        // the 360-to-0 wrap.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    private static ObjectAnimator resume(ObjectAnimator animator, View view) {
        // A missing view gets no animator, so its field stays null and pauseRotation and
        // stopRotation skip it.
        if (view == null) {
            return animator;
        }
        if (animator == null) {
            animator = rotation(view);
        }
        // A new or cancelled animator starts from 0. A started one that is paused resumes from its
        // angle. One already running is left alone, so it does not jump back to 0.
        if (!animator.isStarted()) {
            animator.start();
        } else if (animator.isPaused()) {
            animator.resume();
        }
        return animator;
    }

    public void resumeRotation() {
        avatarAnimator = resume(avatarAnimator, avatar);
        avatarDefAnimator = resume(avatarDefAnimator, avatarDef);
    }

    public void pauseRotation() {
        if (avatarAnimator != null) {
            avatarAnimator.pause();
        }
        if (avatarDefAnimator != null) {
            avatarDefAnimator.pause();
        }
    }

    public void stopRotation() {
        if (avatarAnimator != null) {
            // cancel leaves the view at whatever angle it had reached, so the rotation is reset to
            // 0 by hand. A later resumeRotation then starts the same animator afresh, because a
            // cancelled animator no longer counts as started.
            avatarAnimator.cancel();
            avatar.setRotation(0f);
        }
        if (avatarDefAnimator != null) {
            avatarDefAnimator.cancel();
            avatarDef.setRotation(0f);
        }
    }
}
