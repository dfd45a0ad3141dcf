package com.zaltatro.android.common.utils;

import android.content.Context;
import android.view.View;

/** Checks a page makes before it starts a tool (such as choosing several items at once). */
public class ToolUtils {

    /** Told when the check passes. */
    public interface Callback {
        void onPass();
    }

    /**
     * The tool starts only from a button that still takes taps; the button takes none until the
     * tool has started, so that a second tap does not start it twice.
     */
    public static void checkBeforeBatch(Context context, View button, Callback callback) {
        if (callback == null || context == null || (button != null && !button.isEnabled())) {
            return;
        }
        if (button != null) {
            button.setEnabled(false);
        }
        try {
            callback.onPass();
        } finally {
            if (button != null) {
                button.setEnabled(true);
            }
        }
    }
}
