package com.zaltatro.android.child.game.blh;

/**
 * A unit (course) of the game SDK: its id (cateId) and how it opens, 1 for the Unity page and 2
 * for the video page.
 */
public class BlhUnitInfo {

    public final int unitId;
    public final int unitType;

    public BlhUnitInfo(int unitId, int unitType) {
        this.unitId = unitId;
        this.unitType = unitType;
    }
}
