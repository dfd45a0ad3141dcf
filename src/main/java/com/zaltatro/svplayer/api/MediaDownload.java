/*
 * Lazily creates and holds one shared local caching proxy (HttpProxyCacheServer) and forwards
 * pre-download, listener, shutdown and path queries to it through getProxy(). The max cache size
 * and file-name generator are read only inside newProxy(), so changing them affects only a proxy
 * built later, either the first one or the next one after releaseProxy(). The other settings are
 * plain static fields exposed through getters, along with the cache-directory lookup. The proxy,
 * the proxy callback and the free-flow pair are touched only through synchronized static methods;
 * the other statics have no locking.
 */
package com.zaltatro.svplayer.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.zaltatro.svplayer.NetFlowStatistic;
import com.zaltatro.svplayer.VideoCacheEntry;
import com.zaltatro.svplayer.entity.VideoCacheCDNParam;
import com.zaltatro.svplayer.entity.VideoCacheLimitParam;
import com.zaltatro.svplayer.log.PlayerLog;
import com.zaltatro.svplayer.statistics.UserAgentConfig;
import com.zaltatro.svplayer.videocache.DownLoadProgressListener;
import com.zaltatro.svplayer.videocache.HttpProxyCacheListener;
import com.zaltatro.svplayer.videocache.HttpProxyCacheServer;
import com.zaltatro.svplayer.videocache.HttpUtils;
import com.zaltatro.svplayer.videocache.StorageUtils;
import com.zaltatro.svplayer.videocache.file.FileNameGenerator;
import com.zaltatro.svplayer.videocache.file.HashFileNameGenerator;
import com.zaltatro.svplayer.videocache.proxy.ISVProxyCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 视频下载类, 提供开启预下载、回调预下载进度以及获取本地播放路径的功能
 */
public class MediaDownload {
    private static final String TAG = "MediaDownload";
    //禁止同时访问此静态变量的getter, setter
    private static HttpProxyCacheServer proxy;
    private static ISVProxyCallback mProxyCallback;
    // 蹭流相关
    private static List<Integer> mFreeFlowModuleIds = new ArrayList<>();
    /**
     * Null means free flow is off. It is read and written only in the synchronized setFreeFlow,
     * disableFreeFlow and getFreeFlow.
     */
    private static Pair<String, Integer> mFreeFlow;
    // 设置下载相关属性的默认值
    private static FileNameGenerator sFileNameGenerator = new HashFileNameGenerator(); //文件名生成器

    public static final int KB = 1024;
    public static final int MB = KB * KB;
    /**
     * GB is 1024 * 1048576 = 1073741824 (2^30), which still fits in an int.
     */
    public static final int GB = KB * MB;

    /**
     * 5L forces long arithmetic, because 5 * GB = 5368709120 would overflow an int.
     */
    private static final long MAX_SIZE = 5L * GB;
    private static final long DEFAULT_MAX_SIZE = 800 * MB;
    private static final long DEFAULT_MIN_SIZE = 200 * MB;
    private static long mMaxCacheSize = DEFAULT_MAX_SIZE;
    private static String sCacheRoot = null; //文件缓存目录

    public static int sModuleId = 0; //业务 Id
    // 视频预下载相关属性
    public static final int BLOCK_SIZE_MB_UNIT = 1000000;
    /**
     * BLOCK_SIZE_MB_UNIT is decimal, so the default block is 2 * 1000000 = 2000000 bytes, not 2 *
     * 1048576.
     */
    private static int sDownloadBlockSizeB = 2 * BLOCK_SIZE_MB_UNIT; //分段下载模式下 每段下载数量
    private static VideoCacheCDNParam sVideoCacheCDNParam;
    static VideoCacheLimitParam sVideoCacheLimitParam;
    private static float sMinVideoCacheDurationS = 0;
    private static boolean isEnableP2PBreakPointDown = true;

    /**
     * @param maxCacheSize 最大的缓存空间
     * @description 设置本地文件最大的缓存空间.
     */
    public static void setMaxCacheSize(long maxCacheSize) {
        // Values outside [200 MB, 5 GB] are dropped silently and the previous value stays. For
        // example, 100 MB is ignored and 1 GB is accepted.
        if (maxCacheSize > MAX_SIZE) {
            return;
        }
        if (maxCacheSize < DEFAULT_MIN_SIZE) {
            return;
        }
        mMaxCacheSize = maxCacheSize;
    }

    /**
     * @return 最大缓存空间
     * @description 获取最大缓存空间, 如果不设置, 默认为800M.
     */
    public static long getMaxCacheSize() {
        return mMaxCacheSize;
    }

