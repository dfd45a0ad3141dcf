/*
 * Shows the prompt title in a padded text dialog. On any dismissal, whether by back, an outside
 * touch or code, it sets PromptDialogUtil.isDialogShowing to false.
 */
package com.zaltatro.android.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.PromptDialogUtil;

/** The server's prompt, shown once; closing it clears PromptDialogUtil's showing flag. */
public class PromptDialog extends Dialog {

    public PromptDialog(Context context, PromptDialogUtil.PromptInfo info) {
        super(context);
        TextView text = new TextView(context);
        text.setText(R.string.prompt_title);
        // 16 dp in pixels, as in ChildModeDialog.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PromptDialogUtil.isDialogShowing = false;
            }
        });
    }
}
