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

    public static DiskCache get(Object p0) {
        return get(p0, "DiskCache");
    }

    public static DiskCache get(Object p0, Object p1) {
        return open(new File(((Context) p0).getCacheDir(), String.valueOf(p1)));
    }

    public static DiskCache open(File p0) {
        return new DiskCache(p0);
    }

    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The string kept under the key, or null. */
    public String getAsString(String p0) {
        try {
            return file(p0).isFile() ? new String(Files.readAllBytes(file(p0).toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The JSON array kept under the key, or null where there is none or it is not one. */
    public JSONArray getJsonArray(String p0) {
        String value = getAsString(p0);
        try {
            return value == null ? null : new JSONArray(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getString(String p0) {
        return getAsString(p0);
    }

    public void put(String p0, String p1) {
        try {
            Files.write(file(p0).toPath(), p1.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            KGLog.e("DiskCache", e);
        }
    }

    public void remove(String p0) {
        file(p0).delete();
    }
}
