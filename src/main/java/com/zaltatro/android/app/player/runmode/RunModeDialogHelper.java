/*
 * Shows a yes/no dialog offering the run mode and passes the button pressed to the caller's
 * DialogClickListener. switchRunMode, separately, stores the run mode as enabled in shared
 * preferences.
 */
package com.zaltatro.android.app.player.runmode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zaltatro.android.child.R;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.app.KGCommonApplication;

/** Offers the run mode when the user seems to be running; yes turns it on. */
public class RunModeDialogHelper {

    /** Shows the offer and returns true while it is up. */
    public boolean show(Activity activity, final DialogClickListener listener) {
        // No dialog is built for a missing or finishing activity, so the caller gets false and no
        // listener call follows.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.run_mode_tip)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClick();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeClick();
                    }
                })
                .show();
        // Returns as soon as the dialog is shown, before any button is pressed.
        return true;
    }

    public void switchRunMode() {
        // Mode 0 opens a private preferences file, and apply writes it in the background. Nothing
        // in this class reads the flag back.
        KGCommonApplication.getContext().getSharedPreferences("run_mode", 0).edit().putBoolean("enabled", true).apply();
    }
}
