package com.zaltatro.svplayer.videocache;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Utility for file manipulations.
 *
 */
public final class StorageUtils {

    private static final String INDIVIDUAL_DIR_NAME = "shortvideo";
    public final static String SV_FILTER_DIR = "sv_filter";

    public final static String TAG = StorageUtils.class.getSimpleName();
    /**
     * Returns individual application cache directory (for only video caching from ShortVideoSDK). Cache
     * directory will be created on SD card <i>("/Android/data/[app_package_name]/cache/shortvideo")</i> if card is mounted and app has appropriate permission. Else -
     * Android defines cache directory on device's file system.
     *
     * @param context Application context
     * @return Cache {@link File directory}.
     */
    public static File getIndividualCacheDirectory(Context context) {
        // The shortvideo subdirectory is only named here, not created. Callers must create it
        // before writing into it.
        File cacheDir = getCacheDirectory(context, true);
        File individualDir = new File(cacheDir, INDIVIDUAL_DIR_NAME);
        return individualDir;
    }


    private static File getCacheDirectory(Context context, boolean preferExternal) {
        String string = "";
        // If reading the state throws a NullPointerException, the state stays empty. An empty
        // state never equals MEDIA_MOUNTED, so external storage is skipped.
        try {
            string = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        }
        File appCacheDir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(string)) {
            appCacheDir = getExternalCacheDir(context);
        }
        // Fallback order is external cache, then the context cache dir, then a hard-coded internal
        // path. So this never returns null.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            Log.w(TAG, "Can't define system cache directory! '" + cacheDirPath + "%s' will be used.");
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Returns application cache directory on external storage<br />
     * <b>NOTE:</b> Returns null if the directory doesn't exist and can't be created.
     *
     * @param context Application context
     * @return Cache {@link File directory} or null if it can't be created
     */
    public static File getExternalCacheDir(Context context) {
        // The path is built by hand under the external storage root. If mkdirs fails, null is
        // returned so getCacheDirectory falls back to internal storage.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Log.w(TAG, "Unable to create external cache directory");
                return null;
            }
        }
        return appCacheDir;
    }


    public static File getDiskFileDir(Context context, String uniqueName) {
        File diskFieldDir = null;

        try {
            File externalFileDir = context.getExternalFilesDir(null);
            String cachePath = null;
            // External files dir is used only if it is non-null and storage is mounted or
            // non-removable. Otherwise the internal files dir is used. The result directory is not
            // created here.
            if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !isExternalStorageRemovable()) && externalFileDir != null) {
                cachePath = externalFileDir.getAbsolutePath();
            } else {
                cachePath = context.getFilesDir().getAbsolutePath();
            }
            diskFieldDir = new File(cachePath + File.separator + uniqueName);
        } catch (Exception e) {
            e.printStackTrace();
            diskFieldDir = new File(context.getFilesDir(), uniqueName);
        }

        return diskFieldDir;
    }


    @TargetApi(9)
    public static boolean isExternalStorageRemovable() {
        if (hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }


}
