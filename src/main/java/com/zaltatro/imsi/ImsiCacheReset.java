/*
 * Resets three SIM-dependent stores in turn: the UnicomManager instance, ImsiStore's value (set to
 * an empty string) and the environment SIM info (set to null).
 */
package com.zaltatro.imsi;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.business.unicom.manager.UnicomManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.imsi.store.ImsiStore;

public class ImsiCacheReset {
    public static void resetCaches(boolean isReplaceProvider) {
        UnicomManager.getInstance(KGCommonApplication.getContext()).reset();
        ImsiStore.getInstance().setValue("");
        EnvironmentHelper.setSimInfo(null);
    }
}
