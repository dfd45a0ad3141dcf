/*
 * Fee-flag checks for long audio entries, built on FeeFlags' trial bits and MusicFeeUtils'
 * long-audio fee test. They answer whether an entry is long audio, is blocked, may be downloaded,
 * or may be auditioned. A null entry makes every entity check false.
 */
package com.zaltatro.common.fees.longaudio;

import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

public class LongAudioFeeCheck {

    private static int FLAG_BIT_1 = 1;
    private static int FLAG_BIT_2 = 2;
    private static int FLAG_BIT_4 = 4;

    public static boolean hasAnyFeeFlagForSong(AlbumFeesEntity aie) {
        return FeeFlags.hasAnyFeeFlagForSong(aie);
    }

    /**
     * True when the entry carries trial bits or a long-audio fee type; both checks return false
     * for null.
     */
    public static boolean hasLongAudioFlag(AlbumFeesEntity aie) {
        return FeeFlags.hasFeeFlagsForSong(aie) ||
                hasLongAudioFlagForSong(aie);
    }

    /**
     * The same test as hasLongAudioFlag, applied to a raw flag value instead of an entity.
     */
    public static boolean hasLongAudioBits(int feeFlags) {
        return FeeFlags.hasTrialFlag(feeFlags) ||
                isLongAudioType(feeFlags);
    }

    public static boolean hasLongAudioFlagForSong(AlbumFeesEntity aie) {
        if(aie == null) {
            return false;
        }
        return isLongAudioType(aie.getFeeFlags());
    }

    public static boolean isLongAudioType(int feeFlags) {
        return MusicFeeUtils.isLongAudioFee(feeFlags);
    }

    /** A long audio sold behind a pay block (2) that the user's rights don't open. */
    public static boolean isBlocked(AlbumFeesEntity aie) {
        // Only pay block type 2 can be blocked, and only when MusicFeeUtils also reports the entry
        // as restricted.
        return aie != null && aie.getPayBlockType() == 2 && com.zaltatro.framework.musicfees.MusicFeeUtils.isRestricted(aie);
    }

    public static boolean isDownloadable(AlbumFeesEntity aie) {
        // Needs a non-null entry that fails both the long-audio block test above and
        // MusicFeeUtils' blocked-fee test.
        return aie != null && !isBlocked(aie) && !com.zaltatro.framework.musicfees.MusicFeeUtils.isBlockedFee(aie);
    }

    /** A program that may be listened to in part (its trial bits). */
    public static boolean isAudition(AlbumFeesEntity aie) {
        // A null entry yields false.
        return com.zaltatro.common.fees.FeeFlags.hasFeeFlagsForSong(aie);
    }
}
