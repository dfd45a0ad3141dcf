/*
 * Opens a named private preferences file through KGCommonApplication's context and wraps it in
 * Prefs. Reads fall back to 0 or an empty set, and writes are applied asynchronously.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

import java.util.Collections;
import java.util.Set;

/** The app's named preference files, read with their plain defaults (0, an empty set). */
public class SharedPrefsUtils {

    public static Prefs getPrefs(String name) {
        return new Prefs(KGCommonApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static class Prefs {
        private final SharedPreferences prefs;

        /**
         * Package-private, so code outside this package opens files through getPrefs.
         */
        Prefs(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public long getLong(String key) {
            return prefs.getLong(key, 0L);
        }

        public void putLong(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }

        public Set<String> getStringSet(String key) {
            // When nothing is stored this returns an immutable empty set; a stored set that comes
            // back must not be modified, as Android requires.
            return prefs.getStringSet(key, Collections.<String>emptySet());
        }

        public void putStringSet(String key, Set<String> value) {
            prefs.edit().putStringSet(key, value).apply();
        }
    }
}
