package com.zaltatro.framework.musicfees;

import android.os.SystemClock;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.common.environment.EnvironmentHelper;

import java.util.Locale;

/**
 * Fee rules on a song's fee type (and the privilege and pay type fields, which carry the same
 * codes), read the way the download list tells them apart: 0 free; 1 a fee song that a VIP or
 * music package opens; 2 and 3 need a login; 4 a music package purchase; 5 an album purchase;
 * 6 forbidden (no copyright); 7 VIP only; 8 music package only; 9 VIP or music package; 32 barred
 * in teen mode. Purchases are never assumed: what only buying opens stays closed.
 */
public class MusicFeeUtils {

    public static final int FEE_FREE = 0;
    public static final int FEE_VIP_OR_PACKAGE = 1;
    public static final int FEE_LOGIN = 2;
    public static final int FEE_LOGIN_ALT = 3;
    public static final int FEE_PACKAGE_BUY = 4;
    public static final int FEE_ALBUM_BUY = 5;
    public static final int FEE_FORBIDDEN = 6;
    public static final int FEE_VIP = 7;
    public static final int FEE_PACKAGE = 8;
    public static final int FEE_PACKAGE_OR_VIP = 9;
    public static final int FEE_TEEN_BLOCKED = 32;

    /** Repeated fee actions within this time of the last one are ignored. */
    private static final long ACTION_INTERVAL_MS = 800;
    private static long lastActionTime = -ACTION_INTERVAL_MS;

    /** True when the user's own rights open a song of this fee type, without buying. */
    private static boolean hasPrivilege(int feeType) {
        switch (feeType) {
            case FEE_FREE:
                return true;
            case FEE_VIP_OR_PACKAGE:
            case FEE_PACKAGE_OR_VIP:
                return EnvironmentHelper.isVip() || EnvironmentHelper.isMusicPackage();
            case FEE_LOGIN:
            case FEE_LOGIN_ALT:
                return EnvironmentHelper.isLogin();
            case FEE_VIP:
                return EnvironmentHelper.isVip();
            case FEE_PACKAGE:
                return EnvironmentHelper.isMusicPackage();
            default:
                return false;
        }
    }

    /**
     * The guard of a fee action (download all, buy, add to list): true while the last one is
     * still within its interval, or always in restricted mode; false starts a new interval.
     */
    private static synchronized boolean isActionBlocked() {
        if (EnvironmentHelper.isRestrictedMode()) {
            return true;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastActionTime < ACTION_INTERVAL_MS) {
            return true;
        }
        lastActionTime = now;
        return false;
    }

    public static boolean isFeeBlocked() {
        return isActionBlocked();
    }

    public static boolean isProcessing() {
        return isActionBlocked();
    }

    public static boolean isDownloadBlocked() {
        return isActionBlocked();
    }

    public static boolean isDownloadDisabled() {
        return isActionBlocked();
    }

    public static boolean isFeeRestricted() {
        return isActionBlocked();
    }

    public static boolean isInterceptNeeded() {
        return isActionBlocked();
    }

    public static boolean shouldInterceptJump() {
        return isActionBlocked();
    }

    public static boolean isRestricted() {
        return EnvironmentHelper.isRestrictedMode();
    }

    /** Fees, their icons, hints and the album store show unless the app is in restricted mode. */
    /** An album's fee answer of a kind the pages can offer: neither forbidden nor barred in teen mode. */
    public static boolean isFeeTypeSupported(com.zaltatro.common.media.entity.fees.AlbumFeesEntity fees) {
        return fees != null && fees.getFeeType() != FEE_FORBIDDEN && fees.getFeeType() != FEE_TEEN_BLOCKED;
    }

    /** An album's fee answer that still asks something of the user: their own rights don't open it. */
    public static boolean isFeeStatusValid(com.zaltatro.common.media.entity.fees.AlbumFeesEntity fees) {
        return fees != null && !hasPrivilege(fees.getFeeType());
    }

    public static boolean isFeeEnabled() {
        return !EnvironmentHelper.isRestrictedMode();
    }

    public static boolean isAlbumStoreEnabled() {
        return isFeeEnabled();
    }

    public static boolean isFeeIconEnabled() {
        return isFeeEnabled();
    }

