/*
 * Turns the file service's status callbacks into download bookkeeping; only onFileStatusChanged
 * acts, and the other callbacks are empty. A failed or succeeded song download reaches
 * DownloadHelper's listeners with its hash and outcome. A success also marks the task row finished
 * by file id and broadcasts the file key. An MV success instead runs deleteLocalSameMV, which
 * reads every task row under the same key and drops the earlier finished copies: their files
 * first, then their rows in one call.
 */
package com.zaltatro.android.download;

import android.content.Intent;
import android.os.RemoteException;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.filemanager.FileEventListener;
import com.zaltatro.common.filemanager.downloadengine.entity.DownloadStatistics;
import com.zaltatro.common.filemanager.downloadengine.entity.FileDownloadState;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.database.DownloadTaskDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The support process's listener on the file service's download and MV download holders: when a file's download
 * succeeds, its download task is marked finished, an MV's other copies of the same key are removed, and the pages
 * hear of it through the download complete broadcasts; the lists kept offline hear how their songs ended.
 */
public class DownloadManagerProgressListener extends FileEventListener.FileEventListenerStub {

    @Override
    public void onFileStatusChanged(String key, KGFile file, int[] holders, int status, boolean continued) throws RemoteException {
        if (file == null) {
            return;
        }
        // The holders decide the kind: an MV file takes the MV branch and the MV broadcast, and
        // anything else counts as a song.
        boolean mv = holds(holders, FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD);
        // Failed MVs are not reported to the offline lists, and every state other than success
        // ends at the return below.
        if (status == FileDownloadState.FILE_DOWNLOAD_STATE_FAILED && !mv) {
            DownloadHelper.getInstance().notifyFinished(file.getHash(), false);
        }
        if (status != FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED) {
            return;
        }
        // The row is finished before the broadcast goes out, so a page refreshing on it reads the
        // new state.
        DownloadTaskDao.finishDownloadTaskState(file.getFileId(), DownloadTaskDao.STATE_FINISHED);
        if (mv) {
            deleteLocalSameMV(file);
        } else {
            DownloadHelper.getInstance().notifyFinished(file.getHash(), true);
        }
        Intent intent = new Intent(mv ? "com.zaltatro.android.action.download_mv_complete"
                : "com.zaltatro.android.action.download_complete");
        intent.putExtra("key", file.getFileKey());
        BroadcastHelper.sendBroadcast(intent);
    }

    private static boolean holds(int[] holders, FileHolderType type) {
        // Null holders count as holding nothing.
        if (holders != null) {
            for (int holder : holders) {
                if (holder == type.getValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the earlier finished downloads of the same MV (same task key, another file): their files and their
     * task rows, so that only the copy just downloaded stays.
     */
    public static void deleteLocalSameMV(KGFile file) {
        if (file == null || file.getFileKey() == null) {
            return;
        }
        List<Long> fileIds = new ArrayList<>();
        for (DownloadTask task : DownloadTaskDao.getDownloadTaskByKey(Collections.singletonList(file.getFileKey()))) {
            // Skips unfinished rows and the row of the file just finished, so the new copy is
            // never deleted.
            if (task.getState() != DownloadTaskDao.STATE_FINISHED || task.getFileId() == file.getFileId()) {
                continue;
            }
            String path = task.getFilePath();
            // A row sharing the new file's path keeps its file on disk and loses only its row; a
            // null path deletes nothing.
            if (path != null && !path.equals(file.getFilePath())) {
                new File(path).delete();
            }
            fileIds.add(task.getFileId());
        }
        // The DAO takes a primitive array, so the boxed ids are copied over.
        long[] ids = new long[fileIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = fileIds.get(i);
        }
        // With no other copy, the empty array skips the database call.
        if (ids.length > 0) {
            DownloadTaskDao.deleteDownloadTaskByFileIds(ids);
        }
    }

    /**
     * The remaining callbacks need no action here.
     */
    @Override
    public void onFileRetry(String key, KGFile file, int holder, int[] holders, int code, DownloadStatistics statistics) {
    }

    @Override
    public void onBatchStatusChanged(int status, String[] keys, String[] paths) {
    }

    @Override
    public void onFileIndexChanged(String key, KGFile file, int index, int[] holders) {
    }

    @Override
    public void onFileRedirected(String key, KGFile file, String from, String to, String url, int[] holders, int code,
            int detail, DownloadStatistics statistics) {
    }

    @Override
    public void onFileRangesUpdated(String key, KGFile file, int count, int[] ranges, int code, DownloadStatistics statistics) {
    }

    @Override
    public void onFileSegmentAdded(String key, KGFile file, int holder, int[] holders, int code, int detail,
            DownloadStatistics statistics) {
    }

    @Override
    public void onFileTransferred(String key, KGFile file, int transferred, int total, DownloadStatistics statistics) {
    }
}