    public static void setUserId(String userId) {
        // A null or empty id is ignored, so an existing id cannot be cleared through this method.
        if (!TextUtils.isEmpty(userId)) {
            UserAgentConfig.getInstance().setUserId(userId);
        }
    }

    /**
     * @param sourceUrl 资源url
     * @param moduleId  业务Id
     * @param isP2P     预下载是否P2P模式
     */
    public static void setModuleId(String sourceUrl, int moduleId, boolean isP2P) {
        setModuleId(sourceUrl, null, moduleId, isP2P);
    }

    /**
     * @param sourceUrl     资源url
     * @param cacheFileHASH 资源所在文件HASH:用于差异化不同url指向同一资源做优化
     * @param moduleId      业务Id
     * @param isP2P         预下载是否P2P模式
     */
    public static void setModuleId(String sourceUrl, String cacheFileHASH, int moduleId, boolean isP2P) {
        // This builds the proxy on first use, so any size or generator settings should be applied
        // before this call.
        getProxy().setModuleId(sourceUrl, cacheFileHASH, moduleId, isP2P);
    }

    /**
     * @param listener 进度监听
     * @param url      资源路径
     * @description 注册下载进度。供业务侧调用，获取当前下载的进度
     */
    public static void registerProgressListener(DownLoadProgressListener listener, String url) {
        registerProgressListener(listener, url, null);
    }

    /**
     * @param listener      进度监听
     * @param url           资源路径
     * @param cacheFileHASH 资源所在文件HASH:用于差异化不同url指向同一资源做优化。
     * @description 注册下载进度。供业务侧调用，获取当前下载的进度
     */
    public static void registerProgressListener(DownLoadProgressListener listener, String url, String cacheFileHASH) {
        getProxy().registerProgressListener(listener, url, cacheFileHASH);
    }

    /**
     * @param listener 进度监听
     * @description 解注册进度监听。
     */
    public static void unregisterProgressListener(DownLoadProgressListener listener) {
        getProxy().unregisterCacheListener(listener);
    }

    /**
     * @description 注册下载进度回调。
     */
    public static void registerHttpProxyCacheListener(HttpProxyCacheListener listener, String url) {
        registerHttpProxyCacheListener(listener, url, null);
    }

    /**
     * @description 注册下载进度回调。
     * @params cacheFileHASH 资源所在文件HASH:用于差异化不同url指向同一资源做优化
     */
    public static void registerHttpProxyCacheListener(HttpProxyCacheListener listener, String url, String cacheFileHASH) {
        getProxy().registerHttpProxyCacheListener(listener, url, cacheFileHASH);
    }

    /**
     * @description 解注册下载进度回调。
     */
    public static void unregisterHttpProxyCacheListener(HttpProxyCacheListener listener) {
        getProxy().unregisterHttpProxyCacheListener(listener);
    }


    /**
     * @param sourceUrl 资源路径
     * @description 获取下载完成后的文件路径。
     */
    public static String getDownloadFinishFilePath(String sourceUrl, String cacheFileHASH) {
        // The path is returned only when the cache file already exists on disk; otherwise the
        // result is null. The lookup runs twice, once to test and once to get the path.
        if (getProxy().getCacheFile(sourceUrl, cacheFileHASH).exists()) {
            return getProxy().getCacheFile(sourceUrl, cacheFileHASH).getAbsolutePath();
        }
        return null;
    }

    public static String getDownloadFinishFilePath(String sourceUrl) {
        return getDownloadFinishFilePath(sourceUrl, null);
    }

    public static String getDownloadFinishFilePathWithHash(String hash) {
        if (hash == null) {
            return null;
        }
        return getDownloadFinishFilePath(hash + ".mp4", hash);
    }

    public static boolean deleteDownloadCacheFilePath(String sourceUrl) {
        return deleteDownloadCacheFilePath(sourceUrl, null);
    }

    /**
     * Deletes only the in-progress sibling "<cache name>.download" (for example "x" becomes
     * "x.download") and never the finished file. It returns false when that sibling does not
     * exist.
     */
    public static boolean deleteDownloadCacheFilePath(String sourceUrl, String cacheFileHASH) {
        File finishFile = getProxy().getCacheFile(sourceUrl, cacheFileHASH);
        if (finishFile != null) {
            Log.e(TAG, "deleteDownloadCacheFilePath: finishFile= " + finishFile.getAbsolutePath());
            File file = new File(finishFile.getParentFile(), finishFile.getName() + ".download");
            if (file.exists()) {
                Log.e(TAG, "deleteDownloadCacheFilePath: file= " + file.getAbsolutePath());
                return file.delete();
            }
        }
        return false;
    }

