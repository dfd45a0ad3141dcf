package com.zaltatro.fanxing.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** The live pages' dialogs. */
public class DialogUtil {

    public interface OnDialogClickListener {
        void onOkClick(DialogInterface dialog);

        void onCancelClick(DialogInterface dialog);
    }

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
}
