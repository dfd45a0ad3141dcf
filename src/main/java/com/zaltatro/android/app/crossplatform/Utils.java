package com.zaltatro.android.app.crossplatform;

import android.app.Activity;

import com.zaltatro.android.app.crossplatform.bean.QRCode;
import com.zaltatro.android.app.crossplatform.history.ScanHistoryManager;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * Cross-platform (cast) helpers: the play queue as it is handed to a device, the device that a
 * scanned cast code names (the songs then play there, so the local fade to the next song is
 * skipped), and the scan history refreshed after each scan.
 */
public class Utils {
    private static volatile QRCode castTarget;

    /** The play queue, empty when there is none. */
    public static KGMusicWrapper[] getQueue() {
        KGMusicWrapper[] queue = PlaybackServiceUtil.getQueueWrapper();
        return queue == null ? new KGMusicWrapper[0] : queue;
    }

    /** Takes a scanned cast code; false when the text is no cast code. */
    public static boolean handleQrCode(Activity activity, String text, String source) {
        QRCode code = QRCode.parse(text);
        if (code == null) {
            return false;
        }
        castTarget = code;
        ScanHistoryManager.getInstance().refresh();
        return true;
    }

    /** While a cast device plays the songs, the local fade into the next song is skipped. */
    public static boolean isIgnoreNextFadeOut() {
        return castTarget != null;
    }
}
