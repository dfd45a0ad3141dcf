/*
 * Builds explicit intents and reads extras; the typed readers forward to IntentExtraUtil, while
 * the Bundle and untyped readers repeat its null check and RuntimeException catch in place.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds intents and reads their extras; a missing intent, a missing extra or extras that cannot
 * be read give the default (or null).
 */
public class IntentUtils {
    public static Intent createIntent(Context context, Class clazz) {
        // Only builds an explicit intent to the class; nothing is started and no flags are set.
        return new Intent(context, clazz);
    }

    /**
     * Identical to getBooleanExtra below; both forward to IntentExtraUtil.getBoolean.
     */
    public static boolean getBoolExtra(Intent intent, String key, boolean defaultValue) {
        return IntentExtraUtil.getBoolean(intent, key, defaultValue);
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        return IntentExtraUtil.getBoolean(intent, key, defaultValue);
    }

    public static Bundle getBundleExtra(Intent intent, String key) {
        try {
            return intent == null ? null : intent.getBundleExtra(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getExtra(Intent intent, String key) {
        return IntentExtraUtil.getString(intent, key);
    }

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        return IntentExtraUtil.getInt(intent, key, defaultValue);
    }

    public static Object getObjectExtra(Intent intent, String key) {
        try {
            // Returns the stored value as is, of any type; null when the intent, its extras or the
            // key are missing.
            Bundle extras = intent == null ? null : intent.getExtras();
            return extras == null ? null : extras.get(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getStringExtra(Intent intent, String key) {
        return IntentExtraUtil.getString(intent, key);
    }
}
