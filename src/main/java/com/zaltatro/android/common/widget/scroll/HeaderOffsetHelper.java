package com.zaltatro.android.common.widget.scroll;

import android.view.View;

import com.zaltatro.android.common.widget.scroll.anim.HeaderAnimator;
import com.zaltatro.android.common.widget.scroll.effect.AlphaEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows a page header as its list scrolls: the scroll offset, up to the header's range, gives a
 * progress from 0 (header shown) to 1 (collapsed), and the helper's effect applies it to its
 * target views (a title bar fading in, a header moving up, a cover fading out).
 */
public class HeaderOffsetHelper {

    /** What the progress does to a target view. */
    public interface Effect {
        void apply(View target, float progress, int offset);
    }

    private final List<View> targets = new ArrayList<>();
    private Effect effect;
    /** With an animator, the target view and the views that fade with the cover move together. */
    private HeaderAnimator animator;
    private View animatorTarget;
    private final List<View> alphaViews = new ArrayList<>();
    private int maxOffset;
    private int offset;
    private float progress;

    /** The status bar's height, which a header drawn under it adds to its own. */
    public static int getStatusBarHeight() {
        return com.zaltatro.common.utils.DisplayUtils.getStatusBarHeight();
    }

    /** The title bar's height, which the header scrolls under. */
    public static int getTitleBarHeight() {
        return com.zaltatro.common.utils.DisplayUtils.getTitleBarHeight();
    }

    /** How far the page's title reaches down: the status bar and the title bar. */
    public static int getTitleOffset() {
        return getStatusBarHeight() + getTitleBarHeight();
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setScrollRange(int range) {
        setMaxOffset(range);
    }

    public int getMaxOffset() {
        return maxOffset;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    /** The one view the effect moves. */
    public void setTarget(View target) {
        targets.clear();
        addTarget(target);
    }

    public void setTargetView(View target) {
        animatorTarget = target;
        setTarget(target);
    }

    public void addTarget(View target) {
        if (target != null && !targets.contains(target)) {
            targets.add(target);
            apply();
        }
    }

    public void addAlphaView(View target) {
        if (target != null && !alphaViews.contains(target)) {
            alphaViews.add(target);
        }
        addTarget(target);
    }

    /** A title bar or title that fades in as the header collapses. */
    public void bindTitleBar(View titleBar) {
        if (effect == null) {
            effect = new AlphaEffect();
        }
        addTarget(titleBar);
    }

    /** The title bar's background, which fades in as the header collapses. */
    public void bindTitleBackground(View background) {
        bindTitleBar(background);
    }

    public void bindTitleView(View titleView) {
        bindTitleBar(titleView);
    }

    /** The list scrolled to the offset (px); beyond the range the header stays collapsed. */
    public void update(int scrollY) {
        offset = Math.max(0, maxOffset > 0 ? Math.min(scrollY, maxOffset) : scrollY);
        progress = maxOffset > 0 ? offset / (float) maxOffset : (scrollY > 0 ? 1F : 0F);
        apply();
    }

    public void onOffsetChanged(int scrollY) {
        update(scrollY);
    }

    public void onScroll(int scrollY) {
        update(scrollY);
    }

    public void setOffset(int scrollY) {
        update(scrollY);
    }

    /** Sets the progress itself (0 shown .. 1 collapsed). */
    public void setProgress(float progress) {
        this.progress = Math.max(0F, Math.min(1F, progress));
        offset = Math.round(this.progress * maxOffset);
        apply();
    }

    public void setScrollValue(float progress) {
        setProgress(progress);
    }

    public float getProgress() {
        return progress;
    }

    public float getAlpha() {
        return progress;
    }

    public int getOffset() {
        return offset;
    }

    public int getScrollY() {
        return offset;
    }

    public void setAnimator(HeaderAnimator animator) {
        this.animator = animator;
        apply();
    }

    private void apply() {
        if (animator != null) {
            animator.onOffset(animatorTarget, alphaViews, progress);
        }
        if (effect == null) {
            return;
        }
        for (View target : targets) {
            effect.apply(target, progress, offset);
        }
    }

    /** Where a title bar's title starts and ends (px), which a header's title scrolls under. */
    private int titleStart;
    private int titleEnd;

    public void setTitleStart(int titleStart) {
        this.titleStart = titleStart;
    }

    public void setTitleEnd(int titleEnd) {
        this.titleEnd = titleEnd;
    }

    public void onScrollOffset(int scrollY) {
        update(scrollY);
    }

    /** The title's and the background's fade (0 hidden .. 1 shown) set directly, as at the list's top. */
    public void setTitleAlpha(float alpha) {
        setProgress(alpha);
    }

    public void setBackgroundAlpha(float alpha) {
        setProgress(alpha);
    }

    public void addTargetView(View target) {
        addTarget(target);
    }

    /** Adds an effect: the targets get the effects set before it, then this one. */
    public void addEffect(final Effect added) {
        final Effect before = effect;
        setEffect(before == null ? added : new Effect() {
            @Override
            public void apply(View target, float progress, int offset) {
                before.apply(target, progress, offset);
                added.apply(target, progress, offset);
            }
        });
    }
}
