/*
 * Stand-in for the face liveness check SDK (its entry class under the short name the app imports).
 * The SDK's camera check is not available here: each check ends at once as cancelled, told to the
 * web page through the app's face check broadcast (status 0).
 */
package com.b.a;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    public static void a(String bizToken, int requestCode, String extra, String extra2, Activity activity) {
        if (activity == null) {
            return;
        }
        activity.sendBroadcast(new Intent("com.zaltatro.android.action.ksmodule.status")
                .setPackage(activity.getPackageName()).putExtra("KS_STATUS", 0).putExtra("KS_TYPE", requestCode));
    }
}
