package com.zaltatro.fanxing.util;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The live pages' list cache: each entry is a file under the app's cache folder named by its key,
 * holding the entry's json as encode gives it.
 */
public class CacheHelper {
    private static CacheHelper instance;
    private final File dir;

    private CacheHelper(Context context) {
        dir = new File(context.getCacheDir(), "fx_cache");
    }

    public static synchronized CacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CacheHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public void save(String data, String key) {
        if (data == null || key == null) {
            return;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            FxLog.debug("CacheHelper", "save " + key + " failed: " + e.getMessage());
        }
    }
}
