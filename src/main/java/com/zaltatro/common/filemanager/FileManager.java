/*
 * Keeps files and their download jobs in memory and runs each job on one background thread.
 * createDownloadJob registers a file under a key and joins a holder to its job. startFile marks
 * the job waiting and queues download, which resolves the address, streams the body to disk and
 * moves the job through downloading to succeeded, failed or stop. State changes after creation go
 * through setState, and progress goes through reportProgress; both notify the listeners of the
 * job's holder types. The maps, lists and counters are guarded by the instance's monitor, while
 * download runs outside it and checks the job's volatile stopped flag between reads.
 */
package com.zaltatro.common.filemanager;

import android.os.RemoteException;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.filemanager.downloadengine.entity.FileDownloadState;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;
import com.zaltatro.common.filemanager.entity.ResourceTrackerInfo;
import com.zaltatro.common.filemanager.entity.TrackerResult;
import com.zaltatro.common.filemanager.protocol.CommNetSongUrlInfo;
import com.zaltatro.common.filemanager.protocol.SongUrlProtocol;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.filemanager.FileManagerService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The support side's file manager (published as "@2:@manual:FileManager"): the holders of files
 * (downloads, MV downloads, local music, equaliser presets), the listeners of each holder type's
 * file events, the network state and the flag that the peripheral events set, and the key that the
 * player's information last changed.
 * As the binder's service side it keeps the files it is given by id and key, and downloads a file
 * for its holders over HTTP, one job at a time: the registered DownloadListener2 of each holder type
 * hear the job's progress and states, the FileEventListeners its status.
 */
public class FileManager extends FileManagerService.Stub {

    /**
     * Volatile so that, with the double-checked lock in getInstance, another thread never sees a
     * half-built instance.
     */
    private static volatile FileManager instance;

    /**
     * Holder type to its file-event listeners, filled by addListener(int, ...); setState adds the
     * listeners of a job's types to the ones it tells.
     */
    private final Map<Integer, List<FileEventListener>> listeners = new HashMap<>();
    private final List<FileHolder> holders = new ArrayList<>();
    private String networkState;
    private boolean flag;
    /**
     * Set by updateKey and dropped by clear; it is not the file key of any job.
     */
    private String key;
    /**
     * Only init sets it and only release clears it.
     */
    private boolean initialized;

    /** The files by id, and the download jobs by file key. */
    private final Map<Long, KGFile> files = new LinkedHashMap<>();
    /**
     * The job of each file key. Removing a job here (cancelFile, release) makes startFile and
     * pauseFile ignore that key, while a run already queued keeps its own reference to the Job.
     */
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    /**
     * Holder type to its DownloadListener2, as registerCallback adds them.
     */
    private final Map<Integer, List<DownloadListener2>> callbacks = new HashMap<>();
    /**
     * Listeners of every job's status, whatever its holders' types.
     */
    private final List<FileEventListener> fileListeners = new ArrayList<>();
    /**
     * One worker thread, so queued downloads run one after another in the order startFile queued
     * them.
     */
    private final ExecutorService downloader = Executors.newSingleThreadExecutor();
    /**
     * Counters behind file and job ids; they only grow, so the first id given is 1 and no id is
     * given twice.
     */
    private long lastFileId;
    private long lastJobId;

    /** A file's download for its holders, and its progress as the listeners see it. */
    private static class Job {
        final KGFile file;
        /**
         * Holders joined by createDownloadJob, one per type and name (see findHolder).
         */
        final List<FileHolder> holders = new ArrayList<>();
        /**
         * The info object the listeners receive; download writes its path and sizes, and setState
         * its state.
         */
        final KGDownloadingInfo info = new KGDownloadingInfo();
        /**
         * Set by pauseFile, cancelFile and release, and read by download between reads of the
         * body; volatile so the worker sees it without taking the lock.
         */
        volatile boolean stopped;

