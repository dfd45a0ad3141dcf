package com.zaltatro.android.app.playbar;

/**
 * The angle of the spinning disc that the play bar and the player page share, so that the disc
 * turns on from where it was when another page shows it. One turn takes ROUND_TIME ms.
 */
public class PlaybarHelper {

    public static final long ROUND_TIME = 30 * 1000;

    private static float rotateValue;

    public static synchronized void saveRotateValue(float value) {
        rotateValue = value % 360f;
    }

    public static synchronized void resetRotateValue() {
        rotateValue = 0f;
    }

    /** The point of the turn's animation that the saved angle stands at. */
    public static synchronized long getCurrentPlayTime() {
        return (long) (rotateValue / 360f * ROUND_TIME);
    }
}
