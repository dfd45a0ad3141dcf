package com.zaltatro.android.app.dialog.confirmdialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

/** A confirm dialog that says one message, under a title, with a positive button to close it. */
public class ConfirmDialog extends BaseConfirmDialog {

    private final TextView messageView;

    public ConfirmDialog(Activity context, Config config) {
        super(context, config);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 24, 0, 24);
        setContentView(messageView);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setPositiveButton(int textId) {
        positiveButton.setText(textId);
    }
}
