package com.zaltatro.android.app.flexowebview;

import com.zaltatro.common.webbridge.ShareListener;

/**
 * The web page's song downloads (command 108). This version downloads through the page itself
 * (its startDownload, the new flow); the legacy way hands the songs to the download command (107).
 */
public class WebMusicHelper {

    public static boolean isNewFlowEnabled() {
        return true;
    }

    public static void handleLegacyDownload(ShareListener webCallback, String json) {
        if (webCallback instanceof AbsBaseFlexoWebFragment) {
            ((AbsBaseFlexoWebFragment) webCallback).superCalled(107, json);
        }
    }
}