    public static boolean isVipIconEnabled() {
        return isFeeEnabled();
    }

    public static boolean shouldShowFeeHint() {
        return isFeeEnabled();
    }

    /** A song the user may play by its fee answer: one whose fee the user's rights already open. */
    public static boolean canPlayFeeSong(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return isFeeBought(entity);
    }

    /** Long audio (a book or programme, sold with a trial part) by the trial bits of its fee flags. */
    public static boolean isLongAudioFee(int feeFlags) {
        return com.zaltatro.common.fees.FeeFlags.hasTrialFlag(feeFlags);
    }

    public static boolean isFeeSong(int feeType) {
        return feeType != FEE_FREE;
    }

    /** A fee song that can be paid for: neither free nor barred. */
    public static boolean isChargeable(int feeType) {
        return feeType != FEE_FREE && !isForbidden(feeType) && feeType != FEE_TEEN_BLOCKED;
    }

    public static boolean isPaidSong(int feeType) {
        return isChargeable(feeType);
    }

    public static boolean isCharged(int privilege) {
        return isChargeable(privilege);
    }

    public static boolean needCheckPrivilege(int feeType) {
        return !hasPrivilege(feeType);
    }

    public static boolean needsPurchase(int feeType) {
        return !hasPrivilege(feeType);
    }

    public static boolean isNeedPay(int privilege) {
        return !hasPrivilege(privilege);
    }

    public static boolean isLimited(int feeType) {
        return !hasPrivilege(feeType);
    }

    /** A fee song whose rights the user does not hold (any more). */
    public static boolean isExpired(int feeType) {
        return isChargeable(feeType) && !hasPrivilege(feeType);
    }

    public static boolean isPrivilegeLimited(int privilege) {
        return isExpired(privilege);
    }

    public static boolean isFeeExempt(int feeType) {
        return hasPrivilege(feeType);
    }

    public static boolean isAllowed(int feeType) {
        return hasPrivilege(feeType);
    }

    public static boolean isPlayable(int privilege) {
        return hasPrivilege(privilege);
    }

    public static boolean canDownload(int feeType) {
        return hasPrivilege(feeType);
    }

    public static boolean isDownloadLimited(int feeType) {
        return !canDownload(feeType);
    }

    public static boolean isForbidden(int privilege) {
        return privilege == FEE_FORBIDDEN;
    }

    public static boolean isNoCopyright(int feeType) {
        return isForbidden(feeType);
    }

    public static boolean isUnavailable(int feeType) {
        return isForbidden(feeType) || (feeType == FEE_TEEN_BLOCKED && EnvironmentHelper.isTeenMode());
    }

    /** A song whose fee query says it can't play here: no copyright, or barred in teen mode. No info: playable. */
    public static boolean isUnplayable(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info != null && isUnavailable(info.getPrivilege());
    }

    /** A song of this fee status may be listed: it is not unavailable. */
    public static boolean canShow(int feeStatus) {
        return !isUnavailable(feeStatus);
    }

    public static boolean isFreeAudio(int audioType) {
        return audioType == FEE_FREE;
    }

    /** A song whose fee type asks for a VIP (alone or beside a music package). */
    public static boolean isVipAudio(int audioType) {
        return audioType == FEE_VIP || audioType == FEE_VIP_OR_PACKAGE || audioType == FEE_PACKAGE_OR_VIP;
    }

    /** A song whose fee type lets anyone download it without paying. */
    public static boolean isFreeDownload(int feeType) {
        return feeType == FEE_FREE;
    }

    /** A song that is downloaded by paying for it (VIP, package or purchase). */
    public static boolean isPaidDownload(int feeType) {
        return isChargeable(feeType);
    }

    /** A fee-type-1 download continues for a VIP. */
    public static boolean hasVipPrivilege(DownloadTask task) {
        return task != null && EnvironmentHelper.isVip();
    }

    /** A fee-type-1 download continues for a music package holder. */
    public static boolean hasPackagePrivilege(DownloadTask task) {
        return task != null && EnvironmentHelper.isMusicPackage();
    }

    /** The amount to pay, in yuan with two decimals. */
    public static String formatFee(float totalFees) {
        return String.format(Locale.US, "%.2f", totalFees);
    }

