/*
 * Turns a scheme address into a VIEW intent limited to the app's own package and starts it, using
 * the application context when none is given; returns whether a page started.
 */
package com.zaltatro.fanxing.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;

/** Opens a page by its scheme address (a deep link into the app). */
public class SchemaUtils {

    public static boolean open(Context context, String schema) {
        if (TextUtils.isEmpty(schema)) {
            return false;
        }
        Context ctx = context == null ? KGCommonApplication.getContext() : context;
        // NEW_TASK is added because the application context can start an activity only with that
        // flag.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema))
                .setPackage(KGCommonApplication.getAppPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            KGLog.e("SchemaUtils", "no page for " + schema);
            return false;
        }
    }
}
