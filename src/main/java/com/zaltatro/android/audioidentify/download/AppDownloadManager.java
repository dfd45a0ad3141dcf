/*
 * Downloads another app's APK through DownloadHelper, tracks its state and percent, and relays
 * every event to callbacks registered under string keys. It can also open that app or check
 * whether it is installed. startDownload hands the job to DownloadHelper with the inner listener.
 * The listener updates the shared state, progress and job-id fields, then notifies each callback
 * while holding the lock on the callbacks map. On completion the file is copied on a background
 * executor and its path and size are saved. dispatchResult then goes to the main thread to start
 * the install, and delivers onResult to the callbacks 500 ms later.
 */
package com.zaltatro.android.audioidentify.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DownloadHelper;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.ktv.android.common.constant.KtvConstant;
import com.zaltatro.ktv.android.common.preference.KtvPreferences;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

import java.io.File;
import java.util.HashMap;

public class AppDownloadManager {
    private static final String TAG = "FufuRadarAppDownloadDelegate";

    private Context appContext;
    private DownloadListener2 listener = new DownloadListener2();
    /**
     * Stays -1 while no job is active; it is reset on complete, error, stop and cancel, and
     * cancelDownload only asks DownloadHelper to cancel when it is not -1.
     */
    private long mJobId = -1;
    // 0: 空闲/已停止，1: 下载中，2: 下载成功，3: 下载失败
    private int state = 0;
    /**
     * Set to 0 by onStart and clamped to 0..100 by onProgress.
     */
    private int progress = 0;
    private static volatile AppDownloadManager instance = null;
    /**
     * Bound to the main looper, so the install call, the toast and the onResult loop in
     * dispatchResult run on the UI thread even when posted from the background copy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Adding a key that is already present replaces the earlier callback. Every access locks on
     * the map itself, including the listener loops, so add or remove calls wait while a dispatch
     * is running.
     */
    private HashMap<String, DownloadCallback> callbacks = new HashMap<String, DownloadCallback>(0);

    public AppDownloadManager(Context context) {
        this.appContext = context;
    }

    /**
     * Creates the instance on the first call with the given context; later calls ignore their
     * argument and return that first instance.
     */
    public static  AppDownloadManager getInstance(Context context) {
        if(instance == null) {
            instance = new AppDownloadManager(context);
        }
        return instance;
    }

    /**
     * A null launch intent means the package cannot be launched, so the user gets a failure toast
     * instead. NEW_TASK is added because starting an activity from a non-Activity context needs
     * it.
     */
    public void openFufuApp() {
        try {
            ToastUtils.show(appContext, "正在打开浮浮雷达，请稍候");
            Intent intent = InstalledAppListMonitor.getLaunchIntentForPackage(appContext.getPackageManager(), "com.zaltatro.shiqutouch");
            if (intent == null) {
                ToastUtils.show(appContext, "打开浮浮雷达失败，请重试");
                return;
            }
            intent.putExtra("fromType", 0);
            if (!(appContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            appContext.startActivity(intent);
        } catch (Exception e){
            KGLog.e(e);
        }
    }

    /**
     * Returns true only when the package lookup yields info; any exception is logged and leaves
     * packageInfo null, so the result is false.
     */
    public static boolean isFufuInstalled() {
        PackageInfo packageInfo = null;

        try {
            packageInfo = InstalledAppListMonitor.getPackageInfo(KGCommonApplication.getContext().getPackageManager(), "com.zaltatro.shiqutouch", 0);
        } catch (Exception e) {
            KGLog.e(e);
        }

        return packageInfo != null;
    }

    /**
     * Any leftover APK at the target path is deleted first, so an old file does not stay beside
     * the new job. If starting the job throws, the user sees a retry toast.
     */
    public void startDownload() {
        try {
            String appDownloadUrl = "http://apps.example/download/21/590";
            String filePath = KtvConstant.DOWNLOAD_DIR + "shiqutouch.apk";
            File file = new KGFile2(filePath);
            if (file.exists()) {
                FileHelper.deleteFile(file);
            }
            // cancelDownload uses the same 1010 and URL to identify this job, so the two must stay
            // in step.
            mJobId = DownloadHelper.getInstance().startDownload(1010, "shiqutouch", "",
                    appDownloadUrl, listener);
            if (KGLog.isDebug()) {
                KGLog.debug(TAG, "startDownloadApk mJobId=" + mJobId);
            }
        } catch (Exception e) {
            KGLog.e(e);
            ToastUtils.show(appContext, "下载失败，请重试");
        }

    }

    /**
     * Calls onStop directly so the state returns to 0 and callbacks get onStop, even when no job
     * was running.
     */
    public void cancelDownload() {
        if (mJobId != -1) DownloadHelper.getInstance().cancelDownload(1010, "http://apps.example/download/21/590");
        mJobId = -1;
        if (listener != null) listener.onStop(null);
    }

    public void addCallback(String key, DownloadCallback callback) {
        synchronized (callbacks) {
            callbacks.put(key, callback);
        }
    }

    public void removeCallback(String key) {
        synchronized (callbacks) {
            callbacks.remove(key);
        }
    }

    public void clearCallbacks() {
        synchronized (callbacks) {
            callbacks.clear();
        }
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }

    // 下载进度、状态监听
    private class DownloadListener2 implements DownloadHelper.Listener {

        /**
         * Each callback sits in its own try, so one that throws does not keep the others from
         * being told.
         */
        @Override
        public void onStart(String uri) {
            state = 1;
            progress = 0;
            try {
                synchronized (callbacks) {
                    for (DownloadCallback callback : callbacks.values()) {
                        try {
                            callback.onStart();
                        } catch (Exception e) {
                            KGLog.e(e);
                        }
                    }
                }
            } catch (Exception e) {
                KGLog.e(e);
            }
        }

        @Override
        public void onProgress(String uri, final int percent) {
            // For example, -5 becomes 0, 130 becomes 100, and 42 stays 42; callbacks always get
            // the clamped value.
            progress = percent < 0 ? 0 : percent > 100 ? 100 : percent;
            try {
                synchronized (callbacks) {
                    for (DownloadCallback callback : callbacks.values()) {
                        try {
                            callback.onProgress(progress);
                        } catch (Exception e) {
                            KGLog.e(e);
                        }
                    }
                }
            } catch (Exception e) {
                KGLog.e(e);
            }
        }

        /**
         * Leaves state alone; the copy runs on the background executor and sets state to 2 or 3
         * there.
         */
        @Override
        public void onComplete(final String uri, final String path) {
            mJobId = -1;
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    moveDownloadedApk(uri, path);
                }
            });
        }

