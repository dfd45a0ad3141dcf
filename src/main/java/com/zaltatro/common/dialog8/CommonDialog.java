/*
 * Sets permission_dialog_layout as the content in the constructor and binds its body frame and two
 * buttons, so the setters work straight after construction. Each button dismisses the dialog and
 * then tells the optional DialogClickListener. The listener is read at click time, so it may be
 * set or replaced after the dialog is shown.
 */
package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.common.R;

/** A confirm dialog: title, a body view, and the negative and positive buttons that close it. */
public class CommonDialog extends Dialog {
    private final FrameLayout bodyArea;
    private final TextView negativeButton;
    private final TextView positiveButton;
    private DialogClickListener listener;

    public CommonDialog(Context context) {
        this(context, R.style.PopDialogTheme);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content must be set before the lookups; without it, findViewById returns null and
        // the setOnClickListener calls below throw.
        setContentView(R.layout.permission_dialog_layout);
        bodyArea = (FrameLayout) findViewById(R.id.bodyArea);
        negativeButton = (TextView) findViewById(R.id.negativeBtn);
        positiveButton = (TextView) findViewById(R.id.positiveBtn);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the dialog closes even if the listener
                // throws.
                dismiss();
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string id through the context and reuses the CharSequence overload, so both
        // overloads set the same title view.
        setTitle(getContext().getText(titleId));
    }

    public void setBodyView(View bodyView) {
        // The previous body is removed first, so the area holds at most one view; null only
        // empties it.
        bodyArea.removeAllViews();
        if (bodyView != null) {
            bodyArea.addView(bodyView);
        }
    }

    /** 1 shows the positive button alone; otherwise both show. */
    public void setButtonMode(int mode) {
        // Any value other than 1, such as 0 or 2, makes the negative button visible again; the
        // positive button is never hidden here.
        negativeButton.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
    }

    public void setNegativeHint(String negativeHint) {
        negativeButton.setText(negativeHint);
    }

    public void setNegativeHint(int resId) {
        negativeButton.setText(resId);
    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public void setPositiveHint(String positiveHint) {
        positiveButton.setText(positiveHint);
    }

    public void setPositiveHint(int resId) {
        positiveButton.setText(resId);
    }
}
