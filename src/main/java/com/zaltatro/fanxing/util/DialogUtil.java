/*
 * Builds a Dialog around a given view or an inflated layout, wires two of its views' clicks to a
 * listener or callback, shows it and returns it. The builders differ in who closes the dialog: the
 * first showDialog dismisses it after telling the listener, while showCustomDialog and the layout
 * showDialog leave closing to their listener or callback. The layout version also sets whether the
 * dialog is cancelable and sizes its window once it is shown. Every id passed in must name a view
 * inside the content, since findViewById returns null for an id it cannot find there.
 */
package com.zaltatro.fanxing.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** The live pages' dialogs. */
public class DialogUtil {

    /**
     * Gets the dialog itself, because showCustomDialog never dismisses it; the listener closes it
     * or keeps it open.
     */
    public interface OnDialogClickListener {
        void onOkClick(DialogInterface dialog);

        void onCancelClick(DialogInterface dialog);
    }

    /**
     * Gets the tapped view only; showDialog closes the dialog right after either method returns.
     */
    public interface ClickListener {
        void onPositiveClick(View view);

        void onNegativeClick(View view);
    }

    /** Shows the content in a dialog; its views positiveId and negativeId answer the listener and close it. */
    public static Dialog showDialog(Context context, View content, int positiveId, int negativeId,
                                    final ClickListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        content.findViewById(positiveId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, while the dialog is still showing, and the dismiss
                // follows whatever it did.
                listener.onPositiveClick(v);
                dialog.dismiss();
            }
        });
        content.findViewById(negativeId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(v);
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /** Shows the content in a dialog; its views okId and cancelId answer the listener. */
    public static Dialog showCustomDialog(Activity activity, View content, int okId, int cancelId,
                                          final OnDialogClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        content.findViewById(okId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOkClick(dialog);
            }
        });
        content.findViewById(cancelId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick(dialog);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows the layout in a dialog of that width; its views okId and cancelId answer the callback, which closes it.
     */
    public static Dialog showDialog(Activity activity, int layoutRes, int okId, int cancelId, int width, boolean cancelable,
                                    final DialogCallback callback) {
        final Dialog dialog = new Dialog(activity);
        // Inflated with no parent, so the layout root's own width and height from XML are not
        // applied; the window's setLayout below sets the width instead.
        View content = android.view.LayoutInflater.from(activity).inflate(layoutRes, null);
        dialog.setContentView(content);
        // With false, the back key does not close the dialog, so only the callback's own dismiss
        // does.
        dialog.setCancelable(cancelable);
        content.findViewById(okId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirm(dialog);
            }
        });
        content.findViewById(cancelId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel(dialog);
            }
        });
        dialog.show();
        // Sized after show(); width is in pixels or a LayoutParams constant, and the height
        // follows the content.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
