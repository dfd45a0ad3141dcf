package com.zaltatro.framework.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.LongFunction;

/**
 * The songs that have a file on this device (local_music): downloads and files the user added
 * (source 3), each with its file id, file key and path tag, and the track's mix id and hash. A
 * deleted row stays with is_delete 1 until it is purged. Values are bound.
 */
public class LocalMusicDao {
    public static final String TABLE = "local_music";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);

    public static DatabaseMigration createMigration(int version) {
        return DatabaseMigration.of(TABLE, version,
                "CREATE TABLE IF NOT EXISTS local_music (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "fileid INTEGER,songid INTEGER DEFAULT 0,mix_id INTEGER DEFAULT 0,hash TEXT,song_hash TEXT,"
                        + "file_key TEXT,file_tag TEXT,display_name TEXT,mv_hash TEXT,album_audio_id INTEGER DEFAULT 0,"
                        + "source TEXT,addedtime INTEGER DEFAULT 0,is_delete INTEGER DEFAULT 0);");
    }

    private static ContentResolver resolver() {
        return KGCommonApplication.getContext().getContentResolver();
    }

    /** Stores a local file's track; its row id, or -1. */
    public static long insertLocalMusic(LocalMusic music) {
        ContentValues v = new ContentValues();
        v.put("fileid", music.getFileId());
        v.put("songid", music.getSongFileId());
        v.put("mix_id", music.getMixId());
        v.put("hash", music.getHashValue());
        v.put("song_hash", music.getSongHash());
        v.put("file_key", music.getFileKey());
        v.put("file_tag", music.getFileTag());
        v.put("display_name", music.getDisplayName());
        v.put("mv_hash", music.getMvHash());
        v.put("album_audio_id", music.getAlbumAudioId());
        v.put("source", music.getSource());
        v.put("addedtime", System.currentTimeMillis());
        try {
            Uri uri = resolver().insert(CONTENT_URI, v);
            return uri == null ? -1 : ContentUris.parseId(uri);
        } catch (Exception e) {
            KGLog.e(e);
            return -1;
        }
    }

    private static ArrayList<LocalMusic> query(String selection, String[] args, String order) {
        ArrayList<LocalMusic> musics = new ArrayList<>();
        Cursor c = null;
        try {
            c = resolver().query(CONTENT_URI, null, "is_delete = 0" + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"),
                    args, order == null ? "addedtime DESC" : order);
            while (c != null && c.moveToNext()) {
                LocalMusic m = new LocalMusic();
                m.setFileId(c.getLong(c.getColumnIndexOrThrow("fileid")));
                m.setSongFileId(c.getLong(c.getColumnIndexOrThrow("songid")));
                m.setMixId(c.getLong(c.getColumnIndexOrThrow("mix_id")));
                m.setMixSongId(m.getMixId());
                m.setHashValue(c.getString(c.getColumnIndexOrThrow("hash")));
                m.setSongHash(c.getString(c.getColumnIndexOrThrow("song_hash")));
                m.setFileKey(c.getString(c.getColumnIndexOrThrow("file_key")));
                m.setFileTag(c.getString(c.getColumnIndexOrThrow("file_tag")));
                m.setDisplayName(c.getString(c.getColumnIndexOrThrow("display_name")));
                m.setMvHash(c.getString(c.getColumnIndexOrThrow("mv_hash")));
                m.setAlbumAudioId(c.getLong(c.getColumnIndexOrThrow("album_audio_id")));
                m.setSource(c.getString(c.getColumnIndexOrThrow("source")));
                m.setFileHashRelate(new LocalMusic.FileHashRelate(c.getString(c.getColumnIndexOrThrow("addedtime"))));
                musics.add(m);
            }
        } catch (Exception e) {
            KGLog.e(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return musics;
    }

    /** All the local songs that are not deleted, the latest added first. */
    public static ArrayList<LocalMusic> queryAll() {
        return query(null, null, null);
    }

    /** The local songs of that hash (key) or, when the key is empty, of that mix id. */
    public static ArrayList<LocalMusic> queryLocalMusics(String key, long id) {
        if (!TextUtils.isEmpty(key)) {
            return query("hash = ? COLLATE NOCASE OR song_hash = ? COLLATE NOCASE", new String[]{key, key}, null);
        }
        return query("mix_id = ?", new String[]{String.valueOf(id)}, null);
    }

    /** The local copies of the given online songs, matched by mix id or hash. */
    public static ArrayList<LocalMusic> getSameMusicListInSongs(List<KGSong> songs) {
        return sameIn(songs, LocalMusicDao::queryLocalMusics);
    }

    /** The local copies of the songs that query (a table's queryLocalMusics) finds: by hash, else by mix id. */
    public static ArrayList<LocalMusic> sameIn(List<KGSong> songs, BiFunction<String, Long, ArrayList<LocalMusic>> query) {
        ArrayList<LocalMusic> same = new ArrayList<>();
        if (songs != null) {
            for (KGSong song : songs) {
                ArrayList<LocalMusic> found = TextUtils.isEmpty(song.getHashValue())
                        ? new ArrayList<>() : query.apply(song.getHashValue(), 0L);
                if (found.isEmpty() && song.getMixId() > 0) {
                    found = query.apply(null, song.getMixId());
                }
                same.addAll(found);
            }
        }
        return same;
    }

    public static LocalMusic getLocalMusicByFileId(long fileId) {
        List<LocalMusic> musics = query("fileid = ?", new String[]{String.valueOf(fileId)}, null);
        return musics.isEmpty() ? null : musics.get(0);
    }

    public static List<LocalMusic> getLocalMusicByFileIds(List<Long> fileIds) {
        return findEach(fileIds, LocalMusicDao::getLocalMusicByFileId);
    }

    /** The rows that byFileId finds for the file ids, those it finds, in order. */
    public static List<LocalMusic> findEach(List<Long> fileIds, LongFunction<LocalMusic> byFileId) {
        List<LocalMusic> musics = new ArrayList<>();
        for (Long fileId : fileIds) {
            LocalMusic music = byFileId.apply(fileId);
            if (music != null) {
                musics.add(music);
            }
        }
        return musics;
    }

    /** The file ids of the rows, in order. */
    public static List<Long> fileIdsOf(LocalMusic[] musics) {
        List<Long> fileIds = new ArrayList<>();
        for (LocalMusic music : musics) {
            fileIds.add(music.getFileId());
        }
        return fileIds;
    }

    /** The file ids of the rows, in order. */
    public static long[] fileIdArray(List<LocalMusic> musics) {
        long[] ids = new long[musics.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = musics.get(i).getFileId();
        }
        return ids;
    }

    /** The stored rows of the given songs, by file id; null when none of them is stored. */
    public static List<LocalMusic> findLocalMusics(LocalMusic[] musics) {
        List<LocalMusic> found = getLocalMusicByFileIds(fileIdsOf(musics));
        return found.isEmpty() ? null : found;
    }

    /** Which of the file ids have a local song. */
    public static long[] getLocalFileIds(List<Long> fileIds) {
        return fileIdArray(getLocalMusicByFileIds(fileIds));
    }

    /** The local songs of those file ids whose file is gone from the device. */
    public static List<LocalMusic> getInvalidByFileIds(List<Long> fileIds) {
        List<LocalMusic> invalid = new ArrayList<>();
        for (LocalMusic music : getLocalMusicByFileIds(fileIds)) {
            if (TextUtils.isEmpty(music.getFileTag()) || !new File(music.getFileTag()).exists()) {
                invalid.add(music);
            }
        }
        return invalid;
    }

    public static List<LocalMusic> getMusicAddedSince(long time) {
        return query("addedtime >= ?", new String[]{String.valueOf(time)}, null);
    }

    /** The files of a source (3: added by the user) by file name. */
    public static List<LocalMusic> getUserAddAudioFromKGSongsSortedByFileName(int source) {
        return query("source = ?", new String[]{String.valueOf(source)}, "display_name COLLATE NOCASE");
    }

    public static int countLocalKGMusics() {
        return query(null, null, null).size();
    }

    /** Marks the songs deleted, by file id; how many. */
    public static int deleteLocalMusic(LocalMusic[] musics) {
        return deleteLocalMusicByFileIds(fileIdArray(Arrays.asList(musics)));
    }

    public static int deleteLocalMusicByFileIds(long[] fileIds) {
        ContentValues deleted = new ContentValues();
        deleted.put("is_delete", 1);
        int count = 0;
        for (long fileId : fileIds) {
            try {
                count += resolver().update(CONTENT_URI, deleted, "fileid = ? AND is_delete = 0",
                        new String[]{String.valueOf(fileId)});
            } catch (Exception e) {
                KGLog.e(e);
            }
        }
        return count;
    }
}
