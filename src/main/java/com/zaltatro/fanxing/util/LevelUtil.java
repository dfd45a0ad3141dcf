package com.zaltatro.fanxing.util;

/**
 * A singer's badge on a room card: -2 for none, -1 for the plain singer label. The level badges'
 * art is not in this tree, so an official singer of any level gets the plain label.
 */
public class LevelUtil {

    public static int getBadgeRes(boolean officialSinger, int level) {
        return officialSinger ? -1 : -2;
    }

    /** The live home's name for getBadgeRes. */
    public static int getSingerLevelIcon(boolean officialSinger, int level) {
        return getBadgeRes(officialSinger, level);
    }
}
