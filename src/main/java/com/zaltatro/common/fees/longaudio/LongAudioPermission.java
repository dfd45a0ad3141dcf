/*
 * Decides whether a long audio entry in a player list may be played, based on its fee flags and on
 * whether its file is on the device. The playback privilege itself is delegated to FeeGate.
 */
package com.zaltatro.common.fees.longaudio;

import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.fees.FeeGate;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.musicfees.payblock.PayBlockChecker;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

public class LongAudioPermission {
    public static boolean isPlaybackFeeAllowed() {
        // True when either the trial-VIP or the plain offline fee privilege holds.
        return FeeGate.isAnyFeeAllowed();
    }

    /**
     * An empty array, an index out of range or a null slot gives false. Only paid or trial-flagged
     * entries can pass, and only when their file exists locally; for a pay-block fee type a
     * downloaded file also counts. Example: two wrappers and index 2 fail the bound check and
     * return false.
     */
    public static boolean canPlayWrapper(KGMusicWrapper[] wrappers, int index) {
        boolean isAllowed = false;
        if(!ListUtil.isNotEmpty(wrappers)) {
            return false;
        }
        if (wrappers.length > index && index >= 0 && wrappers[index] != null) {
            KGMusicWrapper wrapper = wrappers[index];
            if (wrapper.isPaidSong() || FeeFlags.hasTrialFlag(wrapper.getFeeFlags())) {
                boolean isDownloaded = false;
                if (PayBlockChecker.isPayBlockType(wrapper.getFeeType())) {
                    isDownloaded = ScanUtil.hasDownloadedFile(wrapper.getSongKey());
                }
                if (isDownloaded || ScanUtil.hasLocalFile(wrapper.getSongKey())) {
                    isAllowed = true;
                }
            }
        }
        return isAllowed;
    }
}