    /** An album (or song) whose fee the user's rights already open: bought, or by VIP or package. */
    public static boolean isFeeBought(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && hasPrivilege(entity.getFeeType());
    }

    /** A fee song whose fee type the user's rights don't open. */
    public static boolean isFeeLimited(com.zaltatro.framework.musicfees.entity.FeeInfo info) {
        return info != null && isLimited(info.feeType);
    }

    /** A song anyone may play and download: free fee type, and no bar on its privilege. */
    public static boolean isFree(com.zaltatro.framework.musicfees.entity.FeeInfo info) {
        return info != null && isFreeDownload(info.feeType) && !isUnavailable(info.privilege);
    }

    /** A song that only VIP membership opens. */
    public static boolean isVipOnly(com.zaltatro.framework.musicfees.entity.FeeInfo info) {
        return info != null && com.zaltatro.framework.musicfees.utils.MusicFeeInflater.isVip(info.privilege);
    }

    public static boolean isMemberOnly(com.zaltatro.framework.musicfees.entity.FeeInfo info) {
        return isVipOnly(info);
    }

    /** A fee answer whose song may not be had at all (barred). */
    public static boolean isBlockedFee(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && entity.getFeeType() == FEE_FORBIDDEN;
    }

    /** A fee answer whose song the user's rights don't open (it plays only as a preview). */
    public static boolean isRestricted(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && isChargeable(entity.getFeeType()) && !isFeeBought(entity);
    }

    public static boolean isLimited(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && isLimited(entity.getFeeType());
    }

    /** A song that is unavailable here. */
    public static boolean isInvalid(com.zaltatro.framework.musicfees.entity.SongFeeInfo info) {
        return info == null || isUnavailable(info.privilege);
    }

    /** A fee song whose rights the user holds (bought, or by VIP or package). */
    public static boolean isPaid(com.zaltatro.framework.musicfees.entity.FeeInfo info) {
        return info != null && isChargeable(info.feeType) && hasPrivilege(info.privilege);
    }

    /** A fee song that buying opens: the same as {@link #canDownloadAfterBuy}. */
    public static boolean isSupported(com.zaltatro.framework.musicfees.entity.FeeInfo info) {
        return canDownloadAfterBuy(info);
    }

    /** A fee song that buying (VIP, package or purchase) opens for download: chargeable, not barred. */
    public static boolean canDownloadAfterBuy(com.zaltatro.framework.musicfees.entity.FeeInfo info) {
        return info != null && isPaidDownload(info.feeType) && !isUnavailable(info.privilege);
    }

    /** A fee answer that sells a whole album that can be paid for. */
    public static boolean isFeeAlbum(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && "album".equals(entity.getType()) && isChargeable(entity.getFeeType());
    }

    /** An album whose part can be heard free before buying (the trial bits of its fee flags). */
    public static boolean isFreeTrial(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && com.zaltatro.common.fees.FeeFlags.hasTrialFlag(entity.getFeeFlags());
    }

    /** An album that VIP opens (VIP's preferential offer). */
    public static boolean isPreferred(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && (entity.getFeeType() == FEE_VIP || entity.getFeeType() == FEE_VIP_OR_PACKAGE
                || entity.getFeeType() == FEE_PACKAGE_OR_VIP);
    }

    /** The fee answer's song may be downloaded by the user's own rights. */
    public static boolean canDownload(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && canDownload(entity.getFeeType());
    }
    /** A paid song (by the catalogue's rights) that the user's rights already open. */
    public static boolean isBuyed(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info != null && isChargeable(info.getCharge()) && hasPrivilege(info.getCharge());
    }

    /** A song (by the catalogue's rights) that the user needn't pay for: free, or opened by the user's rights. */
    public static boolean isAlreadyPaid(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info != null && hasPrivilege(info.getCharge());
    }

    public static boolean isPaidSong(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info != null && isPaidSong(info.getCharge());
    }

    /** A song whose fee type a VIP gets free. */
    public static boolean isVipFree(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info != null && isVipAudio(info.getCharge());
    }

    public static boolean isVipFeeType(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return isVipFree(info);
    }

