/*
 * Wraps a single-choice AlertDialog. The caller sets the title, the checked row and the listener,
 * then calls show(). Each show() builds a new dialog from the values set at that moment. A tap
 * closes it and reports the tapped row's position.
 */
package com.zaltatro.android.mymusic.localmusic.backupRecovery.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

/** Lets the user pick one of the computers that the adapter lists; the chosen row is reported. */
public class DeviceSelectDialog {

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(int newSelectedIndex);
    }

    private final Context context;
    private final ListAdapter adapter;
    private String title;
    /**
     * -1 checks no row when the dialog opens; AlertDialog treats a negative index as no selection.
     */
    private int selectedIndex = -1;
    private OnDeviceSelectedListener listener;

    public DeviceSelectDialog(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnDeviceSelectedListener(OnDeviceSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any tap closes the dialog at once, with no confirm step. A tap does not
                        // change selectedIndex, so the listener's argument is the only record of
                        // the choice. With no listener set, the choice goes unreported.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDeviceSelected(which);
                        }
                    }
                })
                .show();
    }
}
