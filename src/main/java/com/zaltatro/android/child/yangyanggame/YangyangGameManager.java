package com.zaltatro.android.child.yangyanggame;

import android.app.Dialog;

/**
 * The kids' games' state that the home page reads: whether a game runs (the home page then does not
 * react to the app coming back to the front) and a dialog that waits for the home page to show.
 */
public class YangyangGameManager {

    private static final YangyangGameManager INSTANCE = new YangyangGameManager();

    public static boolean gameRunning;
    public Dialog pendingDialog;

    public static YangyangGameManager getInstance() {
        return INSTANCE;
    }
}
