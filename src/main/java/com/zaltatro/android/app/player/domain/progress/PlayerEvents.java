package com.zaltatro.android.app.player.domain.progress;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/** The player's progress dialog events: show it, hide it (with a message to show afterwards). */
public class PlayerEvents {

    private static boolean progressSuppressed;

    public static void setProgressSuppressed(boolean suppressed) {
        progressSuppressed = suppressed;
    }

    /** True while the dialog must not show (the caller shows it only when this is false). */
    public static boolean isProgressAllowed() {
        return progressSuppressed;
    }

    public static void handleProgress(Activity activity, String message) {
        if (activity != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static class HideProgressEvent {
        private final String data;

        public HideProgressEvent(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }

    public static class ShowProgressEvent {
    }
}
