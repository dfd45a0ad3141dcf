// Stand-in for one push SDK's client, under the short name its caller uses: d(...) sets the alias that pushes are
// addressed to, b(...) resumes pushes. With no push service here it only keeps that state.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class b_2 {
    private static String alias;
    private static boolean paused;

    public static void d(Context context, String alias, String category) {
        b_2.alias = alias;
    }

    public static void b(Context context, String category) {
        paused = false;
    }

    public static String getAlias() {
        return alias;
    }
}
