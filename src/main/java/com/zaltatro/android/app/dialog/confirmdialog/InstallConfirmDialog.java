package com.zaltatro.android.app.dialog.confirmdialog;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.dialog8.OnDialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;

/**
 * Asks to install a downloaded package: its title, the version it brings and what it says; the
 * confirm button runs the install action.
 */
public class InstallConfirmDialog extends PopDialog {

    public InstallConfirmDialog(Context context, String title, String version, String content, final Runnable action) {
        super(context);
        setTitle(title);
        setMessage(TextUtils.isEmpty(version) ? content : content + "\n" + version);
        setButtonMode(2);
        setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                if (action != null) {
                    action.run();
                }
            }
        });
    }
}
