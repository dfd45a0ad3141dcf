/*
 * Shows a one-button alert that names the downloaded module. The three-argument show must be used,
 * because onCreateDialog reads the name and callback from the fields it sets.
 */
package com.obmebex.lib.sdk.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Tells the user that a module has finished downloading; its button runs the given callback,
 * which opens the module.
 */
public class OpenAppDialog extends DialogFragment {
    private String appName;
    private Runnable onOpen;

    public void show(FragmentManager manager, String appName, Runnable onOpen) {
        this.appName = appName;
        this.onOpen = onOpen;
        // Under this tag the fragment manager adds the dialog and can find it again.
        show(manager, "OpenAppDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("“" + appName + "”已下载完成")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The check lets the dialog be shown without a callback; OK then only
                        // closes the alert.
                        if (onOpen != null) {
                            onOpen.run();
                        }
                    }
                })
                .create();
    }
}
