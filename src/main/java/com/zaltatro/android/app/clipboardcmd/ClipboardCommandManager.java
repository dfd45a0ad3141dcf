package com.zaltatro.android.app.clipboardcmd;

import android.app.Activity;

/** Keeps the activity that clipboard commands open on, and whether they are read this time. */
public class ClipboardCommandManager {

    private static final ClipboardCommandManager INSTANCE = new ClipboardCommandManager();

    private Activity activity;
    private boolean enabled = true;

    public static ClipboardCommandManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = activity;
        enabled = true;
    }

    /** Off when the app was opened by a link, so the clipboard does not redirect it. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled && activity != null;
    }
}
