package com.zaltatro.common.business.unicom;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.business.unicom.entity.UnicomStatusEntity;

/**
 * The carrier free-data state: whether the SIM is the carrier's, whether its state must be fetched
 * again, and the traffic counted on mobile and on wifi.
 */
public class UnicomHelper {

    /** The carrier's mobile network codes (MCC 460). */
    private static final String[] UNICOM_OPERATORS = {"46001", "46006", "46009", "46010"};

    public static void setNeedRefresh(boolean need) {
        UnicomSettings.prefs().edit().putBoolean("need_refresh", need).apply();
    }

    public static boolean needsRefresh() {
        return UnicomSettings.prefs().getBoolean("need_refresh", false);
    }

    /** Whether the SIM in the phone is the carrier's. */
    public static boolean isUnicomUser() {
        TelephonyManager tm = (TelephonyManager) KGCommonApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        for (String code : UNICOM_OPERATORS) {
            if (code.equals(operator)) {
                return true;
            }
        }
        return false;
    }

    /** Adds bytes to the mobile or the wifi traffic count. */
    public static void recordTraffic(long bytes, boolean mobile) {
        String key = mobile ? "traffic_mobile" : "traffic_wifi";
        SharedPreferences prefs = UnicomSettings.prefs();
        prefs.edit().putLong(key, prefs.getLong(key, 0L) + bytes).apply();
    }

    /** The saved free-data status of the SIM: subscribed, the subscription pending, or expired. */
    public static final int STATUS_SUBSCRIBED = 1;
    public static final int STATUS_SUBSCRIBING = 2;
    public static final int STATUS_EXPIRED = 3;

    public static boolean isSubscribed() {
        return UnicomFreeInfo.getInstance().getStatus() == STATUS_SUBSCRIBED;
    }

    public static boolean isSubscribing() {
        return UnicomFreeInfo.getInstance().getStatus() == STATUS_SUBSCRIBING;
    }

    public static boolean isOrdered() {
        return isSubscribed();
    }

    public static boolean isOrderPending() {
        return isSubscribing();
    }

    /** Data is free now: the user is subscribed and the free-data plan is on. */
    public static boolean isFreeTraffic() {
        return isSubscribed() && isFreeFlowUser();
    }

    /** Whether a stream may play over mobile data: the user allowed it, or data is free now. */
    public static boolean canUseMobileData(boolean showTip) {
        return com.zaltatro.common.environment.EnvironmentHelper.isMobileDataAllowed() || isFreeTraffic();
    }

    /** The download dialog tells a carrier user who has not subscribed that the download costs data. */
    public static boolean shouldShowDownloadTip() {
        return isUnicomUser() && !isSubscribed();
    }

    /** Whether the carrier's free-data service applies: the SIM in the phone is the carrier's. */
    public static boolean isEnabled() {
        return isUnicomUser();
    }

    /** The SIM is the carrier's and its free-data plan is on. */
    public static boolean isUnicomFreeUser() {
        return isFreeFlowUser();
    }

    public static boolean isFreeFlowUser() {
        return com.zaltatro.common.business.BusinessHelper.isFreeFlowOn();
    }

    /** Runs the task on the looper's thread (a page's work thread), off the main thread. */
    public static void runWithProxy(android.os.Looper looper, Runnable task) {
        new android.os.Handler(looper).post(task);
    }

    /** Reloads the current SIM's saved free-data status and phone, then clears the refresh flag. */
    public static void refreshProxy() {
        String imsi = UnicomFreeInfo.getInstance().getCurrentImsi();
        if (!android.text.TextUtils.isEmpty(imsi)) {
            SharedPreferences prefs = UnicomSettings.prefs();
            UnicomFreeInfo.getInstance().setStatus(prefs.getInt(imsi + "_status", 0));
            UnicomFreeInfo.getInstance().setPhoneNum(prefs.getString(imsi + "_phone", null));
        }
        setNeedRefresh(false);
    }

    /** Saves the free-data status that a web page reported for the SIM {@code imsi}. */
    public static void saveStatus(String imsi, UnicomStatusEntity status) {
        if (imsi == null || status == null) {
            return;
        }
        UnicomSettings.prefs().edit()
                .putInt(imsi + "_status", status.getStatus())
                .putString(imsi + "_phone", status.getPhone())
                .putString(imsi + "_king_phone", status.getKingCardPhone())
                .putString(imsi + "_king_token", status.getKingCardToken())
                .apply();
        if (imsi.equals(UnicomFreeInfo.getInstance().getCurrentImsi())) {
            UnicomFreeInfo.getInstance().setStatus(status.getStatus());
            UnicomFreeInfo.getInstance().setPhoneNum(status.getPhone());
        }
    }

    private static com.zaltatro.common.business.unicom.entity.UnicomPendingCache pendingCache;

    /** A package is saved for this user: a phone that it was opened with. */
    public static boolean hasCachedInfo() {
        return !android.text.TextUtils.isEmpty(UnicomUserInfo.getInstance().getPhoneNumber());
    }

    /** The phone saved for the current SIM. */
    public static String getCachedNumber() {
        return UnicomFreeInfo.getInstance().getPhoneNum();
    }

    public static com.zaltatro.common.business.unicom.entity.UnicomPendingCache getPendingCache() {
        return pendingCache;
    }

    public static void setPendingCache(com.zaltatro.common.business.unicom.entity.UnicomPendingCache cache) {
        pendingCache = cache;
    }

    /** Saves the package that the carrier answered for the SIM. */
    public static void saveResult(String simNumber, com.zaltatro.common.business.unicom.entity.UnicomResult result) {
        save(simNumber, result.getState(), result.getPhoneNumber(), result.getBeginTime(), result.getEndTime());
    }

    /** Saves a trial that the phone has had (subscribed, to end). */
    public static void saveTrialInfo(String simNumber, String phone, long endTime, long beginTime) {
        save(simNumber, 6, phone, beginTime, endTime);
    }

    /** Saves an opened package. */
    public static void saveSubscribeInfo(String simNumber, String phone, long endTime, long beginTime) {
        save(simNumber, STATUS_SUBSCRIBED, phone, beginTime, endTime);
    }

    /** Saves a package that was opened and then ended. */
    public static void saveResultWithNote(String simNumber, String phone, long beginTime) {
        save(simNumber, 4, phone, beginTime, System.currentTimeMillis());
    }

    /** Clears the SIM's saved package (the carrier answered none). */
    public static void saveResultString(String simNumber, String result) {
        save(simNumber, 0, "", 0L, 0L);
    }

    public static void saveBanner(com.zaltatro.common.business.unicom.entity.UnicomBannerResult.Banner banner) {
        UnicomSettings.prefs().edit().putString("banner_code", banner.getCode()).apply();
    }

    /** Reloads the saved package after a change. */
    public static void refreshState(android.app.Activity activity) {
        refreshProxy();
    }

    private static void save(String simNumber, int state, String phone, long beginTime, long endTime) {
        int proxyStatus = state == STATUS_SUBSCRIBED || state == 6 ? 1 : 0;
        UnicomUserInfo.getInstance().save(state, proxyStatus, phone, beginTime, endTime);
        if (simNumber != null) {
            UnicomSettings.prefs().edit().putInt(simNumber + "_status", state)
                    .putString(simNumber + "_phone", phone).apply();
        }
    }
}
