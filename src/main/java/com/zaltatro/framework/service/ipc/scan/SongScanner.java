/*
 * Keeps the scan folders, each folder's last scan time and a map from stored file path to table
 * row, all under the instance lock. The scan state and the stop flag are volatile, so status and
 * stop calls need no lock. Both scan entry points pass each file to scanFile, which checks the
 * path map before reading the file; startScan repeats scanDirectory for each folder on a
 * background thread. insertSong and updateSongPath edit the same map, so queryState reflects scans
 * and manual inserts alike.
 */
package com.zaltatro.framework.service.ipc.scan;

import android.os.Environment;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.entity.SpecialFileInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.scan.ScanHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The support side's song scanner, published as "@2:@jit:SongScanner": it walks the scan folders
 * for audio files and stores each new one in the local music table, keyed by the MD5 of its
 * content, so that a file scanned twice (or under two names) is stored once. The options that
 * the binder passes along carry no meaning that its callers show, so they do not change a scan.
 */
public class SongScanner extends SongScannerService.SongScannerStub {
    /**
     * The state goes from IDLE to SCANNING while a scanDirectory or scanFiles call runs, then to
     * DONE; only resetScan puts it back to IDLE.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_DONE = 2;
    /** What queryState answers for a file stored in the local music table, and for one not. */
    public static final int FILE_STORED = 1;
    public static final int FILE_NOT_STORED = 0;

    /**
     * Each suffix is matched against the end of the lower-cased path, so "Track.MP3" counts;
     * encrypted files are accepted without any of these suffixes.
     */
    private static final String[] AUDIO_SUFFIXES = {".mp3", ".m4a", ".aac", ".flac", ".wav", ".ogg", ".ape", ".wma"};

    private final Set<String> folders = new LinkedHashSet<>();
    /**
     * Maps the directory string, exactly as passed to scanDirectory, to the wall-clock ms when its
     * last scan finished.
     */
    private final Map<String, Long> lastScanTimes = new HashMap<>();
    /** Each stored file's path and its row in the local music table. */
    private final Map<String, Long> stored = new HashMap<>();
    private final List<SpecialFileInfo> specialFiles = new ArrayList<>();
    /**
     * Volatile so getScanState and isScanning can read it without taking the lock that a running
     * scan holds.
     */
    private volatile int state = STATE_IDLE;
    /**
     * Volatile because stopScan sets it without the lock, so a running scan sees it at its next
     * file or folder check.
     */
    private volatile boolean stopRequested;
    private boolean autoScan;

    @Override
    public synchronized long addScanFolder(String folder, boolean firstOption, boolean secondOption, boolean thirdOption) {
        if (TextUtils.isEmpty(folder)) {
            return 0;
        }
        // The folder is kept for later startScan calls and also scanned at once; the return value
        // is the number of files newly stored, or 0 for an empty name.
        folders.add(folder);
        return scanDirectory(folder, firstOption, secondOption, thirdOption, false);
    }

    @Override
    public synchronized long getLastScanTime(String path) {
        Long time = lastScanTimes.get(path);
        return time == null ? 0 : time;
    }

    @Override
    public int getScanState() {
        return state;
    }

    /** One entry for each encrypted (fee-protected) file that the scans met. */
    @Override
    public synchronized SpecialFileInfo[] getSpecialFiles() {
        return specialFiles.toArray(new SpecialFileInfo[0]);
    }

    @Override
    public synchronized long insertSong(KGFile file, KGMusic music, int type) {
        String path = file == null ? null : file.getFilePath();
        // A path already stored returns its row id without a second insert.
        if (path != null && stored.containsKey(path)) {
            return stored.get(path);
        }
        LocalMusic local = new LocalMusic();
        if (music != null) {
            local.setMixId(music.getMixId());
            local.setHashValue(music.getHashValue());
            local.setDisplayName(music.getDisplayName());
        }
        if (path != null) {
            local.setFileKey(path);
            if (local.getDisplayName() == null) {
                local.setDisplayName(displayName(new File(path)));
            }
        }
        local.setSource(String.valueOf(type));
        long id = LocalMusicDao.insertLocalMusic(local);
        // Only a positive row id is remembered; a file with no path is inserted but can never be
        // found by path.
        if (id > 0 && path != null) {
            stored.put(path, id);
        }
        return id;
    }

    @Override
    public boolean isScanning() {
        return state == STATE_SCANNING;
    }

    @Override
    public synchronized int queryState(String path, String name) {
        // Joins folder and name, so ("/music", "a.mp3") checks "/music/a.mp3"; an empty name takes
        // path as the whole file path.
        String full = TextUtils.isEmpty(name) ? path : new File(path, name).getPath();
        return stored.containsKey(full) ? FILE_STORED : FILE_NOT_STORED;
    }