    /** A song whose fee type a music package holder gets free. */
    public static boolean isMusicPackageFree(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info != null && isPackageFeeType(info.getCharge());
    }

    public static boolean isVipFree(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && isVipAudio(entity.getFeeType());
    }

    /** A fee answer the user can still pay for: chargeable, and not opened by the user's rights. */
    public static boolean isPurchasable(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && isExpired(entity.getFeeType());
    }

    public static boolean isPlayable(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && isPlayable(entity.getFeeType());
    }

    /** The wrapped song is bought and its fee answer covers this quality. */
    public static boolean isQualityPurchased(com.zaltatro.common.musicfees.entity.FeesWrapper<?> fee,
                                             com.zaltatro.common.entity.AudioQuality quality) {
        return fee != null && isBuyed(fee.getResource())
                && com.zaltatro.framework.musicfees.helper.QualityFeeFinder.find(fee.getResource(), quality) != null;
    }
    /** A fee answer that the user's rights already open (bought, or by VIP or package). */
    public static boolean isPurchased(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return isFeeBought(entity);
    }

    public static boolean isFreeEntity(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && isFreeAudio(entity.getFeeType());
    }

    public static boolean isVipEntity(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return isVipFree(entity);
    }

    /** A fee answer whose fee type a music package opens. */
    public static boolean isMusicPackageEntity(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && isPackageFeeType(entity.getFeeType());
    }

    public static boolean isAvailableEntity(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return isPlayable(entity);
    }

    public static boolean isDownloadableEntity(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return canDownload(entity);
    }

    /** A fee answer sold by itself (a package or album purchase), not opened by VIP or package rights. */
    public static boolean isSingleFee(com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity) {
        return entity != null && isSingleFeeType(entity.getFeeType());
    }

    public static boolean isSingleFee(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info != null && isSingleFeeType(info.getCharge());
    }

    /** A song that a music package opens only for a holder: download may go on unless it is package-only and unopened. */
    public static boolean isPackageEligible(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info == null || !isMusicPackageFree(info) || hasPrivilege(info.getCharge());
    }

    /** A song sold by itself: download may go on unless it is such a song and not bought. */
    public static boolean isSingleEligible(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info == null || !isSingleFee(info) || hasPrivilege(info.getCharge());
    }

    /**
     * The songs that may be downloaded in this quality: those without a fee answer, or whose
     * answer at the quality the user's rights open.
     */
    public static java.util.Collection<com.zaltatro.android.common.entity.KGSong> filterDownloadable(
            java.util.List<com.zaltatro.android.common.entity.KGSong> songs, int quality,
            java.util.List<com.zaltatro.common.musicfees.entity.FeesWrapper<com.zaltatro.android.common.entity.KGSong>> wrappers,
            com.zaltatro.framework.musicfees.FeesVipInfo info) {
        java.util.List<com.zaltatro.android.common.entity.KGSong> result = new java.util.ArrayList<>();
        if (songs == null) {
            return result;
        }
        com.zaltatro.common.entity.AudioQuality audioQuality = com.zaltatro.common.entity.AudioQuality.fromValue(quality);
        for (com.zaltatro.android.common.entity.KGSong song : songs) {
            com.zaltatro.common.media.entity.fees.AlbumFeesEntity entity = null;
            if (wrappers != null) {
                for (com.zaltatro.common.musicfees.entity.FeesWrapper<com.zaltatro.android.common.entity.KGSong> wrapper : wrappers) {
                    if (wrapper != null && wrapper.getData() == song) {
                        entity = wrapper.getEntity();
                        break;
                    }
                }
            }
            if (entity == null || canDownload(com.zaltatro.framework.musicfees.core.FeesLogger.findFees(entity, audioQuality))) {
                result.add(song);
            }
        }
        return result;
    }

    private static boolean isPackageFeeType(int feeType) {
        return feeType == FEE_PACKAGE || feeType == FEE_VIP_OR_PACKAGE || feeType == FEE_PACKAGE_OR_VIP;
    }

    private static boolean isSingleFeeType(int feeType) {
        return feeType == FEE_PACKAGE_BUY || feeType == FEE_ALBUM_BUY;
    }
}
