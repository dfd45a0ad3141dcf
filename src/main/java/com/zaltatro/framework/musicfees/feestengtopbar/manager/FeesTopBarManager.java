package com.zaltatro.framework.musicfees.feestengtopbar.manager;

import android.text.TextUtils;

import com.zaltatro.framework.musicfees.feecheck.PayBlockChecker;

/** The fee top bar of the song in play: it shows while that song sits behind a pay block. */
public class FeesTopBarManager {
    private static final FeesTopBarManager INSTANCE = new FeesTopBarManager();
    private String feeInfo;
    private boolean showing;

    public static FeesTopBarManager getInstance() {
        return INSTANCE;
    }

    /** The song in play changed (or, with force, its state is asked again): its fee info decides the bar. */
    public void update(boolean force, String feeInfo) {
        if (!force && showing == PayBlockChecker.isBlocked(feeInfo) && TextUtils.equals(this.feeInfo, feeInfo)) {
            return;
        }
        this.feeInfo = feeInfo;
        this.showing = PayBlockChecker.isBlocked(feeInfo);
    }

    public boolean isShowing() {
        return showing;
    }
}