    @Override
    public synchronized void removeFolder(String folder) {
        // Only the folder and its scan time are dropped; files already stored from it stay in the
        // path map and in the table.
        folders.remove(folder);
        lastScanTimes.remove(folder);
    }

    @Override
    public synchronized void resetScan() {
        // Clears only the in-memory state and makes no table call: a later rescan passes the path
        // check, but scanFile's hash lookup in LocalMusicDao still decides whether a row is added.
        lastScanTimes.clear();
        stored.clear();
        specialFiles.clear();
        state = STATE_IDLE;
    }

    /** Scans the folder and those under it; the number of files newly stored. */
    @Override
    public synchronized int scanDirectory(String directory, boolean firstOption, boolean secondOption, boolean thirdOption, boolean fourthOption) {
        if (TextUtils.isEmpty(directory)) {
            return 0;
        }
        // Clears any earlier stop, so each call starts a full walk.
        stopRequested = false;
        state = STATE_SCANNING;
        int added = scanTree(new File(directory));
        lastScanTimes.put(directory, System.currentTimeMillis());
        state = STATE_DONE;
        return added;
    }

    @Override
    public synchronized void scanFiles(List<String> paths, boolean firstOption, boolean secondOption, boolean thirdOption) {
        if (paths == null) {
            return;
        }
        stopRequested = false;
        state = STATE_SCANNING;
        for (String path : paths) {
            if (stopRequested) {
                break;
            }
            if (path != null) {
                scanFile(new File(path));
            }
        }
        state = STATE_DONE;
    }

    @Override
    public synchronized void setAutoScan(boolean enabled) {
        autoScan = enabled;
    }

    @Override
    public void setScanOptions(boolean firstOption, boolean secondOption) {
    }

    /** Scans every scan folder (the shared music folder while none is set) on a thread of its own. */
    @Override
    public void startScan() {
        if (isScanning()) {
            return;
        }
        final List<String> targets;
        synchronized (this) {
            // The snapshot is taken under the lock, so the thread walks a fixed list while folders
            // can still change.
            targets = new ArrayList<>(folders);
        }
        if (targets.isEmpty()) {
            // The default music folder is scanned but not added to folders, so later startScan
            // calls fall back to it again while folders stays empty.
            targets.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getPath());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String folder : targets) {
                    // The flag is still true after a stopped folder, because only the next
                    // scanDirectory call clears it, so the remaining folders are skipped.
                    if (stopRequested) {
                        break;
                    }
                    scanDirectory(folder, autoScan, false, false, false);
                }
            }
        }, "SongScanner").start();
    }

    @Override
    public void stopScan() {
        stopRequested = true;
    }

    @Override
    public synchronized void updateSongPath(long songId, String oldPath, String newPath) {
        Long id = stored.remove(oldPath);
        if (newPath != null) {
            // The row id moves to the new path, or the given songId is used when the old path was
            // unknown; a null new path just forgets the old one.
            stored.put(newPath, id == null ? songId : id);
        }
    }

    private int scanTree(File file) {
        if (stopRequested) {
            return 0;
        }
        if (file.isDirectory()) {
            // listFiles gives null for an unreadable folder, which then adds nothing to the count.
            File[] children = file.listFiles();
            int added = 0;
            if (children != null) {
                for (File child : children) {
                    added += scanTree(child);
                }
            }
            return added;
        }
        return scanFile(file) ? 1 : 0;
    }

    /** Stores an audio file not stored yet; whether it was stored now. */
    private boolean scanFile(File file) {
        String path = file.getPath();
        if (!file.isFile() || stored.containsKey(path)) {
            return false;
        }
        boolean encrypted = ScanHelper.isEncryptedFile(path);
        if (!encrypted && !isAudioFile(path)) {
            return false;
        }
        String hash = md5(file);
        if (hash == null) {
            return false;
        }
        // When the table lookup by content hash finds rows, the file is skipped, so a copy of a
        // stored file under another path is not stored again.
        if (!LocalMusicDao.queryLocalMusics(hash, 0).isEmpty()) {
            return false;
        }
        LocalMusic local = new LocalMusic();
        local.setHashValue(hash);
        local.setFileKey(path);
        local.setDisplayName(displayName(file));
        long id = LocalMusicDao.insertLocalMusic(local);
        if (id <= 0) {
            return false;
        }
        stored.put(path, id);
        if (encrypted) {
            specialFiles.add(new SpecialFileInfo());
        }
        return true;
    }

    private static boolean isAudioFile(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String suffix : AUDIO_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static String displayName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps a name like ".hidden" whole; "a.b.flac" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each of the 16 digest bytes becomes two lower-case hex digits, negative bytes
                // included (-1 gives "ff"), for a 32-character key.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any read or digest failure gives null, and scanFile then skips the file.
            return null;
        }
    }
}
