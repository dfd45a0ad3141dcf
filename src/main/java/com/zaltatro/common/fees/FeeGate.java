/*
 * Decides whether fee-restricted playback is allowed, either for the whole user or for one song.
 * isTryVip picks the source of the answer. Pay-blocked songs are judged by their own trial bits,
 * and every other song is judged by MusicFeeUtils.
 */
package com.zaltatro.common.fees;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.payblock.PayBlockChecker;

public class FeeGate {

    /**
     * With isTryVip the answer comes from PlaybackPermission's login and VIP chain; otherwise it
     * is the environment's fee privilege.
     */
    public static boolean isFeeAllowed(boolean isTryVip) {
        return isTryVip ?
                PlaybackPermission.isPlaybackAllowed() :
                EnvironmentHelper.hasFeePrivilege();
    }

    public static boolean isFeeAllowedOffline(boolean isTryVip) {
        return isTryVip ?
                PlaybackPermission.isPlaybackAllowed() :
                EnvironmentHelper.hasOfflineFeePrivilege();
    }

    /**
     * A pay-blocked song passes only through its trial bits; a null entry yields false there.
     */
    public static boolean isSongFeeAllowed(AlbumFeesEntity aie) {
        if(PayBlockChecker.isPayBlocked(aie)) {
            return FeeFlags.hasFeeFlagsForSong(aie);
        }
        return MusicFeeUtils.canPlayFeeSong(aie);
    }

    /**
     * True when either source grants the offline privilege.
     */
    public static boolean isAnyFeeAllowed() {
        return isFeeAllowedOffline(true) || isFeeAllowedOffline(false);
    }
}
