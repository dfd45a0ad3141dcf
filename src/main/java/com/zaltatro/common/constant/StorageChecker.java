/*
 * Treats each scan path as a storage volume: it measures total and free bytes with StatFs and
 * probes a fixed set of subdirectories by creating and deleting a temporary file. getVolumes walks
 * the paths from ScanPaths through getVolume, which fills in the sizes and then calls
 * checkSubPaths; checkSubPaths runs checkPathWritable on each subpath. A volume is usable only
 * with more than 20 MiB free and every probe succeeding. Results go into one static list shared by
 * all instances and refilled on each getVolumes call.
 */
package com.zaltatro.common.constant;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import com.zaltatro.common.scan.ScanPaths;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class StorageChecker {
    protected ArrayList<String> paths;
    /**
     * Shared by all instances; each getVolumes call clears and refills it, so a list returned
     * earlier changes under whoever holds it.
     */
    private final static ArrayList<StorageVolume> volumeCache = new ArrayList<StorageChecker.StorageVolume>();

    public static class PathCheckResult {
        public String absolutePath;
        public boolean exists;
        public boolean mkdirSucceeded;
        public boolean tempFileCreated;
        public String error;

        @Override
        public String toString() {
            return "absolutePath:" + absolutePath + ",exists:" + exists + ",mkdirRet:" + mkdirSucceeded
                    + ",createFileRet:" + tempFileCreated + ",exception:" + error;
        }
    }

    public static class StorageVolume {
        /**
         * Relative subpaths, each starting with the separator, that are appended to rootPath; each
         * volume copies them into its own mutable subPaths list in the constructor.
         */
        public final static String[] defaultSubPaths = new String[]{
                File.separator,
                File.separator + "music/",
                File.separator + "kgmusic/",
                File.separator + "kugou/down_c/default/"
        };
        public final ArrayList<String> subPaths = new ArrayList<String>();

        public String rootPath;
        public long totalSize;
        public long availSize;
        public String exceptionOfGetInfo;
        public ArrayList<PathCheckResult> pathResults;
        /**
         * Set by checkSubPaths; stays false when the sizes could not be read.
         */
        public boolean usable;

        public StorageVolume() {
            for (String path : defaultSubPaths) {
                subPaths.add(path);
            }
        }

        /**
         * A plain string prefix test, so a root of /a also matches /ab.
         */
        public boolean isUnder(String path) {
            if (TextUtils.isEmpty(rootPath) || TextUtils.isEmpty(path)) {
                return false;
            }
            return path.startsWith(rootPath);
        }

        @Override
        public String toString() {
            return "rootPath:" + rootPath + ",totalSize:" + totalSize + ",availSize:" + availSize
                    + ",exceptionOfGetInfo:" + exceptionOfGetInfo + ", " + pathResults;
        }
    }

    public StorageChecker() {
        paths = ScanPaths.getScanPaths();
    }

    public final ArrayList<String> getPaths() {
        return paths;
    }

    public ArrayList<StorageVolume> getVolumes() {
        volumeCache.clear();
        StorageVolume volume;
        for (String path : paths) {
            volume = getVolume(path);
            // getVolume returns null only for an empty path, so this check drops only empty
            // entries.
            if (volume != null) {
                volumeCache.add(volume);
            }
        }
        return volumeCache;
    }

    public boolean containsPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return paths.contains(path);
    }

    /**
     * Returns null for an empty path. Otherwise it creates the directory when missing;
     * mkdirSucceeded stays false if the directory already existed. It then reports whether a probe
     * file could be created in a directory derived from that path.
     */
    public PathCheckResult checkPathWritable(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        PathCheckResult result = new PathCheckResult();

        File file = new KGFile2(path);
        result.absolutePath = file.getAbsolutePath();
        result.exists = file.exists();

        if (!result.exists) {
            result.mkdirSucceeded = file.mkdirs();
        }
        if (file.exists()) {
            // createNewFile returns false if the probe already exists, which is recorded as not
            // writable; the probe is deleted either way.
            File tempFile = new KGFile2(KugouPaths.resolveWritableDir(file.getAbsolutePath()) + "/mytempfile1990");
            try {
                result.tempFileCreated = tempFile.createNewFile();
            } catch (IOException e) {
                KGLog.error(e);
                result.tempFileCreated = false;
                result.error = e.toString();
            }
            FileHelper.deleteFile(tempFile);
        }
        return result;
    }

    private void checkSubPaths(StorageVolume volume) {
        if (volume == null || TextUtils.isEmpty(volume.rootPath)) {
            return;
        }
        volume.pathResults = new ArrayList<StorageChecker.PathCheckResult>();
        PathCheckResult result;
        // The threshold is 20 * 1024 * 1024 = 20,971,520 bytes; e.g. 5,000 free blocks of 4,096
        // bytes give 20,480,000, so the volume is unusable whatever the probes show.
        boolean isUsable = volume.availSize > 20 * 1024 * 1024;

        // Every subpath is still probed and recorded after usability has turned false.
        for (String subPath : volume.subPaths) {
            result = checkPathWritable(volume.rootPath + subPath);
            if (result == null) {
                continue;
            }
            volume.pathResults.add(result);
            // Once isUsable is false it stays false; each probe can only keep it true or clear it.
            if (isUsable) {
                isUsable = isUsable && result.tempFileCreated;
            }
        }
        volume.usable = isUsable;
    }

    @SuppressLint("NewApi")
    public StorageVolume getVolume(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        StorageVolume volume = new StorageVolume();
        try {
            // If StatFs fails, the catch records the error and rootPath stays null.
            StatFs statfs = new StatFs(path);
            long availCount, totalCount, blockSize;

            // The long getters exist from API 18; on older releases the int results are widened
            // into the long locals, so the size products below are computed in long.
            if (Build.VERSION.SDK_INT >= 18) {
                availCount = statfs.getAvailableBlocksLong();
                totalCount = statfs.getBlockCountLong();
                blockSize = statfs.getBlockSizeLong();

            } else {
                //noinspection deprecation
                availCount = statfs.getAvailableBlocks();
                //noinspection deprecation
                totalCount = statfs.getBlockCount();
                //noinspection deprecation
                blockSize = statfs.getBlockSize();
            }

            volume.rootPath = path;
            volume.totalSize = totalCount * blockSize;
            volume.availSize = availCount * blockSize;

        } catch (Exception e) {
            KGLog.error(e);
            volume.exceptionOfGetInfo = e.toString();
        }
        // When rootPath was left unset by a failure, checkSubPaths returns at once and usable
        // stays false.
        checkSubPaths(volume);
        return volume;
    }

    /**
     * Returns the first usable volume whose root is not a prefix of rootPath, or null. For
     * example, a rootPath of /storage/x skips a volume rooted at /storage.
     */
    public static StorageVolume findUsableVolume(String rootPath, ArrayList<StorageVolume> volumes) {
        if (volumes == null) {
            return null;
        }
        for (StorageVolume volume : volumes) {
            if (volume.isUnder(rootPath)) {
                continue;
            }
            if (volume.usable) {
                return volume;
            }
        }
        return null;
    }
}
