package com.zaltatro.common.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONException;

/** Strings kept by key on disk, a file each, in a folder: the app's cache folder's "DiskCache", or one named under it. */
public class DiskCache {
    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static DiskCache get(Context context) {
        return get(context, "DiskCache");
    }

    public static DiskCache get(Object context, Object name) {
        return open(new File(((Context) context).getCacheDir(), String.valueOf(name)));
    }

    public static DiskCache open(File dir) {
        return new DiskCache(dir);
    }

    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The string kept under the key, or null. */
    public String getAsString(String key) {
        try {
            return file(key).isFile() ? new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The JSON array kept under the key, or null where there is none or it is not one. */
    public JSONArray getJsonArray(String key) {
        String value = getAsString(key);
        try {
            return value == null ? null : new JSONArray(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public void put(String key, String value) {
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            KGLog.e("DiskCache", e);
        }
    }

    public void remove(String key) {
        file(key).delete();
    }
}
