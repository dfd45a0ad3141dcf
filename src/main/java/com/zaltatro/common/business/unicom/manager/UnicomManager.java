package com.zaltatro.common.business.unicom.manager;

import android.content.Context;

import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.business.unicom.UnicomSettings;

/** The carrier free-data state of the SIM in the phone; reset when the SIM is read again. */
public class UnicomManager {
    private static volatile UnicomManager instance;

    private UnicomManager() {
    }

    public static UnicomManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UnicomManager.class) {
                if (instance == null) {
                    instance = new UnicomManager();
                }
            }
        }
        return instance;
    }

    /** The SIM may have changed: its carrier state, proxy and free data are fetched again. */
    public void reset() {
        UnicomHelper.setNeedRefresh(true);
        UnicomSettings.getInstance().setNeedCheckProxy(true);
        UnicomSettings.getInstance().setNeedCheckFlow(true);
    }

    /** The SIM's subscriber id is read from the phone; the operator code never stands in for it. */
    public static boolean useOperatorAsImsi() {
        return false;
    }
}
