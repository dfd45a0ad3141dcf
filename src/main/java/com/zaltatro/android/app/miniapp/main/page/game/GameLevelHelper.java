package com.zaltatro.android.app.miniapp.main.page.game;

import com.zaltatro.android.child.R;

/**
 * A mini-game player's level as the game-over page shows it: its name and its badge. Levels run
 * from 1 to 5; a lower level shows as 1 and a higher one as 5.
 */
public class GameLevelHelper {

    private static final int[] NAMES = {R.string.miniapp_game_level_1, R.string.miniapp_game_level_2,
            R.string.miniapp_game_level_3, R.string.miniapp_game_level_4, R.string.miniapp_game_level_5};
    private static final int[] BADGES = {R.drawable.miniapp_game_level_1, R.drawable.miniapp_game_level_2,
            R.drawable.miniapp_game_level_3, R.drawable.miniapp_game_level_4, R.drawable.miniapp_game_level_5};

    /** Element 0 is the name's string resource, element 1 the badge's drawable. */
    public static int[] getLevelResources(int level) {
        int index = Math.max(1, Math.min(NAMES.length, level)) - 1;
        return new int[]{NAMES[index], BADGES[index]};
    }
}
