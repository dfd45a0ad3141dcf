/*
 * Subclasses supply the context, file names and raw resource id; this base loads the JSON into an
 * in-memory map of strings on the first read. Every typed getter goes through getValue and
 * converts the text, falling back to a default when it is missing or does not parse. updateCache
 * swaps the whole map under its lock, setLoaded(false) empties it so the next read loads again,
 * and setInt writes only to the map, so the next reload drops it.
 */
package com.zaltatro.common.config;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.utils.KGLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The server-sent configuration: a JSON object of key to value, kept in a file under the app's
 * files folder (written by the config updater) and, until the first update, read from the copy
 * that ships in res/raw. Values are read as text and converted on demand.
 */
public abstract class BaseConfigManager {
    private static final String TAG = "BaseConfigManager";
    /**
     * Its own monitor guards every read and write, and also the changes to mLoaded made alongside
     * them.
     */
    private final Map<String, String> mCache = new HashMap<>();
    /**
     * Volatile so getValue can test it without the lock; two threads that both see false each run
     * a full reload.
     */
    private volatile boolean mLoaded;

    protected abstract boolean isTestMode();

    protected abstract Context getContext();

    protected abstract String getChannel();

    protected abstract int getRawResId();

    protected abstract String getFileName();

    protected abstract String getTempFileName();

    public abstract boolean isAsyncLoad();

    public File getConfigFile() {
        return new File(getContext().getFilesDir(), getFileName());
    }

    public File getTempConfigFile() {
        return new File(getContext().getFilesDir(), getTempFileName());
    }

    /**
     * Deleting both files before reloading makes the cache fall back to the raw resource copy, or
     * to an empty map when getRawResId is 0.
     */
    public void deleteLocalConfigFile() {
        getConfigFile().delete();
        getTempConfigFile().delete();
        updateCache();
    }

    /** Rereads the stored configuration (after the updater wrote a new one). */
    public void updateCache() {
        // The file is read outside the lock, so readers wait only for the swap, not for the disk.
        Map<String, String> values = load();
        synchronized (mCache) {
            mCache.clear();
            mCache.putAll(values);
            mLoaded = true;
        }
    }

    public void refresh() {
        updateCache();
    }

    public void clearCache() {
        setLoaded(false);
    }

    /** false drops the cache; the next read loads the stored configuration again. */
    public void setLoaded(boolean loaded) {
        synchronized (mCache) {
            if (!loaded) {
                mCache.clear();
            }
            mLoaded = loaded;
        }
    }

    private Map<String, String> load() {
        Map<String, String> values = new HashMap<>();
        String text = null;
        File file = getConfigFile();
        try {
            // If opening or reading the stored file throws, the catch below is reached and the raw
            // copy is not tried, leaving the map empty.
            if (file.exists()) {
                text = read(new FileInputStream(file));
            }
            if (TextUtils.isEmpty(text) && getRawResId() != 0) {
                text = read(getContext().getResources().openRawResource(getRawResId()));
            }
            if (!TextUtils.isEmpty(text)) {
                JSONObject json = new JSONObject(text);
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String k = it.next();
                    // optString stores every value as text, e.g. the number 5 as "5" and true as
                    // "true", which the typed getters parse back.
                    values.put(k, json.optString(k));
                }
            }
        } catch (Exception e) {
            KGLog.e(TAG, "config " + getFileName() + " unreadable: " + e);
        }
        return values;
    }

    private static String read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Decoding the whole buffer at once keeps UTF-8 characters intact even when a read
            // split their bytes.
            return out.toString("UTF-8");
        } finally {
            // read owns the stream it is given and closes it even when reading fails.
            in.close();
        }
    }

    /** The value as text; null when the configuration lacks the key. */
    public String getValue(ConfigKey key) {
        if (key == null) {
            return null;
        }
        if (!mLoaded) {
            updateCache();
        }
        synchronized (mCache) {
            return mCache.get(key.name);
        }
    }

    /** Sets a value in this run only (the stored configuration is left as it is). */
    public void setInt(ConfigKey key, int value) {
        if (!mLoaded) {
            updateCache();
        }
        synchronized (mCache) {
            // Stored as decimal text so getInt reads it back; the next updateCache or
            // setLoaded(false) discards it.
            mCache.put(key.name, String.valueOf(value));
        }
    }

    public String getConfig(ConfigKey key) {
        return getValue(key);
    }

    public String getConfig(ConfigKey key, String defaultValue) {
        String s = getValue(key);
        return TextUtils.isEmpty(s) ? defaultValue : s;
    }

    public String getConfigValue(ConfigKey key) {
        return getValue(key);
    }

    public String getConfigString(ConfigKey key) {
        return getValue(key);
    }

    public String getStringValue(ConfigKey key) {
        return getValue(key);
    }

    public String get(ConfigKey key) {
        return getValue(key);
    }

    public String getString(ConfigKey key) {
        return getValue(key);
    }

    public boolean getBoolean(ConfigKey key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        String s = getValue(key);
        // Only "true" in any case or "1" count as true; other non-empty text such as "yes" gives
        // false, not the default.
        return TextUtils.isEmpty(s) ? defaultValue : "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    public boolean isEnabled(ConfigKey key) {
        return getBoolean(key, false);
    }

    public int getInt(ConfigKey key) {
        return getInt(key, 0);
    }

    public int getInt(ConfigKey key, int defaultValue) {
        String s = getValue(key);
        if (TextUtils.isEmpty(s)) {
            return defaultValue;
        }
        try {
            // For example " 12 " gives 12; "3.7" fails here and the double parse truncates it to
            // 3; "3000000000" clamps to Integer.MAX_VALUE through the cast; "abc" gives the
            // default.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public int getIntValue(ConfigKey key) {
        return getInt(key, 0);
    }

    public int getIntValue(ConfigKey key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public int getIntOrDefault(ConfigKey key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    /** Reads the stored configuration again first. */
    public int getIntNoCache(ConfigKey key) {
        // Rereads the file on every call, so repeated use costs one disk read each time.
        updateCache();
        return getInt(key, 0);
    }

    public float getFloat(ConfigKey key) {
        return getFloat(key, 0f);
    }

    public float getFloat(ConfigKey key, float defaultValue) {
        String s = getValue(key);
        if (TextUtils.isEmpty(s)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
