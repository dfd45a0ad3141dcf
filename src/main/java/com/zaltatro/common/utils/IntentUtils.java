package com.zaltatro.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds intents and reads their extras; a missing intent, a missing extra or extras that cannot
 * be read give the default (or null).
 */
public class IntentUtils {
    public static Intent createIntent(Object p0, Class p1) {
        return new Intent((Context) p0, p1);
    }

    public static boolean getBoolExtra(Intent p0, String p1, boolean p2) {
        return IntentExtraUtil.getBoolean(p0, p1, p2);
    }

    public static boolean getBooleanExtra(Intent p0, String p1, boolean p2) {
        return IntentExtraUtil.getBoolean(p0, p1, p2);
    }

    public static Bundle getBundleExtra(Intent p0, String p1) {
        try {
            return p0 == null ? null : p0.getBundleExtra(p1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getExtra(Intent p0, String p1) {
        return IntentExtraUtil.getString(p0, p1);
    }

    public static int getIntExtra(Intent p0, String p1, int p2) {
        return IntentExtraUtil.getInt(p0, p1, p2);
    }

    public static Object getObjectExtra(Intent p0, String p1) {
        try {
            Bundle extras = p0 == null ? null : p0.getExtras();
            return extras == null ? null : extras.get(p1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getStringExtra(Intent p0, String p1) {
        return IntentExtraUtil.getString(p0, p1);
    }
}