    /**
     * @param sourceUrl 资源路径
     * @description 业务侧结束一个下载时需要调用，结束此下载。
     */
    public static void shutdownClient(String sourceUrl) {
        getProxy().shutdownClient(sourceUrl);
        PlayerLog.i(TAG, "shutdownClient url:" + sourceUrl);
    }

    /**
     * @param sourceUrl 资源路径
     * @description 尝试结束此资源的下载。
     */
    public static void tryShutdownClient(String sourceUrl) {
        getProxy().tryShutdownClient(sourceUrl);
        PlayerLog.i(TAG, "tryShutdownClient url:" + sourceUrl);
    }

    /**
     * @param moduleId        业务 Id，可以为0.
     * @param sourceUrl       资源路径
     * @param preDownDataSize 预下载的数据大小
     * @param isP2P           预下载是否P2P模式
     */
    public static void preDownload(int moduleId, String sourceUrl, long preDownDataSize, boolean isP2P) {
        preDownload(moduleId, sourceUrl, null, preDownDataSize, isP2P);
    }

    /**
     * @param moduleId        業務 Id，可以為0.
     * @param sourceUrl       觀影源路徑
     * @param preDownDataSize 預下載的大小
     * @param isP2P           預下載是否是P2P模式
     */
    public static void preDownload(int moduleId, String sourceUrl, String cacheFileHASH, long preDownDataSize, boolean isP2P) {
        getProxy().preDownload(sourceUrl, cacheFileHASH, preDownDataSize, moduleId, isP2P);
    }

    /**
     * @param moduleId 业务 Id，可以为0.
     * @param sourceUrl       资源路径
     * @param isP2P    预下载是否P2P模式
     */
    public static void preDownload(int moduleId, String sourceUrl, boolean isP2P) {
        preDownload(moduleId, sourceUrl, null, isP2P);
    }

    /**
     * @param moduleId 业务 Id，可以为0.
     * @param sourceUrl       资源路径
     * @param isP2P    预下载是否P2P模式
     */
    public static void preDownload(int moduleId, String sourceUrl, String cacheFileHASH, boolean isP2P) {
        // 默认预下载 512MB
        getProxy().preDownload(sourceUrl, cacheFileHASH, 536870912L, moduleId, isP2P);
    }


    /**
     * Builds the server from the app context held in VideoCacheEntry (its nullness is logged) and
     * the current mMaxCacheSize. A null generator leaves the builder's own default in place.
     */
    private static HttpProxyCacheServer newProxy() {
        PlayerLog.i(TAG, "newProxy " + (VideoCacheEntry.sAppContext == null ? " SVPlayerEntry.sAppContext空 " : " 非空 "));
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(VideoCacheEntry.sAppContext);
        builder.maxCacheSize(mMaxCacheSize);
        if (sFileNameGenerator != null) {
            builder.fileNameGenerator(sFileNameGenerator);
        }
        // Passes the builder's disk-usage object to SvP2PDownload before build(), so the P2P path
        // works with the same object this proxy is built with.
        SvP2PDownload.setDiskUsage(builder.getDiskUsage());
        return builder.build();
    }

    /**
     * @param key      业务方 key
     * @param moduleId 业务ID
     * @description 设置免流ID
     * @hide
     */
    public synchronized static void setFreeFlow(String key, int moduleId) {
        // A null key is ignored and the previous pair is kept; use disableFreeFlow() to turn free
        // flow off.
        if (key != null) {
            mFreeFlow = new Pair<>(key, moduleId);
        }
    }

    /**
     * @description 取消免流
     * @hide
     */
    public synchronized static void disableFreeFlow() {
        mFreeFlow = null;
    }


    /**
     * @return Pair<业务方key, 业务ID>
     * @hide
     */
    public synchronized static Pair<String, Integer> getFreeFlow() {
        return mFreeFlow;
    }


    /**
     * Shuts the server down and drops it, so the next getProxy() builds a new one that picks up
     * the current cache size and generator.
     */
    public synchronized static void releaseProxy() {
        if (proxy != null) {
            proxy.shutdown();
            proxy = null;
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one server.
     */
    public synchronized static HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            proxy = newProxy();
        }
        return proxy;
    }

    public static String getProxyPath(String url) {
        return getProxyPath(url, null);
    }

