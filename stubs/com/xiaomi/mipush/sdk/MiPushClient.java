/*
 * Stand-in for the Xiaomi push client, which no registry serves. No push service runs here, so
 * no alias is set and no command result ever comes back.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

    private MiPushClient() {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void resumePush(Context context, String category) {
    }
}
