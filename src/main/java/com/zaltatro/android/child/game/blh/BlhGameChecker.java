package com.zaltatro.android.child.game.blh;

import android.util.SparseArray;

import com.garsavik.aic.common.util.LockStatusUtil;

/**
 * Tells which game ids are units of the game SDK: the course categories that LockStatusUtil
 * names. Each opens in the SDK's Unity page.
 */
public class BlhGameChecker {

    private static final SparseArray<BlhUnitInfo> UNITS = new SparseArray<>();

    static {
        String[] ids = {LockStatusUtil.ENGLISH_ID, LockStatusUtil.HAN_ZI_ID, LockStatusUtil.MATH_ID,
                LockStatusUtil.PIN_YIN_ID, LockStatusUtil.SHAPE_ID, LockStatusUtil.TOWN_ID,
                LockStatusUtil.PIN_TU_ID, LockStatusUtil.CARD_ID};
        for (String id : ids) {
            int unitId = Integer.parseInt(id);
            UNITS.put(unitId, new BlhUnitInfo(unitId, 1));
        }
    }

    public static boolean isBlhGame(int gameId) {
        return UNITS.get(gameId) != null;
    }

    /** The unit, or null for an id that is no unit. */
    public static BlhUnitInfo findUnit(int unitId) {
        return UNITS.get(unitId);
    }
}
