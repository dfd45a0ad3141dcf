/*
 * Sends each local-music operation to one of two stores, chosen by the isProgram flag:
 * LocalMusicStore when it is true and LocalMusicDao when it is false. It also marks program audio
 * on an Intent with an "audio_type" extra, and isFeeAudio reads that extra back through
 * PayBlockChecker. The delete and find methods make a second lookup by file id when the first
 * attempt returns zero or null.
 */
package com.zaltatro.framework.database.program;

import android.content.Intent;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.musicfees.check.PayBlockChecker;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicDispatch {
    /**
     * Only program audio gets "audio_type" = 1. Other intents are left without the extra, so
     * isFeeAudio reads the default 0 for them. A null intent is returned as null.
     */
    public static Intent putAudioTypeExtra(Intent intent, boolean isProgram) {
        if (intent == null) {
            return intent;
        }
        if (isProgram) {
            intent.putExtra("audio_type", 1);
        }
        return intent;
    }

    /**
     * A null intent counts as not fee audio. Otherwise the stored type, or 0 when the extra is
     * absent, decides the answer through PayBlockChecker.
     */
    public static boolean isFeeAudio(Intent intent) {
        if (intent == null) {
            return false;
        }
        return PayBlockChecker.isTargetAudioType(intent.getIntExtra("audio_type", 0));
    }

    public static ArrayList<LocalMusic> queryLocalMusics(String key, long id, boolean isProgram) {
        return isProgram ? LocalMusicStore.queryLocalMusics(key, id) : LocalMusicDao.queryLocalMusics(key, id);
    }

    public static ArrayList<LocalMusic> getSameLocalMusics(ArrayList<KGSong> songs, boolean isProgram) {
        return !isProgram ? LocalMusicDao.getSameMusicListInSongs(songs) : LocalMusicStore.getSameMusicListInSongs(songs);
    }

    public static LocalMusic getLocalMusicByFileId(long fileId, boolean isProgram) {
        return isProgram ? LocalMusicStore.getLocalMusicByFileId(fileId) : LocalMusicDao.getLocalMusicByFileId(fileId);
    }

    /**
     * The array and its elements must be non-null, because each element's file id is read before
     * any delete runs.
     */
    public static int deleteLocalMusics(LocalMusic[] localMusicArr, boolean isProgram) {
        // File ids are collected up front so the fallback delete by id has them if the
        // object-based delete removes nothing.
        long[] fileIds = new long[localMusicArr.length];
        for (int index = 0; index < localMusicArr.length; index++) {
            fileIds[index] = localMusicArr[index].getFileId();
        }
        if (isProgram) {
            int deletedCount = LocalMusicStore.deleteLocalMusic(localMusicArr);
            // Example: if deleting three objects reports 0 rows, the same three file ids are
            // deleted instead and that count is returned. Any nonzero first count is returned
            // unchanged.
            return deletedCount == 0 ? LocalMusicStore.deleteLocalMusicByFileIds(fileIds) : deletedCount;
        }
        int deletedCount = LocalMusicDao.deleteLocalMusic(localMusicArr);
        return deletedCount == 0 ? LocalMusicDao.deleteLocalMusicByFileIds(fileIds) : deletedCount;
    }

    public static void deleteMusicAndTasks(LocalMusic localMusic, boolean isProgram) {
        // The file is removed through the file service first, then the download task, then the
        // queue entry, and finally the database row. The download-task delete gets 2 as its last
        // argument for program audio and 0 for ordinary audio.
        com.zaltatro.common.filemanager.service.client.FileServiceClient.removeFile(localMusic.getFileKey(), 7, true, localMusic.getFileTag());
        if (isProgram) {
            DownloadTaskDao.deleteDwonloadBySongFileId(localMusic.getSongFileId(), localMusic.getFileKey(), 2);
            com.zaltatro.framework.service.ipc.modules.queue.client.QueueServiceProxy.getInstance().removeByFileId(localMusic.getFileId());
            LocalMusicStore.deleteLocalMusic(new LocalMusic[]{localMusic});
            return;
        }
        DownloadTaskDao.deleteDwonloadBySongFileId(localMusic.getSongFileId(), localMusic.getFileKey(), 0);
        com.zaltatro.framework.service.ipc.modules.queue.client.QueueServiceProxy.getInstance().removeByFileId(localMusic.getFileId());
        LocalMusicDao.deleteLocalMusic(new LocalMusic[]{localMusic});
    }

    /**
     * The two branches try their lookups in opposite order. The program store queries by file ids
     * first and falls back to matching objects, while the DAO matches objects first and falls back
     * to file ids. The fallback runs only on null, so an empty list is returned as it is.
     */
    public static List<LocalMusic> findLocalMusics(LocalMusic[] localMusicArr, boolean isProgram) {
        ArrayList<Long> fileIds = new ArrayList<>();
        for (LocalMusic localMusic : localMusicArr) {
            fileIds.add(Long.valueOf(localMusic.getFileId()));
        }
        List<LocalMusic> result;
        if (isProgram) {
            result = LocalMusicStore.getLocalMusicByFileIds(fileIds);
            if (result == null) {
                result = LocalMusicStore.findLocalMusics(localMusicArr);
            }
            return result;
        }
        result = LocalMusicDao.findLocalMusics(localMusicArr);
        return result == null ? LocalMusicDao.getLocalMusicByFileIds(fileIds) : result;
    }

    public static long[] getLocalFileIds(List<Long> list, boolean isProgram) {
        return !isProgram ? LocalMusicDao.getLocalFileIds(list) : LocalMusicStore.getLocalFileIds(list);
    }

    public static int deleteLocalMusicByFileIds(long[] fileIds, boolean isProgram) {
        return !isProgram ? LocalMusicDao.deleteLocalMusicByFileIds(fileIds) : LocalMusicStore.deleteLocalMusicByFileIds(fileIds);
    }
}
