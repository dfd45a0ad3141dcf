package com.zaltatro.android.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows, over the screen in front, the notice of a server that refuses this client: its title,
 * its message with the refusal code, and the button to the help page.
 */
public class ForbiddenDialogHelper {

    /** Whether the notice is up (there is no screen to show it over when the app is behind). */
    public boolean show(String title, int code, String message, DialogInterface.OnDismissListener onDismiss) {
        Context context = ActivityStack.getInstance().getCurrentContext();
        if (context == null) {
            return false;
        }
        return ForbiddenTipsDialog.showDialog(context, title, message + " (" + code + ")", onDismiss);
    }
}
