package com.zaltatro.android.app.miniapp.main.page.game.level;

import java.util.List;

/**
 * A player's level bounds: scorePoints holds the score at which each level starts (level 1 at
 * index 0), so level n spans scorePoints[n-1] to scorePoints[n]; the last level ends where it
 * starts, and a level outside the list spans 0 to 0.
 */
public class GameExpHelper {

    public static int[] getScoreRange(int level, List<Integer> scorePoints) {
        if (level < 1 || level > scorePoints.size()) {
            return new int[]{0, 0};
        }
        int low = scorePoints.get(level - 1);
        int high = level < scorePoints.size() ? scorePoints.get(level) : low;
        return new int[]{low, high};
    }
}
