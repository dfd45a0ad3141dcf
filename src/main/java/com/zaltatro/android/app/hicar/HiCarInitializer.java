package com.zaltatro.android.app.hicar;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;

/**
 * Sets up the car screen's cards as the support process starts, where the phone has the car
 * service (HiCar): the card manager is made and refreshed, which registers the main card. The
 * card manager is looked up by name, as a module that a build may leave out.
 */
public class HiCarInitializer {

    static final String HICAR_PACKAGE = "com.huawei.hicar";
    static final String CARD_MANAGER = "com.zaltatro.android.app.hicar.card.HiCarCardManager";

    private static Object cardManager;

    public static synchronized void init() {
        Context context = KGCommonApplication.getContext();
        if (cardManager != null || context == null || !DisplayUtils.isAppInstalled(context, HICAR_PACKAGE)) {
            return;
        }
        try {
            Class<?> managerClass = Class.forName(CARD_MANAGER);
            cardManager = managerClass.getConstructor(Context.class).newInstance(context);
            managerClass.getMethod("refresh").invoke(cardManager);
        } catch (Exception e) {
            KGLog.e("HiCarInitializer", "no car cards: " + e);
        }
    }
}
