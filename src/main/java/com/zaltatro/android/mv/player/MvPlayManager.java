package com.zaltatro.android.mv.player;

/** The MV player's cast state: whether the MV in play is cast to a device (none is found here). */
public class MvPlayManager {

    private static final MvPlayManager INSTANCE = new MvPlayManager();

    public boolean isCasting;

    public static MvPlayManager getInstance() {
        return INSTANCE;
    }
}