        /**
         * Callbacks get onError at once; dispatchResult(null, false) then adds a no-network toast
         * if needed and onResult(false) after a further 500 ms.
         */
        @Override
        public void onError(String uri, final int errorCode) {
            state = 3;
            mJobId = -1;
            try {
                synchronized (callbacks) {
                    for (DownloadCallback callback : callbacks.values()) {
                        try {
                            callback.onError(errorCode);
                        } catch (Exception e) {
                            KGLog.e(e);
                        }
                    }
                }
            } catch (Exception e) {
                KGLog.e(e);
            }
            if (KGLog.isDebug()) {
                KGLog.debug(TAG, "onStateChanged failed errorCode=" + errorCode);
            }
            dispatchResult(null, false);
        }

        /**
         * Unlike error and complete, no onResult is dispatched on stop.
         */
        @Override
        public void onStop(final String uri) {
            mJobId = -1;
            if (KGLog.isDebug()) {
                KGLog.debug(TAG, "onStateChanged onStop");
            }
            state = 0;

            try {
                synchronized (callbacks) {
                    for (DownloadCallback callback : callbacks.values()) {
                        try {
                            callback.onStop();
                        } catch (Exception e) {
                            KGLog.e(e);
                        }
                    }
                }
            } catch (Exception e) {
                KGLog.e(e);
            }
        }

    }

    /**
     * Copies the downloaded file into DOWNLOAD_DIR under its own name, replacing any file of that
     * name. Success is judged by whether the copy exists afterwards. On success the path and size
     * are saved, the install is started and the source is deleted.
     */
    private void moveDownloadedApk(String uri, String path) {
        try {
            File file = new File(path);
            // The size is read from the source before copying, and this is the value stored by
            // saveDownloadInfo.
            long size = file.length(); //文件大小
            String destFilePath = KtvConstant.DOWNLOAD_DIR
                    + file.getName(); // 文件存放路径

            File destDir = new KGFile2(KtvConstant.DOWNLOAD_DIR);// 文件存放目录
            if (!destDir.exists() || !destDir.isDirectory()) {
                destDir.mkdirs();
            }

            if(FileHelper.isFileExist(destFilePath)){// 文件存放路径下已存在同名文件，则先删除
                FileHelper.removeFile(destFilePath);
            }
            FileHelper.copyFile(path, destFilePath);// 复制文件到存放路径
            KGFile2 destFile = new KGFile2(destFilePath);
            if (destFile.exists()) {
                state = 2;
                saveDownloadInfo(destFilePath, size);
                dispatchResult(destFile, true);
                if (file.exists()) file.delete();
            } else {
                state = 3;
                dispatchResult(null, false);
            }
        } catch (Exception e) {
            // On an exception the failure is dispatched, but state keeps its earlier value.
            KGLog.e(e);
            dispatchResult(null, false);
        }
    }

    /**
     * A success installs the file. A failure shows a toast only when the network is unavailable.
     * Either way, every callback gets onResult about 500 ms after the main thread runs this post.
     */
    private void dispatchResult(final KGFile2 file, final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) installDownloaded(file);
                else {
                    if (!NetworkUtils.isNetworkAvailable(appContext))
                        ToastUtils.show(appContext, R.string.bji);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            synchronized (callbacks) {
                                for (DownloadCallback callback : callbacks.values()) {
                                    try {
                                        callback.onResult(success);
                                    } catch (Exception e) {
                                        KGLog.e(e);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            KGLog.e(e);
                        }
                    }
                }, 500);
            }
        });
    }

    private void installDownloaded(KGFile2 file) {
        installApk(file);
    }

    /**
     * A null file is ignored; otherwise DisplayUtils is given the absolute path, and errors are
     * only logged.
     */
    public void installApk(File file) {
        if (file == null) return;
        try {
            DisplayUtils.installApk(appContext, file.getAbsolutePath());
        } catch (Exception e) {
            KGLog.e(e);
        }
    }

    /**
     * Stores the APK path and its byte size from File.length under two package-specific preference
     * keys.
     */
    public void saveDownloadInfo(String filePath, long size) {
        KtvPreferences.getInstance().put("audio_identify_app_apk_path_com.zaltatro.shiqutouch", filePath);
        KtvPreferences.getInstance().put("audio_identify_app_apk_size_com.zaltatro.shiqutouch", size);
    }
}
