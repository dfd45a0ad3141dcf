package com.zaltatro.android.common.utils;

import android.content.Context;
import android.view.View;

/** Runs a play that a page's button starts: the listener plays once the play may go ahead. */
public class PlayCheckHelper {
    public interface OnCheckPassedListener {
        void onCheckPassed();
    }

    public static void checkBeforePlay(Context context, View anchor, OnCheckPassedListener listener) {
        if (listener != null) {
            listener.onCheckPassed();
        }
    }
}
