package com.zaltatro.android.netmusic.download;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.framework.scan.ScanUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds, off the main thread, whether a song of a page's list was downloaded (a finished download of its hash), and
 * tells the callback on the main thread; one checker a page (by its name), whose current song is the last asked.
 */
public class DownloadStateChecker {

    public interface Callback {
        void onResult(DownloadStateChecker checker, boolean isDownloaded, String hash);
    }

    private static final Map<String, DownloadStateChecker> CHECKERS = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String currentHash;

    public static synchronized DownloadStateChecker getInstance(String pageName) {
        DownloadStateChecker checker = CHECKERS.get(pageName);
        if (checker == null) {
            checker = new DownloadStateChecker();
            CHECKERS.put(pageName, checker);
        }
        return checker;
    }

    public void check(long fileId, final String hash, long mixId, long albumAudioId, final Callback callback) {
        currentHash = hash;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean downloaded = ScanUtil.hasDownloadedFile(hash);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(DownloadStateChecker.this, downloaded, hash);
                    }
                });
            }
        }, "download-state").start();
    }

    /** Whether the hash is the song last asked about. */
    public boolean isCurrent(String hash) {
        return hash != null && hash.equals(currentHash);
    }
}
