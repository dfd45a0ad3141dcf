package com.zaltatro.framework.database.program;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.LocalMusicDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The programs (long audio) that have a file on this device: the program local audio table, each
 * row a file (fileid) of a track of the songs table (songid), with its mix id; a deleted row stays
 * with is_delete 1. The same questions as the songs' LocalMusicDao. Values are bound.
 */
public class LocalMusicStore {

    private static ContentResolver resolver() {
        return KGCommonApplication.getContext().getContentResolver();
    }

    private static ArrayList<LocalMusic> query(String selection, String... args) {
        ArrayList<LocalMusic> musics = new ArrayList<>();
        Cursor c = null;
        try {
            c = resolver().query(ProgramLocalAudioColumns.localAudioItemUri, null,
                    "is_delete = 0" + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), args,
                    "addedtime DESC");
            while (c != null && c.moveToNext()) {
                LocalMusic m = new LocalMusic();
                m.setFileId(c.getLong(c.getColumnIndexOrThrow("fileid")));
                m.setSongFileId(c.getLong(c.getColumnIndexOrThrow("songid")));
                m.setMixId(c.getLong(c.getColumnIndexOrThrow("mix_id")));
                m.setMixSongId(m.getMixId());
                KGMusic song = KGMusicDao.getKGMusicById(m.getSongFileId());
                if (song != null) {
                    m.setHashValue(song.getHashValue());
                    m.setSongHash(song.getHashValue());
                    m.setDisplayName(song.getDisplayName());
                    m.setMvHash(song.getMvHash());
                }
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

    /** The local programs of that hash (key) or, when the key is empty, of that mix id. */
    public static ArrayList<LocalMusic> queryLocalMusics(String key, long id) {
        if (TextUtils.isEmpty(key)) {
            return query("mix_id = ?", String.valueOf(id));
        }
        ArrayList<LocalMusic> found = new ArrayList<>();
        for (LocalMusic music : query(null)) {
            if (key.equalsIgnoreCase(music.getHashValue())) {
                found.add(music);
            }
        }
        return found;
    }

    public static ArrayList<LocalMusic> getSameMusicListInSongs(List<KGSong> songs) {
        return LocalMusicDao.sameIn(songs, LocalMusicStore::queryLocalMusics);
    }

    public static LocalMusic getLocalMusicByFileId(long fileId) {
        List<LocalMusic> musics = query("fileid = ?", String.valueOf(fileId));
        return musics.isEmpty() ? null : musics.get(0);
    }

    public static List<LocalMusic> getLocalMusicByFileIds(List<Long> fileIds) {
        return LocalMusicDao.findEach(fileIds, LocalMusicStore::getLocalMusicByFileId);
    }

    /** The stored rows of the given programs, by file id; null when none of them is stored. */
    public static List<LocalMusic> findLocalMusics(LocalMusic[] musics) {
        List<LocalMusic> found = getLocalMusicByFileIds(LocalMusicDao.fileIdsOf(musics));
        return found.isEmpty() ? null : found;
    }

    public static long[] getLocalFileIds(List<Long> fileIds) {
        return LocalMusicDao.fileIdArray(getLocalMusicByFileIds(fileIds));
    }

    public static int deleteLocalMusic(LocalMusic[] musics) {
        return deleteLocalMusicByFileIds(LocalMusicDao.fileIdArray(java.util.Arrays.asList(musics)));
    }

    /** Marks the programs' rows deleted, by file id; how many. */
    public static int deleteLocalMusicByFileIds(long[] fileIds) {
        ContentValues deleted = new ContentValues();
        deleted.put("is_delete", 1);
        int count = 0;
        for (long fileId : fileIds) {
            try {
                count += resolver().update(ProgramLocalAudioColumns.localAudioItemUri, deleted,
                        "fileid = ? AND is_delete = 0", new String[]{String.valueOf(fileId)});
            } catch (Exception e) {
                KGLog.e(e);
            }
        }
        return count;
    }
}
