package com.zaltatro.fanxing.shortvideo;

import android.content.Context;

import com.zaltatro.shortvideo.draft.DraftsStatusListener;

/**
 * The user's short-video drafts. Drafts are kept by the short-video recorder, a plug-in that is not
 * part of this app: here there are none, and the drafts page does not open.
 */
public class KtvCallback {

    public static void loadDrafts(DraftsStatusListener listener) {
        if (listener != null) {
            listener.onDraftsLoaded(0, null);
        }
    }

    public static void openDrafts(Context context, Object params, int source) {
    }
}
