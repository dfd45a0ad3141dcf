package com.zaltatro.android.app.voicehelper.debug;

import com.zaltatro.common.utils.KGLog;

/**
 * The debug floating badge's clicks: each is logged with where the badge stood.
 */
public class KtvCallback {

    private static final String TAG = "voicehelper_debug";

    public static void onFloatClick(int x, int y) {
        if (KGLog.isDebug) {
            KGLog.d(TAG, "float click at " + x + "," + y);
        }
    }
}
