package com.zaltatro.android.app.dialog.confirmdialog;

import android.content.Context;

/**
 * Remembers, in the "confirm_dialog" preferences, whether the confirm dialogs show again after an
 * upgrade of the app.
 */
public class ConfirmDialogPrefs {

    static final String PREFS = "confirm_dialog";
    static final String KEY_SHOW_ON_UPGRADE = "show_on_upgrade";

    public static void setShowOnUpgrade(Context context, boolean show) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_SHOW_ON_UPGRADE, show).apply();
    }
}
