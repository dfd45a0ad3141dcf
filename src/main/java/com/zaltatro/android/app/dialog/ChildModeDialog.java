/*
 * Builds a padded text dialog with the child mode tip that closes on a touch outside it.
 */
package com.zaltatro.android.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/** Tells the user that the app runs in child mode. */
public class ChildModeDialog extends Dialog {

    public ChildModeDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText(R.string.child_mode_tip);
        // 16 dp in pixels; for example, density 3 gives 48.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
