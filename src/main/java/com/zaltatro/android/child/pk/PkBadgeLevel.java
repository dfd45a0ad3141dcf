/*
 * Maps a numeric rank value to one of seven badge levels, each holding a large and a small
 * drawable resource id. fromRank divides the rank by 100 to pick an entry from a fixed table of
 * the shared constants, so callers can compare its result to those constants by identity.
 */
package com.zaltatro.android.child.pk;

import com.zaltatro.common.R;
import com.zaltatro.common.utils.ArrayUtil;

/**
 * 段位等级
 */

public class PkBadgeLevel {

    public static final PkBadgeLevel LEVEL_1 = new PkBadgeLevel(R.drawable.ktv_badge_v1, R.drawable.ktv_badge_v1_small);
    public static final PkBadgeLevel LEVEL_2 = new PkBadgeLevel(R.drawable.ktv_badge_v2, R.drawable.ktv_badge_v2_small);
    public static final PkBadgeLevel LEVEL_3 = new PkBadgeLevel(R.drawable.ktv_badge_v3, R.drawable.ktv_badge_v3_small);
    public static final PkBadgeLevel LEVEL_4 = new PkBadgeLevel(R.drawable.ktv_badge_v4, R.drawable.ktv_badge_v4_small);
    public static final PkBadgeLevel LEVEL_5 = new PkBadgeLevel(R.drawable.ktv_badge_v5, R.drawable.ktv_badge_v5_small);
    public static final PkBadgeLevel LEVEL_6 = new PkBadgeLevel(R.drawable.ktv_badge_v6, R.drawable.ktv_badge_v6_small);
    public static final PkBadgeLevel LEVEL_7 = new PkBadgeLevel(R.drawable.ktv_badge_v7, R.drawable.ktv_badge_v7_small);

    /**
     * Holds the same instances as the constants, in order, so index 0 is LEVEL_1. Identity checks
     * such as level == LEVEL_7 work only because fromRank returns these objects.
     */
    private static final PkBadgeLevel[] LEVELS = new PkBadgeLevel[]{
            LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7
    };

    /**
     * 段位值的百位为等级，越界时取第一级
     */
    public static PkBadgeLevel fromRank(int rank) {
        // Example: rank 305 gives 3, so index 2 and LEVEL_3. Rank 50 gives index -1 and rank 850
        // gives index 7; both are outside the table, so LEVEL_1 is returned.
        int artLevel = rank / 100;
        int starNum = rank % 100;
        return ArrayUtil.getOrDefault(LEVELS, artLevel - 1, LEVEL_1);
    }

    public final int badgeResId;
    public final int smallBadgeResId;

    public PkBadgeLevel(int badgeResId, int smallBadgeResId) {
        this.badgeResId = badgeResId;
        this.smallBadgeResId = smallBadgeResId;
    }
}
