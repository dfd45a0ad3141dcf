/*
 * Stand-in for the Huawei Mobile Services push agent (HMSAgent), which no registry serves. This
 * machine has no HMS: connecting and asking for a push token both answer with an error code.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    /** The code every call answers with: HMS is not installed. */
    public static final int RESULT_NO_HMS = -1000;

    private HMSAgent() {
    }

    public static boolean init(Activity activity) {
        return true;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        if (handler != null) {
            handler.onConnect(RESULT_NO_HMS);
        }
    }

    /** Push calls. */
    public static final class Push {

        private Push() {
        }

        /** The token itself would come to the app's PushReceiver; here only the error code comes. */
        public static void getToken(GetTokenHandler handler) {
            if (handler != null) {
                handler.onResult(RESULT_NO_HMS, null);
            }
        }
    }
}
