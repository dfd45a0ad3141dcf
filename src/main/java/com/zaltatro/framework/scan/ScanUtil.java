package com.zaltatro.framework.scan;

import android.os.Environment;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.database.LocalMusicDao;

import java.util.List;

/**
 * Marks the songs of a page that have a copy on this device: a local file (the local songs table,
 * by hash, else by mix id) and a finished download. The flag that the pages pass says whether the
 * page started the scan by itself; the marks do not depend on it.
 */
public class ScanUtil {

    /** The keys of songs whose files were removed since the last scan. */
    public static final java.util.Set<String> RemovedSongs = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
    /** Whether a local file holds the track of that hash. */
    /** Whether the file is a fee format, kept encrypted: it plays only with the song's rights. */
    /** A local file the scan found (not one the app downloaded); with checkExists only while it is on disk. */
    public static boolean isScannedFile(com.zaltatro.common.filemanager.entity.KGFile file, boolean checkExists) {
        if (file == null || hasDownloadedFile(file.getHash())) {
            return false;
        }
        return !checkExists || file.getFilePath() != null && new java.io.File(file.getFilePath()).exists();
    }

    public static boolean isFeeFile(String path) {
        return EncryptFileUtil.isEncryptFile(path);
    }

    public static boolean hasLocalFile(String hash) {
        return !TextUtils.isEmpty(hash) && !LocalMusicDao.queryLocalMusics(hash, 0).isEmpty();
    }

    /** Whether a finished download fetched the track of that hash. */
    public static boolean hasDownloadedFile(String hash) {
        if (TextUtils.isEmpty(hash)) {
            return false;
        }
        for (int type = 0; type <= 2; type++) {
            for (DownloadTask task : DownloadTaskDao.getDownloadedMusic(type)) {
                if (hash.equalsIgnoreCase(task.getHash()) || hash.equals(task.getKey())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasLocalCopy(String hash, long mixId) {
        if (hasLocalFile(hash)) {
            return true;
        }
        if (mixId <= 0) {
            return false;
        }
        List<LocalMusic> byMixId = LocalMusicDao.queryLocalMusics(null, mixId);
        return !byMixId.isEmpty();
    }

    /** Sets each song's local and downloaded marks; how many have a local copy. */
    public static int setupLocalMark(List<?> songs, boolean autoScan) {
        int local = 0;
        if (songs == null) {
            return 0;
        }
        for (Object item : songs) {
            if (item instanceof KGMusicForUI) {
                KGMusicForUI music = (KGMusicForUI) item;
                boolean has = hasLocalCopy(music.getHashValue(), music.getMixId());
                music.setLocalMark(has ? 1 : 0);
                local += has ? 1 : 0;
            } else if (item instanceof KGSong) {
                KGSong song = (KGSong) item;
                boolean has = hasLocalCopy(song.getHashValue(), song.getMixId());
                song.setLocalFile(has);
                song.setDownloaded(has || hasDownloadedFile(song.getHashValue()));
                local += has ? 1 : 0;
            }
        }
        return local;
    }

    public static int scanLocalState(List<?> songs, boolean autoScan) {
        return setupLocalMark(songs, autoScan);
    }

    public static int checkLocalFiles(List<?> songs, boolean autoScan) {
        return setupLocalMark(songs, autoScan);
    }

    public static int scanSongs(List<?> songs, boolean autoScan) {
        return setupLocalMark(songs, autoScan);
    }

    public static int scanLocal(List<?> songs, boolean autoScan) {
        return setupLocalMark(songs, autoScan);
    }

    public static int scan(List<?> songs, boolean autoScan) {
        return setupLocalMark(songs, autoScan);
    }

    public static int checkSongs(List<?> songs, boolean autoScan) {
        return setupLocalMark(songs, autoScan);
    }

    /** Whether the song can play without the network: a local copy or a finished download. */
    public static boolean isMusicLocalOrCached(KGSong song) {
        return song != null && (hasLocalCopy(song.getHashValue(), song.getMixId()) || hasDownloadedFile(song.getHashValue()));
    }

    /** A file path as the pages show it: without the storage root. */
    public static String getShortPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        return path.startsWith(root) ? path.substring(root.length()) : path;
    }
}
