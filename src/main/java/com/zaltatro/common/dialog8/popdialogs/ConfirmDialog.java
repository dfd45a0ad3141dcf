package com.zaltatro.common.dialog8.popdialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.dialog8.CommonDialog;
import com.zaltatro.common.dialog8.DialogClickListener;

/** A confirm dialog with a message as its body (CommonDialog's title and buttons). */
public class ConfirmDialog extends CommonDialog {
    private final TextView message;

    public ConfirmDialog(Context context) {
        super(context);
        message = new TextView(context);
        setBodyView(message);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        message = new TextView(context);
        setBodyView(message);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /** listener: a DialogClickListener (an OnDialogClickListener is one) that hears the buttons. */
    public void setOnDialogClickListener(Object listener) {
        setOnDialogClickListener(listener instanceof DialogClickListener ? (DialogClickListener) listener : null);
    }

    public void setTitleVisible(boolean visible) {
        findViewById(com.zaltatro.common.R.id.title).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
