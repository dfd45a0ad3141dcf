// Stand-in for one push SDK's agent (the mobile services it connects to can't be had here): connecting and
// asking for a token answer "services not available".
package com.huawei.android.hms.agent;

import android.app.Activity;

public class HMSAgent {
    /** The code given when the mobile services are not on the device. */
    public static final int RESULT_SERVICES_MISSING = 1;

    public static boolean init(Activity activity) {
        return activity != null;
    }

    public static void connect(Activity activity, com.huawei.android.hms.agent.common.a.a_2 handler) {
        if (handler != null) {
            handler.a(RESULT_SERVICES_MISSING);
        }
    }

    /** The push part of the agent, under the short name its caller uses; a(handler) asks for a token. */
    public static class a_2 {
        public static void a(com.huawei.android.hms.agent.a.a.a_2 handler) {
            if (handler != null) {
                handler.a(RESULT_SERVICES_MISSING, null);
            }
        }
    }
}
