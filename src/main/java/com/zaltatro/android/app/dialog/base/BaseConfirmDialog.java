package com.zaltatro.android.app.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/**
 * A confirm dialog: a title, a body that the subclass sets with setContentView, and a positive
 * and a negative button; either button closes the dialog after the subclass's handler.
 */
public class BaseConfirmDialog extends Dialog {

    /** What a confirm dialog's owner hears: confirmed or cancelled, with the dialog's arguments. */
    public interface Callback {
        void onConfirm(Bundle args);

        void onCancel(Bundle args);
    }

    protected TextView titleView;
    protected Button positiveButton;
    protected Button negativeButton;
    private final FrameLayout body;

    public BaseConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.base_confirm_dialog);
        titleView = (TextView) findViewById(R.id.confirm_dialog_title);
        body = (FrameLayout) findViewById(R.id.confirm_dialog_body);
        positiveButton = (Button) findViewById(R.id.confirm_dialog_positive);
        negativeButton = (Button) findViewById(R.id.confirm_dialog_negative);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveButtonClick(v);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegativeButtonClick(v);
            }
        });
    }

    /** The body of the dialog, between its title and its buttons. */
    @Override
    public void setContentView(int layoutResID) {
        body.removeAllViews();
        getLayoutInflater().inflate(layoutResID, body, true);
    }

    @Override
    public void setContentView(View view) {
        body.removeAllViews();
        body.addView(view);
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    protected void onPositiveButtonClick(View v) {
        dismiss();
    }

    protected void onNegativeButtonClick(View v) {
        dismiss();
    }
}
