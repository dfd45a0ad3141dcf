package com.zaltatro.android.child.game.blh;

/**
 * Maps a listed game's thirdId to its unit in the game SDK. The units ship inside the app, so a
 * mapped unit counts as installed.
 */
public class GameIdMapper {

    /** The unit id, or -1 when the thirdId is no unit. */
    public static int toLocalId(int thirdId) {
        return BlhGameChecker.isBlhGame(thirdId) ? thirdId : -1;
    }

    public static boolean isInstalled(int thirdId) {
        return toLocalId(thirdId) != -1;
    }
}
