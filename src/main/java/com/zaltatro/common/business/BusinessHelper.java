package com.zaltatro.common.business;

import com.zaltatro.common.business.unicom.UnicomFreeInfo;
import com.zaltatro.common.business.unicom.UnicomHelper;

/**
 * The carrier's free-data plan as the pages see it: whether the SIM is the carrier's and whether
 * the plan is on (the saved status is above 0). The carrier's own order pages are an outside
 * service and are not rebuilt: the entries that open them do nothing.
 */
public class BusinessHelper {

    /** The SIM in the phone is the carrier's, so its free-data entries apply. */
    public static boolean isEnabled() {
        return UnicomHelper.isEnabled();
    }

    public static boolean isFreeFlowOn() {
        return isEnabled() && UnicomFreeInfo.getInstance().getStatus() > 0;
    }

    public static boolean isFreeFlow() {
        return isFreeFlowOn();
    }

    public static boolean isFreeFlowOpened() {
        return isFreeFlowOn();
    }

    public static boolean isSpeedupOpened() {
        return isFreeFlowOn();
    }

    /** The download speed-up entry shows for the carrier's users who have not the plan yet. */
    public static boolean hasSpeedupEntry() {
        return isEnabled() && !isFreeFlowOn();
    }

    /** No page enters the carrier's business mode. */
    public static boolean isBusinessMode() {
        return false;
    }

    public static void exitBusinessMode() {
    }

    public static void openFreeFlowPage() {
    }

    public static void onFreeFlowClick() {
        openFreeFlowPage();
    }

    public static void openSpeedupEntry() {
        openFreeFlowPage();
    }

    public static void trigger() {
        openFreeFlowPage();
    }
}
