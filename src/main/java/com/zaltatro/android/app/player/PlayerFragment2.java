package com.zaltatro.android.app.player;

import android.content.Context;

import com.zaltatro.android.app.player.runmode.PlayerRunReadyView;
import com.zaltatro.android.app.player.runmode.RunModeDelegate;
import com.zaltatro.android.child.R;

/**
 * The player page of the version with run mode: the player page with its run-ready page
 * (PlayerRunReadyView, id d_s) and the delegate of the run that the page starts.
 */
public class PlayerFragment2 extends PlayerFragment {

    /** An entry of the player's menu that the run-ready page opens as a dialog. */
    public static class PlayerMenuItem {
    }

    private RunModeDelegate runModeDelegate;

    public PlayerRunReadyView getPlayerRunReadyView() {
        return getView() == null ? null : (PlayerRunReadyView) getView().findViewById(R.id.d_s);
    }

    public RunModeDelegate getRunModeDelegate() {
        if (runModeDelegate == null) {
            runModeDelegate = new RunModeDelegate(getContext());
        }
        return runModeDelegate;
    }

    public Context getHostContext() {
        return getContext();
    }
}