    public static String getProxyPath(String url, String hashCode) {
        // Only HTTP sources are routed through the proxy. Any other url, such as a local path, is
        // returned unchanged.
        if (HttpUtils.isHTTPSource(url)) {
            return getProxy().getProxyUrl(url, hashCode);
        }
        return url;
    }

    public static void setNetFlowStatisticListener(INetFlowStatisticListener listener) {
        NetFlowStatistic.getInstance().setNetFlowStatisticListener(listener);
    }

    public synchronized static void setProxyCallback(ISVProxyCallback callback) {
        mProxyCallback = callback;
    }

    public synchronized static ISVProxyCallback getProxyCallback() {
        return mProxyCallback;
    }

    public static FileNameGenerator getFileNameGenerator() {
        return sFileNameGenerator;
    }

    public static void setFileNameGenerator(FileNameGenerator fileNameGenerator) {
        // Read by newProxy() and immediately by MediaDownloadUtils.generateCacheFile(). Null makes
        // the latter fall back to a new HashFileNameGenerator.
        MediaDownload.sFileNameGenerator = fileNameGenerator;
    }

    // 通过 setCacheRoot 设置的目录优先于默认缓存目录
    public static void setCacheRoot(String cacheRoot) {
        // Setting null lets the next getVideoCacheDir() call resolve the default directory again.
        MediaDownload.sCacheRoot = cacheRoot;
    }

    public static String getVideoCacheDir(Context context) {
        // Resolves the directory once and caches it. If resolution throws or the context is null,
        // sCacheRoot stays null, so a later call tries again and the caller may receive null.
        if (sCacheRoot == null && context != null) {
            try {
                sCacheRoot = StorageUtils.getIndividualCacheDirectory(context).getAbsolutePath();
                PlayerLog.i(TAG, "getVideoCacheDir: sCacheRoot:" + sCacheRoot);
            } catch (Exception e) {
                //获取缓存目录失败时保持未设置
            }
        }
        return sCacheRoot;
    }

    public static String getCacheRoot() {
        return getVideoCacheDir(VideoCacheEntry.sAppContext);
    }

    public static int getDownloadBlockSizeB() {
        return sDownloadBlockSizeB;
    }

    public static void setDownloadBlockSizeMB(int downloadBlockSizeMB) {
        // Only 1 to 50 is accepted. For example, 5 becomes 5 * 1000000 = 5000000 bytes; 0 or 60 is
        // ignored.
        if (downloadBlockSizeMB <= 0 || downloadBlockSizeMB > 50) {
            return;
        }
        MediaDownload.sDownloadBlockSizeB = downloadBlockSizeMB * BLOCK_SIZE_MB_UNIT;
    }

    public static void setCDNAdvanceCacheParams(VideoCacheCDNParam cdnParam) {
        sVideoCacheCDNParam = cdnParam;
    }

    public static VideoCacheCDNParam getVideoCacheCDNParam() {
        return sVideoCacheCDNParam;
    }

    public static void setCacheSpeedLimit(VideoCacheLimitParam videoCacheLimitParam) {
        sVideoCacheLimitParam = videoCacheLimitParam;
    }

    public static VideoCacheLimitParam getVideoCacheLimitParam() {
        return sVideoCacheLimitParam;
    }

    public static float getMinVideoCacheDurationS() {
        return sMinVideoCacheDurationS;
    }

    public static void setMinVideoCacheDurationMs(long minVideoCacheDurationMs) {
        // Milliseconds are stored as float seconds, so 1500 becomes 1.5.
        sMinVideoCacheDurationS = minVideoCacheDurationMs / 1000.0f;
        PlayerLog.i(TAG, "setMinVideoCacheDurationMs: sMinVideoCacheDurationS:" + sMinVideoCacheDurationS);
    }

    public static boolean isEnableP2PBreakPointDown() {
        return isEnableP2PBreakPointDown;
    }

    public static void setEnableP2PBreakPointDown(boolean enableP2PBreakPointDown, long minPreCreateTimeMs) {
        isEnableP2PBreakPointDown = enableP2PBreakPointDown;
        PlayerLog.i(TAG, "setEnableP2PBreakPointDown: isEnableP2PBreakPointDown:" + isEnableP2PBreakPointDown);
        // minPreCreateTime is updated only when enabling, so disabling keeps the previous value.
        if (isEnableP2PBreakPointDown) {
            SvP2PDownload.minPreCreateTime = minPreCreateTimeMs / 1000.0f;
            PlayerLog.i(TAG, "setEnableP2PBreakPointDown: minPreCreateTime:" + SvP2PDownload.minPreCreateTime);
        }
    }


}