        Job(KGFile file) {
            this.file = file;
        }
    }

    public static FileManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner one keeps two threads
        // that both saw null from building two.
        if (instance == null) {
            synchronized (FileManager.class) {
                if (instance == null) {
                    instance = new FileManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /** Adds a listener of a holder type's file events; with unique, a listener is added once. */
    public synchronized void addListener(int holderType, FileEventListener listener, boolean unique) {
        List<FileEventListener> list = listeners.get(holderType);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(holderType, list);
        }
        // Without unique the same listener may sit in the list more than once.
        if (!unique || !list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized List<FileEventListener> getListeners(int holderType) {
        List<FileEventListener> list = listeners.get(holderType);
        // A copy, so callers can iterate while other threads add listeners.
        return list == null ? new ArrayList<FileEventListener>() : new ArrayList<>(list);
    }

    public synchronized void addHolder(FileHolder holder) {
        if (holder != null) {
            holders.add(holder);
        }
    }

    public synchronized void removeHolder(FileHolder holder) {
        holders.remove(holder);
    }

    public synchronized List<FileHolder> getHolders() {
        return new ArrayList<>(holders);
    }

    public synchronized void updateKey(String key) {
        this.key = key;
    }

    public synchronized String getKey() {
        return key;
    }

    public synchronized void setNetworkState(String networkState) {
        this.networkState = networkState;
    }

    public synchronized String getNetworkState() {
        return networkState;
    }

    public synchronized void setFlag(boolean flag) {
        this.flag = flag;
    }

    public synchronized boolean getFlag() {
        return flag;
    }

    /** Drops the holders and the key; the listeners stay. */
    public synchronized void clear() {
        holders.clear();
        key = null;
    }

    /**
     * Also marks every job stopped before dropping it, so a running download ends at its next read
     * and a queued one returns without starting.
     */
    public synchronized void release() {
        clear();
        listeners.clear();
        for (Job job : jobs.values()) {
            job.stopped = true;
        }
        jobs.clear();
        files.clear();
        callbacks.clear();
        fileListeners.clear();
        initialized = false;
    }

    // ---- the binder's calls that the fore side makes (FileServiceUtil, FileServiceClient) ----

    /** Adds a listener of a holder type's job progress and states; with unique, a listener is added once. */
    @Override
    public synchronized boolean registerCallback(int holderType, DownloadListener2 listener, boolean unique) {
        List<DownloadListener2> list = callbacks.get(holderType);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(holderType, list);
        }
        // With unique, the same listener registered twice gives true and then false; a null
        // listener always gives false.
        if (listener == null || unique && list.contains(listener)) {
            return false;
        }
        return list.add(listener);
    }

    /** Drops a listener that registerCallback added (FileServiceUtil.unregisterListener). */
    @Override
    public synchronized void addCallback(int holderType, DownloadListener2 listener) {
        List<DownloadListener2> list = callbacks.get(holderType);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public synchronized void addListener(FileEventListener listener) {
        // A listener is kept once, however often it is added.
        if (listener != null && !fileListeners.contains(listener)) {
            fileListeners.add(listener);
        }
    }

    @Override
    public synchronized void removeListener(FileEventListener listener) {
        fileListeners.remove(listener);
    }

    @Override
    public synchronized KGFile getFileById(long fileId) {
        // Null for an id never given or since removed.
        return files.get(fileId);
    }

    /** The held files of these ids (an id with no file, such as a song played online, gives none). */
    @Override
    public synchronized List<KGFile> getFilesByIds(long[] fileIds) {
        List<KGFile> list = new ArrayList<>();
        if (fileIds != null) {
            for (long id : fileIds) {
                if (files.containsKey(id)) {
                    list.add(files.get(id));
                }
            }
        }
        return list;
    }

    /** The files of a key (their file key or hash), of that mix song id when it is above 0. */
    @Override
    public synchronized List<KGFile> getFilesByKey(String key, long mixId) {
        List<KGFile> list = new ArrayList<>();
        for (KGFile file : files.values()) {
            // A key matches either field; e.g. key "h1" with mixId 0 finds every file whose file
            // key or hash is "h1", while mixId 7 keeps only those of mix id 7. A null key finds
            // nothing.
            if (key != null && (key.equals(file.getFileKey()) || key.equals(file.getHash()))
                    && (mixId <= 0 || mixId == file.getMixId())) {
                list.add(file);
            }
        }
        return list;
    }

    /**
     * Keeps the file (a file of the same key keeps its id, a new one is given the next) and joins
     * the holder to its job; with start the job is queued unless it runs or is done. The caller's
     * file gets the id and key.
     */
    @Override
    public KGDownloadJob createDownloadJob(KGFile file, FileHolder holder, boolean start, int flags) {
        KGDownloadJob result = new KGDownloadJob();
        // A null file gives an empty KGDownloadJob, with no job id set and nothing kept.
        if (file == null) {
            return result;
        }
        Job job;
        synchronized (this) {
            // keyOf prefers the file key, then the hash, then the url; writing it back makes later
            // calls with this object land on the same job.
            String key = keyOf(file);
            file.setFileKey(key);
            job = jobs.get(key);
            if (job == null) {
                List<KGFile> same = getFilesByKey(key, 0);
                // A new job's file takes the id of a held file of that key (one left after its job
                // was cancelled) or else the next id; e.g. with lastFileId 4 and no such file it
                // gets 5.
                file.setFileId(same.isEmpty() ? ++lastFileId : same.get(0).getFileId());
                files.put(file.getFileId(), file);
                job = new Job(file);
                job.info.setJobId(++lastJobId);
                job.info.setFileId(file.getFileId());
                job.info.setKey(key);
                job.info.setFileName(file.getFileName());
                job.info.setTotalSize(file.getFileSize());
                // A new job starts stopped, so startFile will queue it.
                job.info.setState(FileDownloadState.FILE_DOWNLOAD_STATE_STOP);
                jobs.put(key, job);
            } else {
                // For a known key the caller's file is not stored; it is only given the held
                // file's id.
                file.setFileId(job.file.getFileId());
            }
            // A holder of the same type and name joins only once.
            if (holder != null && findHolder(job, holder) == null) {
                job.holders.add(holder);
            }
            result.setJobId(job.info.getJobId());
        }
        // startFile runs after the lock is left; it takes the lock again itself.
        if (start) {
            startFile(file.getFileKey());
        }
        return result;
    }

    /** Queues the job of a key unless it runs, waits or is done. */
    @Override
    public void startFile(String key) {
        final Job job;
        synchronized (this) {
            job = jobs.get(key);
            // A job that is running, queued or done is left alone, so calling startFile twice
            // queues it once; stopped and failed jobs are queued again.
            if (job == null || job.info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_DOWNLOADING
                    || job.info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_WAITING
                    || job.info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED) {
                return;
            }
            // Clears the stop a pause left before the job is shown as waiting.
            job.stopped = false;
        }
        // The waiting state is set before queuing, because download runs only waiting jobs; a
        // pause in between turns it to stop and the queued run then returns.
        setState(job, FileDownloadState.FILE_DOWNLOAD_STATE_WAITING, 0);
        downloader.execute(new Runnable() {
            @Override
            public void run() {
                download(job);
            }
        });
    }

    /** Stops the job of a key; it keeps its place and starts again with startFile. */
    @Override
    public void pauseFile(String key) {
        Job job;
        synchronized (this) {
            job = jobs.get(key);
            if (job == null || job.info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED) {
                return;
            }
            // A running download sees this flag at its next read; a queued one returns without
            // starting.
            job.stopped = true;
        }
        setState(job, FileDownloadState.FILE_DOWNLOAD_STATE_STOP, 0);
    }

    /** Stops the job of a key and forgets it; the file stays. */
    @Override
    public synchronized void cancelFile(String key) {
        // The job's holders go with it; the next createDownloadJob of this key builds a new job,
        // and the file gets its old id back from files.
        Job job = jobs.remove(key);
        if (job != null) {
            job.stopped = true;
        }
    }

    /** Forgets the files of a key and their job; the copy on disk stays. */
    @Override
    public synchronized void removeFile(String key) {
        // The job goes first, then every held file whose file key or hash equals the key.
        cancelFile(key);
        for (KGFile file : getFilesByKey(key, 0)) {
            files.remove(file.getFileId());
        }
    }

    /** Forgets the files of a key and their job, and deletes their copies on disk. */
    @Override
    public synchronized void deleteFile(String key) {
        // Paths are read from the held files, so the copies are deleted before removeFile forgets
        // those files.
        for (KGFile file : getFilesByKey(key, 0)) {
            if (!TextUtils.isEmpty(file.getFilePath())) {
                new File(file.getFilePath()).delete();
            }
        }
        removeFile(key);
    }

    /** The jobs not yet done, of every holder. */
    @Override
    public List<KGDownloadingInfo> getDownloadingInfos() {
        return getDownloadingInfosByHolder(null);
    }

    /** The jobs not yet done of a holder (all holders for null). */
    @Override
    public synchronized List<KGDownloadingInfo> getDownloadingInfosByHolder(FileHolder holder) {
        List<KGDownloadingInfo> list = new ArrayList<>();
        for (Job job : jobs.values()) {
            // Only succeeded counts as done, so failed and stopped jobs stay listed; the list
            // holds the jobs' own info objects.
            if (job.info.getState() != FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED
                    && (holder == null || findHolder(job, holder) != null)) {
                list.add(job.info);
            }
        }
        return list;
    }

    /** A job's sizes; its finish state is 1 once it is done. */
    @Override
    public synchronized KGFileDownloadInfo getDownloadInfo(String key) {
        Job job = jobs.get(key);
        // Null for a key with no job, even when a file of that key is held.
        if (job == null) {
            return null;
        }
        // A fresh snapshot, unlike the live infos that getDownloadingInfosByHolder returns.
        KGFileDownloadInfo info = new KGFileDownloadInfo();
        info.setFileId(job.info.getFileId());
        info.setKey(key);
        info.setDownloadedSize(job.info.getDownloadedSize());
        info.setTotalSize(job.info.getTotalSize());
        info.setFinishState(job.info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED ? 1 : 0);
        return info;
    }

    @Override
    public synchronized boolean isHolderTask(long fileId, FileHolder holder) {
        // jobOf walks every job comparing file ids, one pass over the jobs.
        Job job = jobOf(fileId);
        return job != null && findHolder(job, holder) != null;
    }

    @Override
    public boolean isDownloading(long fileId) {
        return stateOf(fileId) == FileDownloadState.FILE_DOWNLOAD_STATE_DOWNLOADING;
    }

    @Override
    public boolean isPaused(long fileId) {
        return stateOf(fileId) == FileDownloadState.FILE_DOWNLOAD_STATE_STOP;
    }

    @Override
    public boolean isDone(long fileId) {
        return stateOf(fileId) == FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED;
    }

    /** Where files without a path of their own are written. */
    @Override
    public String getSavePath() {
        // Under the app's private files directory; download creates the folder when it writes
        // there.
        return new File(KGCommonApplication.getContext().getFilesDir(), "download").getPath();
    }

    // ---- the download ----

    /** A file's key: its file key, else its hash, else its url. */
    private static String keyOf(KGFile file) {
        if (!TextUtils.isEmpty(file.getFileKey())) {
            return file.getFileKey();
        }
        // E.g. a file with no file key and hash "h1" gives "h1"; with neither, the url decides.
        return !TextUtils.isEmpty(file.getHash()) ? file.getHash() : urlOf(file);
    }

    private static String urlOf(KGFile file) {
        if (!TextUtils.isEmpty(file.getUrl())) {
            return file.getUrl();
        }
        String[] urls = file.getDownloadUrls();
        // The first download url when no single url is set; null when there are none.
        return urls != null && urls.length > 0 ? urls[0] : null;
    }

    /** A song known by its hash only: its address, asked of the song url service; null when it has none. */
    private static String songUrlOf(String hash) {
        KGMusic music = new KGMusic();
        music.setHash(hash);
        // A blocking request, made on the download thread.
        CommNetSongUrlInfo info = new SongUrlProtocol(new KGMusicWrapper(music, ""), true, false).request();
        return info == null || info.hasError() ? null : info.getUrl();
    }

    private static FileHolder findHolder(Job job, FileHolder holder) {
        for (FileHolder each : job.holders) {
            // Holders match by type and name, not identity, so an equal holder built anew counts
            // as joined; a null holder matches none.
            if (holder != null && each.getHolderType() == holder.getHolderType()
                    && TextUtils.equals(each.getHolderName(), holder.getHolderName())) {
                return each;
            }
        }
        return null;
    }

    /**
     * Only called from methods that hold the lock (isHolderTask, stateOf).
     */
    private Job jobOf(long fileId) {
        for (Job job : jobs.values()) {
            if (job.file.getFileId() == fileId) {
                return job;
            }
        }
        return null;
    }

    private synchronized int stateOf(long fileId) {
        Job job = jobOf(fileId);
        // A file with no job, such as one cancelled or never registered, reports 0.
        return job == null ? 0 : job.info.getState();
    }

    /**
     * Fetches the file's url into its path, reporting progress; a stopped job ends where it is, and
     * one paused or done since it was queued doesn't start.
     */
    private void download(Job job) {
        // The job must still be waiting: a pause, cancel or release between startFile and this run
        // leaves it stopped, and it is skipped.
        if (job.stopped || job.info.getState() != FileDownloadState.FILE_DOWNLOAD_STATE_WAITING) {
            return;
        }
        String url = urlOf(job.file);
        // A file with no url but a hash asks the song url service for one.
        if (url == null && !TextUtils.isEmpty(job.file.getHash())) {
            url = songUrlOf(job.file.getHash());
        }
        if (url == null) {
            // No address at all: failed with status 0, which the DownloadListener2 get as error 1.
            setState(job, FileDownloadState.FILE_DOWNLOAD_STATE_FAILED, 0);
            return;
        }
        String path = job.file.getFilePath();
        if (TextUtils.isEmpty(path)) {
            // Without a path, the file goes under getSavePath, named by its file name or else by
            // its key with every non-word character replaced; e.g. key "ab-12.c" gives "ab_12_c".
            path = new File(getSavePath(), TextUtils.isEmpty(job.file.getFileName())
                    ? job.info.getKey().replaceAll("\\W", "_") : job.file.getFileName()).getPath();
        }
        job.info.setFilePath(path);
        // Each run starts from zero and the stream below rewrites the whole file; nothing is
        // resumed.
        job.info.setDownloadedSize(0);
        setState(job, FileDownloadState.FILE_DOWNLOAD_STATE_DOWNLOADING, 0);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiUrls.toServer(url)).openConnection();
            // Both waits are 15 seconds; a timeout raises a SocketTimeoutException, an
            // IOException, and fails the job.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            // Any reply but 200 fails with its code, e.g. 404, which the DownloadListener2 get as
            // the error.
            if (code != HttpURLConnection.HTTP_OK) {
                setState(job, FileDownloadState.FILE_DOWNLOAD_STATE_FAILED, code);
                return;
            }
            // The server's length replaces the size the file came with only when it is known; -1
            // for unknown keeps the old total.
            if (connection.getContentLengthLong() > 0) {
                job.info.setTotalSize(connection.getContentLengthLong());
            }
            File target = new File(path);
            target.getParentFile().mkdirs();
            long lastReport = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                // The loop ends when read returns -1 at the end of the body.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    // Checked before each write, so a stop keeps the bytes written so far and
                    // reports stop; the try-with-resources still closes both streams.
                    if (job.stopped) {
                        setState(job, FileDownloadState.FILE_DOWNLOAD_STATE_STOP, 0);
                        return;
                    }
                    out.write(buffer, 0, n);
                    job.info.setDownloadedSize(job.info.getDownloadedSize() + n);
                    // Progress goes out at most every 200 ms; the first chunk always reports,
                    // since lastReport starts at 0.
                    if (System.currentTimeMillis() - lastReport >= 200) {
                        lastReport = System.currentTimeMillis();
                        reportProgress(job);
                    }
                }
            }
            // On success the held file takes the path and byte count, and the total becomes what
            // was read, so the last progress shows downloaded equal to total.
            job.file.setFilePath(path);
            job.file.setFileSize(job.info.getDownloadedSize());
            job.info.setTotalSize(job.info.getDownloadedSize());
            reportProgress(job);
            // Succeeded carries code 200, and its error argument to the DownloadListener2 is 0.
            setState(job, FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED, code);
        } catch (IOException e) {
            KGLog.e(e);
            // Connect, read and write errors fail with status 0, so the DownloadListener2 get
            // error 1.
            setState(job, FileDownloadState.FILE_DOWNLOAD_STATE_FAILED, 0);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Each holder type once, in order of joining; e.g. holders of types 1, 2 and 1 give {1, 2}.
     */
    private synchronized int[] holderTypes(Job job) {
        List<Integer> types = new ArrayList<>();
        for (FileHolder holder : job.holders) {
            if (!types.contains(holder.getHolderType())) {
                types.add(holder.getHolderType());
            }
        }
        int[] result = new int[types.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = types.get(i);
        }
        return result;
    }

    private synchronized List<DownloadListener2> callbacksOf(int[] types) {
        List<DownloadListener2> list = new ArrayList<>();
        for (int type : types) {
            List<DownloadListener2> each = callbacks.get(type);
            if (each != null) {
                // A listener registered under two of the job's types is told twice.
                list.addAll(each);
            }
        }
        return list;
    }

    /**
     * Runs on the download thread outside the lock; a listener whose remote call fails is logged
     * and skipped, so the others still hear.
     */
    private void reportProgress(Job job) {
        job.info.setLastUpdateTime(System.currentTimeMillis());
        for (DownloadListener2 listener : callbacksOf(holderTypes(job))) {
            try {
                listener.onProgressChanged(job.info.getJobId(), job.info);
            } catch (RemoteException e) {
                KGLog.e(e);
            }
        }
    }

    /**
     * Sets the job's state (and the status code of its reply) and tells the FileEventListeners (the
     * support side's bookkeeping first), then the holder types' DownloadListener2 (with the state before).
     */
    private void setState(Job job, int state, int statusCode) {
        int old = job.info.getState();
        job.info.setState(state);
        job.info.setStatusCode(statusCode);
        job.info.setLastUpdateTime(System.currentTimeMillis());
        // The types come from holderTypes under the lock and the listener lists are copied in one
        // synchronized block, so the calls below run without the lock and a listener may call back
        // in.
        int[] types = holderTypes(job);
        List<FileEventListener> eventListeners;
        synchronized (this) {
            eventListeners = new ArrayList<>(fileListeners);
            for (int type : types) {
                for (FileEventListener listener : getListeners(type)) {
                    // A listener registered for all jobs and for one of the types is still told
                    // once.
                    if (!eventListeners.contains(listener)) {
                        eventListeners.add(listener);
                    }
                }
            }
        }
        for (FileEventListener listener : eventListeners) {
            try {
                // Every FileEventListener gets the job's key, the held file, the holder types and
                // the new state.
                listener.onFileStatusChanged(job.info.getKey(), job.file, types, state, false);
            } catch (RemoteException e) {
                KGLog.e(e);
            }
        }
        for (DownloadListener2 listener : callbacksOf(types)) {
            try {
                // The third argument is the job's error, as the listeners read it: 0 unless it failed.
                listener.onStateChanged(job.info.getJobId(), job.info,
                        state == FileDownloadState.FILE_DOWNLOAD_STATE_FAILED ? Math.max(statusCode, 1) : 0);
            } catch (RemoteException e) {
                KGLog.e(e);
            }
        }
    }

    // ---- the binder's other calls: nothing in the app makes them ----

    @Override
    public int addFileUrls(FileHolder holder, String[] url) {
        // This and every binder call below return 0, false or null, or do nothing, and touch no
        // state.
        return 0;
    }

    @Override
    public void addFile(KGFile file) {
    }

    @Override
    public void addTaskListener(FileInteractiveEventListener args) {
    }

    @Override
    public boolean checkFileHolderName(String flag, FileHolder name, String arg) {
        return false;
    }

    @Override
    public boolean checkFileHolder(String value, FileHolder flag, boolean arg) {
        return false;
    }

    @Override
    public boolean checkFileOwner(KGFile args, FileHolder owner) {
        return false;
    }

    @Override
    public boolean checkFileSource(String key, int value, String source) {
        return false;
    }

    @Override
    public boolean checkFlag(String flag, boolean arg) {
        return false;
    }

    @Override
    public boolean checkHolderKey(String key, FileHolder owner) {
        return false;
    }

    @Override
    public boolean checkHolderState(FileHolder state, int fileHolder) {
        return false;
    }

    @Override
    public boolean checkHolderTask(long id, FileHolder flag, boolean arg) {
        return false;
    }

    @Override
    public boolean checkIdsHolder(long[] value, FileHolder flag) {
        return false;
    }

    @Override
    public boolean checkState(int key, int value) {
        return false;
    }

    @Override
    public boolean checkTaskName(long id, String taskId) {
        return false;
    }

    @Override
    public boolean checkTask(long id, int value, boolean arg, String key, String value2) {
        return false;
    }

    @Override
    public void setPriority(long id, int mapInt) {
    }

    @Override
    public void updateTaskInfo(long taskId, int state, String info) {
    }

    @Override
    public void clearTasks() {
    }

    @Override
    public KGDownloadJob createDownloadJobFlagged(KGFile key, FileHolder owner, boolean hash, boolean flag) {
        // Returns null; a job is only made through createDownloadJob.
        return null;
    }

    @Override
    public long[] updateFilesIds(KGFile[] key, FileHolder owner, boolean hash) {
        return null;
    }

    @Override
    public int updateFiles(KGFile[] key, FileHolder owner, boolean hash) {
        return 0;
    }

    @Override
    public KGFile findFile(String url, long hash, int size) {
        return null;
    }

    @Override
    public KGFileDownloadInfo[] getDownloadInfoArray(long code, String owner, FileHolder state) {
        return null;
    }

    @Override
    public KGDownloadingInfo getDownloadingInfo(long value) {
        return null;
    }

    @Override
    public List<KGFileDownloadInfo> getDownloadInfosByState(int state) {
        return null;
    }

    @Override
    public KGFile getFileByUrl(String key) {
        return null;
    }

    @Override
    public KGFile getFileByPath(String value) {
        return null;
    }

    @Override
    public KGFile[] getFilesById(long[] taskId) {
        return null;
    }

    @Override
    public List<KGDownloadingInfo> getDownloadingInfosByName(String url) {
        return null;
    }

    @Override
    public List<KGDownloadingInfo> getDownloadingInfosByType(int jobId) {
        return null;
    }

    @Override
    public List<KGFileDownloadInfo> getDownloadInfos(FileHolder key) {
        return null;
    }

    @Override
    public void updateHolder(int key, FileHolder value) {
    }

    @Override
    public void setLabel(int key, String value) {
    }

    @Override
    public void setIntValue(String key, int value) {
    }

    @Override
    public void reportFile(String path) {
    }

    @Override
    public void flushTasks() {
    }

    @Override
    public void removeFromQueue(String path) {
    }

    @Override
    public boolean isHolderDone(long id, FileHolder flag) {
        return false;
    }

    @Override
    public boolean isHolderReady(FileHolder args) {
        return false;
    }

    @Override
    public boolean isTaskMatched(long id, int arg) {
        return false;
    }

    @Override
    public boolean isFileValid(KGFile file) {
        return false;
    }

    @Override
    public boolean isFileDone(String v, String v1) {
        return false;
    }

    @Override
    public boolean isSameFile(String v, String v1) {
        return false;
    }

    @Override
    public boolean isNetworkReady() {
        return false;
    }

    @Override
    public String getStatusText(int value) {
        return null;
    }

    @Override
    public String getFilePath(long id) {
        // Returns null; a held file's path is read from the KGFile that getFileById gives.
        return null;
    }

    @Override
    public List<FileHolder> getHoldersByTask(long jobId) {
        return null;
    }

    @Override
    public String getConfig(String key) {
        return null;
    }

    @Override
    public int queryIds(String key, long[] value) {
        return 0;
    }

    @Override
    public void setOwnerTag(int key, String tag) {
    }

    @Override
    public void setTag(int key, String value) {
    }

    @Override
    public void setTaskHolder(long id, FileHolder flag) {
    }

    @Override
    public int setTaskStates(long[] value, int key, boolean state, String keyname) {
        return 0;
    }

    @Override
    public void setTaskString(int key, String value) {
    }

    @Override
    public void setFlags(String key, boolean type, int value, int groupId) {
    }

    @Override
    public void setModified(String key, long state) {
    }

    @Override
    public void resetAll() {
    }

    @Override
    public void resumeAll() {
    }

    @Override
    public void renameFile(String key, String value) {
    }

    @Override
    public long insertDownloadTask(String parentId, String mode, int hash, int fileId, long size, String key, String label, String owner, String id, long state, String hash2, String v, String v2, String v3) {
        // Takes a whole task row but stores nothing and returns 0.
        return 0;
    }

    @Override
    public void retryFile(String value) {
    }

    @Override
    public String resolveFilePath(String v, String v1, long v2, String v3) {
        return null;
    }

    @Override
    public String resolveFileUrl(String v, long v1, String v2, String v3) {
        return null;
    }

    @Override
    public String resolveFileName(String v, String v1, String v2) {
        return null;
    }

    @Override
    public void reportTracker(ResourceTrackerInfo report) {
    }

    @Override
    public TrackerResult getTrackerResult(String value) {
        return null;
    }

    @Override
    public Map getStatusMap() {
        return null;
    }

    @Override
    public int getTaskCount(int count) {
        return 0;
    }

    @Override
    public void setFileValue(String key, String diskThread, int isInter) {
    }

    @Override
    public void stopTask(int hash) {
    }

    @Override
    public void cancelTask(long id) {
    }

    @Override
    public int getFileStatus(String value) {
        return 0;
    }

    @Override
    public void setFileSize(String value, long id) {
    }

    @Override
    public int getQueueSize() {
        return 0;
    }

    @Override
    public int saveBytes(String key, byte[] bytes) {
        return 0;
    }

    @Override
    public int fetchBytes(String key, byte[] bytes) {
        return 0;
    }

    @Override
    public boolean hasPendingTasks() {
        return false;
    }

    @Override
    public long[] getIdsByName(String url, String path) {
        return null;
    }

    @Override
    public String getRealPath(String key, String keyName) {
        // Returns null, like the other path lookups in this section.
        return null;
    }
}
