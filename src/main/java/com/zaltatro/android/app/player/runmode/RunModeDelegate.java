package com.zaltatro.android.app.player.runmode;

import android.content.Context;

import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.utils.ToastUtils;

/**
 * The run that the run-ready page starts, pauses, restarts and stops. Its state is the player
 * config's run mode status (0 no run, 1 running, 2 paused), which the page's play state reads.
 */
public class RunModeDelegate {
    private final Context context;

    public RunModeDelegate(Context context) {
        this.context = context;
    }

    public void showToast(String text) {
        ToastUtils.show(context, text);
    }

    public void startRun() {
        PlayerConfig.getInstance().setRunModeStatus(1);
    }

    /** Only a running run pauses. */
    public void pauseRun() {
        if (PlayerConfig.getInstance().getRunModeStatus() == 1) {
            PlayerConfig.getInstance().setRunModeStatus(2);
        }
    }

    /** Only a paused run goes on. */
    public void restartRun() {
        if (PlayerConfig.getInstance().getRunModeStatus() == 2) {
            PlayerConfig.getInstance().setRunModeStatus(1);
        }
    }

    public void stopRun() {
        PlayerConfig.getInstance().setRunModeStatus(0);
    }
}
