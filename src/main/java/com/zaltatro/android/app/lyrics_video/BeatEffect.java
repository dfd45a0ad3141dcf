/*
 * Holds one fixed set of beat-animation parameters. The constructor sets every field and the
 * getters read them back; nothing here interprets the type codes or checks any range.
 */
package com.zaltatro.android.app.lyrics_video;

/**
 * How the background moves around a beat: the transition's length (ms), how the picture enters
 * and leaves, the effect, its alpha from start to end, its scale while it holds, and where it moves.
 */
public class BeatEffect {
    /**
     * Transition length in milliseconds; no check keeps it positive.
     */
    private final int transitionDuration;
    /**
     * Enter, exit and effect are plain int codes that this class stores without interpreting.
     */
    private final int enterType;
    private final int exitType;
    private final int effectType;
    /**
     * The alpha goes from startAlpha to endAlpha over the transition; neither value is clamped to
     * 0..1 here.
     */
    private final float startAlpha;
    private final float endAlpha;
    /**
     * Scale at the start and at the end of the hold.
     */
    private final float holdStartScale;
    private final float holdEndScale;
    /**
     * Start and end position pairs, stored in whatever units the caller uses.
     */
    private final float startX;
    private final float startY;
    private final float endX;
    private final float endY;

    /**
     * The arguments follow the field order, so a swapped pair such as startX and startY still
     * compiles and goes unnoticed.
     */
    public BeatEffect(int transitionDuration, int enterType, int exitType, int effectType, float startAlpha,
                      float endAlpha, float holdStartScale, float holdEndScale, float startX, float startY,
                      float endX, float endY) {
        this.transitionDuration = transitionDuration;
        this.enterType = enterType;
        this.exitType = exitType;
        this.effectType = effectType;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.holdStartScale = holdStartScale;
        this.holdEndScale = holdEndScale;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public int getTransitionDuration() {
        return transitionDuration;
    }

    public int getEnterType() {
        return enterType;
    }

    public int getExitType() {
        return exitType;
    }

    public int getEffectType() {
        return effectType;
    }

    public float getStartAlpha() {
        return startAlpha;
    }

    public float getEndAlpha() {
        return endAlpha;
    }

    public float getHoldStartScale() {
        return holdStartScale;
    }

    public float getHoldEndScale() {
        return holdEndScale;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }
}
