/*
 * Resolves where a cached file lives on disk without creating the proxy, using MediaDownload's
 * file-name generator and cache root, so callers can check for a cached file. It also reports the
 * free bytes on external storage, or 0 when storage is not mounted or cannot be read.
 */
package com.zaltatro.svplayer.api;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.zaltatro.svplayer.videocache.file.FileNameGenerator;
import com.zaltatro.svplayer.videocache.file.HashFileNameGenerator;

import java.io.File;

/**
 * File 工具类，提供缓存文件检测与创建功能
 */

public class MediaDownloadUtils {
    private static final String TAG = "MediaDownloadUtils";

    /**
     * 检查缓存文件是否存在
     * @param sourceUrl     业务侧初始化传入的sourceUrl
     * @return 是否存在
     */
    public static boolean exists(String sourceUrl) {
        return exists(sourceUrl, null);
    }

    /**
     * 检查缓存文件是否存在
     * @param sourceUrl     业务侧初始化传入的sourceUrl
     * @param cacheFileHASH 业务侧初始化传入的cacheFileHASH
     * @return 是否存在
     */
    public static boolean exists(String sourceUrl, String cacheFileHASH) {
        // The path comes from generateCacheFile alone, so checking existence never starts the
        // proxy.
        File file = generateCacheFile(sourceUrl, cacheFileHASH);
        if (file.exists()) {
            Log.e(TAG, " exists:file:" + file.getAbsolutePath() + " " + file.getName() + " " + sourceUrl + " " + cacheFileHASH);
            return true;
        } else {
            Log.i(TAG, " not exists:file:" + file.getAbsolutePath() + " " + file.getName() + " " + sourceUrl + " " + cacheFileHASH);
            return false;
        }
    }

    public static File generateCacheFile(String sourceUrl){
        return generateCacheFile(sourceUrl, null);
    }

    /**
     * 生成缓存文件路径
     * @param sourceUrl     业务侧初始化传入的sourceUrl
     * @param cacheFileHASH 业务侧初始化传入的cacheFileHASH
     * @return 缓存文件路径
     */
    public static File generateCacheFile(String sourceUrl, String cacheFileHASH) {
        FileNameGenerator fileNameGenerator = MediaDownload.getFileNameGenerator();
        if (fileNameGenerator == null) {
            // Falls back to a fresh HashFileNameGenerator when MediaDownload holds none, matching
            // the default that MediaDownload starts with.
            fileNameGenerator = new HashFileNameGenerator();
        }
        String name = fileNameGenerator.generate(sourceUrl, cacheFileHASH);
        // If the cache root could not be resolved, the parent is null and java.io.File treats the
        // name as a relative path.
        return new File(MediaDownload.getCacheRoot(), name);
    }

    /**
     * 检测sdcard的可用大小
     * @return 字节
     */
    public static long getAvailableSize() {
        // The result stays 0 when external storage is not mounted, and becomes 0 when StatFs
        // throws.
        long availableBlocks = 0;
        long blockSize = 0;
        long totalSize = 0;
        if (hasSDCard()) {
            try {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
                // Both operands are long, so large volumes do not overflow; for example, 4096 *
                // 1000000 = 4096000000 bytes.
                totalSize = blockSize * availableBlocks;
            } catch (Exception e) {
                return 0L;
            }
        }
        return totalSize;
    }

    /**
     * 是否带有SDCard
     * @return 是否
     */
    private static boolean hasSDCard() {
        // Any exception while reading the state is swallowed and reported as not mounted.
        boolean result = false;
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
}
