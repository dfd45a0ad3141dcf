/*
 * Reads and writes download task rows in the provider's downloads table through the app's content
 * resolver. Every read goes through query, which orders rows by rank then row id and turns each
 * into a DownloadTask, and every write goes through update or delete. All three log failures and
 * return what they have, so callers get an empty or partial list, or a count of 0, instead of an
 * exception. startOrpauseAllDownloadTask sets the start flag before it rewrites the status of
 * unfinished rows.
 */
package com.zaltatro.framework.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.ArrayList;
import java.util.List;

/**
 * The download tasks (downloads): one row a file to fetch, keyed by its file key, of a type
 * (0 songs, 1 MVs, 2 programs, the task's source) and a state (1 finished, else still to fetch).
 * The start flag says whether unfinished tasks may run. Values are bound.
 */
public class DownloadTaskDao {
    public static final String TABLE = "downloads";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);
    public static final int STATE_FINISHED = 1;
    /**
     * Written by setStartFlag; volatile so a thread that reads it sees the last value written from
     * any thread.
     */
    private static volatile boolean startFlag = true;

    public static DatabaseMigration createMigration(int version) {
        return DatabaseMigration.of(TABLE, version,
                "CREATE TABLE IF NOT EXISTS downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "task_key TEXT,fileid INTEGER DEFAULT 0,songid INTEGER DEFAULT 0,mix_id INTEGER DEFAULT 0,"
                        + "type INTEGER DEFAULT 0,state INTEGER DEFAULT 0,status INTEGER DEFAULT 0,quality TEXT,"
                        + "file_path TEXT,downloaded_size INTEGER DEFAULT 0,total_size INTEGER DEFAULT 0,"
                        + "display_name TEXT,hash TEXT,rank INTEGER DEFAULT 0,addtime INTEGER DEFAULT 0);");
    }

    private static ContentResolver resolver() {
        return KGCommonApplication.getContext().getContentResolver();
    }

    private static List<DownloadTask> query(String selection, String... args) {
        List<DownloadTask> tasks = new ArrayList<>();
        Cursor c = null;
        try {
            // A null projection reads all columns; ordering by rank then _id makes the first match
            // the lowest-ranked, then oldest, row, which getDownloadTaskByKey relies on.
            c = resolver().query(CONTENT_URI, null, selection, args, "rank, _id");
            while (c != null && c.moveToNext()) {
                DownloadTask t = new DownloadTask();
                // getColumnIndexOrThrow throws on a missing column; the catch below then keeps the
                // tasks read so far and drops the rest.
                t.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                t.setKey(c.getString(c.getColumnIndexOrThrow("task_key")));
                t.setFileId(c.getLong(c.getColumnIndexOrThrow("fileid")));
                t.setSongId(c.getLong(c.getColumnIndexOrThrow("songid")));
                t.setMixId(c.getLong(c.getColumnIndexOrThrow("mix_id")));
                t.setSource(c.getInt(c.getColumnIndexOrThrow("type")));
                t.setState(c.getInt(c.getColumnIndexOrThrow("state")));
                t.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                t.setQuality(c.getString(c.getColumnIndexOrThrow("quality")));
                t.setFilePath(c.getString(c.getColumnIndexOrThrow("file_path")));
                t.setDownloadedSize(c.getLong(c.getColumnIndexOrThrow("downloaded_size")));
                t.setTotalSize(c.getLong(c.getColumnIndexOrThrow("total_size")));
                t.setDisplayName(c.getString(c.getColumnIndexOrThrow("display_name")));
                t.setHash(c.getString(c.getColumnIndexOrThrow("hash")));
                tasks.add(t);
            }
        } catch (Exception e) {
            KGLog.e(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return tasks;
    }

    private static int update(ContentValues values, String selection, String... args) {
        try {
            // Returns the number of rows changed; 0 stands both for no match and for a provider
            // that threw.
            return resolver().update(CONTENT_URI, values, selection, args);
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }

    private static int delete(String selection, String... args) {
        try {
            return resolver().delete(CONTENT_URI, selection, args);
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }

    /** Stores a task; its row id, or -1. */
    public static long addDownloadTask(DownloadTask task) {
        // Neither downloaded_size nor rank is written here, so a new task starts at the column
        // defaults of 0 until updateTaskState or a finish call sets them.
        ContentValues v = new ContentValues();
        v.put("task_key", task.getKey());
        v.put("fileid", task.getFileId());
        v.put("songid", task.getSongId());
        v.put("mix_id", task.getMixId());
        v.put("type", task.getSource());
        v.put("state", task.getState());
        v.put("status", task.getStatus());
        v.put("quality", task.getQuality());
        v.put("file_path", task.getFilePath());
        v.put("total_size", task.getTotalSize());
        v.put("display_name", task.getDisplayName());
        v.put("hash", task.getHash());
        v.put("addtime", System.currentTimeMillis());
        try {
            Uri uri = resolver().insert(CONTENT_URI, v);
            // A null Uri means the provider stored nothing; the task's id is left as it was.
            if (uri == null) {
                return -1;
            }
            // ContentUris.parseId reads the number at the end of the Uri, e.g. a Uri ending in /42
            // gives 42, and that row id is written back into the task.
            task.setId(ContentUris.parseId(uri));
            return task.getId();
        } catch (Exception e) {
            KGLog.e(e);
            return -1;
        }
    }

    public static DownloadTask getDownloadTaskByKey(String key) {
        // Several rows may share a key; only the first in rank-then-_id order is returned.
        List<DownloadTask> tasks = query("task_key = ?", key);
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    /**
     * Runs one query per key, so results follow the order of keys, a key listed twice yields its
     * tasks twice, and a key with no rows adds nothing.
     */
    public static List<DownloadTask> getDownloadTaskByKey(List<String> keys) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (String key : keys) {
            tasks.addAll(query("task_key = ?", key));
        }
        return tasks;
    }

    public static List<DownloadTask> getDownloadingMusic(int type) {
        // Unfinished means any state other than 1, e.g. a row of state 0 or 2 counts as
        // downloading.
        return query("type = ? AND state != ?", String.valueOf(type), String.valueOf(STATE_FINISHED));
    }

    public static int getDownloadingMusicCount(int type) {
        return getDownloadingMusic(type).size();
    }

    public static List<DownloadTask> getDownloadedMusic(int type) {
        return query("type = ? AND state = ?", String.valueOf(type), String.valueOf(STATE_FINISHED));
    }

    public static int getDownloadedMusicCount(int type) {
        return getDownloadedMusic(type).size();
    }

    /** Sets the state of the task of that key and quality. */
    public static int finishDownloadTaskState(String key, int quality, int state) {
        ContentValues v = new ContentValues();
        v.put("state", state);
        // Quality is matched as text, e.g. 2 binds as "2"; a row with no quality matches whatever
        // quality is passed.
        return update(v, "task_key = ? AND (quality IS NULL OR quality = ?)", key, String.valueOf(quality));
    }

    /** Sets the state of the tasks of that file. */
    public static int finishDownloadTaskState(long fileId, int state) {
        ContentValues v = new ContentValues();
        v.put("state", state);
        return update(v, "fileid = ?", String.valueOf(fileId));
    }

    /** Marks the task finished with its file and size. */
    public static int finishDownloadTaskState(long id, String filePath, long downloadedSize) {
        ContentValues v = new ContentValues();
        v.put("state", STATE_FINISHED);
        v.put("file_path", filePath);
        v.put("downloaded_size", downloadedSize);
        // Matches by row id, so at most one task changes; returns 1, or 0 when that id is gone or
        // the update failed.
        return update(v, "_id = ?", String.valueOf(id));
    }

    /** Stores the progress that the file service reports for a task, and its place in the queue. */
    public static int updateTaskState(KGDownloadingInfo info, long id, String filePath, long downloadedSize, int type, int rank) {
        ContentValues v = new ContentValues();
        // status takes the file service's state while the state column stays untouched, so this
        // call does not mark a task finished.
        v.put("status", info.getState());
        v.put("file_path", filePath);
        v.put("downloaded_size", downloadedSize);
        v.put("total_size", info.getTotalSize());
        v.put("type", type);
        // type and rank are overwritten too, so this call can move a task to another type or to
        // another place in the queue.
        v.put("rank", rank);
        return update(v, "_id = ?", String.valueOf(id));
    }

    /** Stores the state, status, file and progress of each task. */
    public static void updateTasks(List<DownloadTask> tasks) {
        // One update per task; a task whose update fails is skipped without notice and the rest
        // still go through.
        for (DownloadTask task : tasks) {
            ContentValues v = new ContentValues();
            v.put("state", task.getState());
            v.put("status", task.getStatus());
            v.put("file_path", task.getFilePath());
            v.put("downloaded_size", task.getDownloadedSize());
            update(v, "_id = ?", String.valueOf(task.getId()));
        }
    }

    public static int deleteByType(int type) {
        return delete("type = ?", String.valueOf(type));
    }

    public static int deleteDownloadTaskByFileIds(long[] fileIds) {
        int count = 0;
        // One delete per file id; the sum counts every removed row, e.g. ids {3, 7} removing 2 and
        // 1 rows return 3.
        for (long fileId : fileIds) {
            count += delete("fileid = ?", String.valueOf(fileId));
        }
        return count;
    }

    /** Removes the tasks of a type that fetch that song's file (by song file id or file key). */
    public static int deleteDwonloadBySongFileId(long songFileId, String fileKey, int type) {
        // A null key binds as an empty string, so only rows whose key is empty match by key; the
        // song id match still applies.
        return delete("type = ? AND (songid = ? OR task_key = ?)", String.valueOf(type), String.valueOf(songFileId),
                fileKey == null ? "" : fileKey);
    }

    /** The local song that a finished task left, by file id, else by mix id. */
    public static LocalMusic getLocalMusic(long songId, long fileId, long mixId) {
        LocalMusic music = LocalMusicDao.getLocalMusicByFileId(fileId);
        // The mix id fallback runs only for a positive mix id and takes the first song that query
        // returns.
        if (music == null && mixId > 0) {
            List<LocalMusic> musics = LocalMusicDao.queryLocalMusics(null, mixId);
            music = musics.isEmpty() ? null : musics.get(0);
        }
        return music;
    }

    public static void setStartFlag(boolean start) {
        startFlag = start;
    }

    /** Lets every unfinished task run (status 6, waiting) or holds them all (status 5, stopped). */
    public static int startOrpauseAllDownloadTask(boolean start) {
        // The flag is set before the rows change, so it holds the new value even if the update
        // fails and returns 0.
        setStartFlag(start);
        ContentValues v = new ContentValues();
        v.put("status", start ? 6 : 5);
        return update(v, "state != ?", String.valueOf(STATE_FINISHED));
    }
}
