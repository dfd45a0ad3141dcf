package com.zaltatro.common.fees;

import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.framework.musicfees.check.FeeChecker;
import com.zaltatro.framework.musicfees.entity.FeeRecord;

public class FeeFlags {

    /**
     * A null entity gives false; otherwise only the trial bits of the fee flags count.
     */
    public static boolean hasFeeFlagsForSong(AlbumFeesEntity aie) {
        if (aie == null) {
            return false;
        }
        return hasTrialFlag(aie.getFeeFlags());
    }

    /**
     * True if the standard bit (1) or either high bit (2 or 4) is set.
     */
    /** The song's own fee flags: only their trial bits count. */
    public static boolean hasFeeFlagsForSong(int fees) {
        return hasTrialFlag(fees);
    }

    public static boolean hasAnyFeeFlag(int fees) {
        return hasStandardFlag(fees) ||
                hasHighFlags(fees);
    }

    public static boolean hasAnyFeeFlagForSong(AlbumFeesEntity aie) {
        if(aie == null) {
            return false;
        }
        // This tests the quality flags, not the fee flags.
        return hasAnyFeeFlag(aie.getQualityFlags());
    }

    public static boolean canPlayRecord(FeeRecord record) {
        // A null record counts as playable.
        if(record == null) {
            return true;
        }
        return FeeChecker.canPlay(record.feeType, record.privilege);
    }

    /** A pay-block song whose privilege the user's rights don't open. */
    public static boolean isLimited(com.zaltatro.framework.musicfees.entity.FeeInfo info) {
        return info != null && com.zaltatro.framework.musicfees.MusicFeeUtils.isLimited(info.privilege);
    }

    /** A song of that fee type is downloaded by paying for it. */
    public static boolean isPaidDownload(int feeType) {
        return com.zaltatro.framework.musicfees.MusicFeeUtils.isPaidDownload(feeType);
    }

    public static boolean hasTrialFlag(int fees) {
        // Mask 0x12 covers values 2 and 16. For example, 0x10 gives true and 0x01 gives false.
        return (fees & 0x12) > 0;
    }

    public static boolean hasStandardFlag(int fees) {
        return (fees & 1) > 0;
    }

    public static boolean hasHighFlags(int fees) {
        // Mask 6 covers values 2 and 4. For example, 5 gives true and 8 gives false.
        return (fees & 6) > 0;
    }

    /** A VIP song carries the standard bit (1) of its charge flags. */
    public static boolean isVip(int fees) {
        return hasStandardFlag(fees);
    }

    /** Only VIP opens the song: the VIP bit without the high (paid) bits. */
    public static boolean isVipOnly(int fees) {
        return hasStandardFlag(fees) && !hasHighFlags(fees);
    }

    /** A fee answer whose song is paid for (VIP, package or purchase). */
    public static boolean isPaid(AlbumFeesEntity entity) {
        return entity != null && com.zaltatro.framework.musicfees.MusicFeeUtils.isChargeable(entity.getFeeType());
    }

    public static boolean hasPaidFee(com.zaltatro.framework.musicfees.entity.SongFeeInfo info) {
        return info != null && com.zaltatro.framework.musicfees.MusicFeeUtils.isChargeable(info.feeType);
    }

    public static boolean hasFlagBitEight(int fees) {
        return (fees & 8) > 0;
    }

    /** A platform-free song carries bit 8 of its fee flags. */
    public static boolean isPlatformFree(int fees) {
        return hasFlagBitEight(fees);
    }

    /** The fee flags in their text form; text that is no number carries no flag. */
    public static boolean isPlatformFree(String fees) {
        try {
            return isPlatformFree(Integer.parseInt(fees));
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
