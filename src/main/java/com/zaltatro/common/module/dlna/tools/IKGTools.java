package com.zaltatro.common.module.dlna.tools;

/**
 * What the casting module needs of the app around it: the play speed as the player keeps it, a
 * ratio {numerator, denominator}, and its text. The app hands in the implementation.
 */
public abstract class IKGTools {

    public final String formatSpeed(int[] speed) {
        return formatSpeedInternal(speed);
    }

    /** The speed kept as a percentage (100 the normal speed) as a ratio. */
    public final int[] getPlaySpeed(int percent) {
        return getPlaySpeedInternal(percent);
    }

    protected abstract String formatSpeedInternal(int[] speed);

    protected abstract int[] getPlaySpeedInternal(int percent);
}
