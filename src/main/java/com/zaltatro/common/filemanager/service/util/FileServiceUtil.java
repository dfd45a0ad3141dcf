package com.zaltatro.common.filemanager.service.util;

import android.os.RemoteException;

import com.zaltatro.common.filemanager.DownloadListener2;
import com.zaltatro.common.filemanager.FileEventListener;
import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.filemanager.FileManagerService;
import com.zaltatro.framework.service.ipc.peripheral.ServiceUnavailableException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static facade over the support side's file manager ("@2:@manual:FileManager"): the files it
 * keeps, the download jobs of each file holder and their listeners. Lookup and remote failures
 * are swallowed (printed in debug builds): queries then answer empty, null or false.
 */
public class FileServiceUtil {

    private static FileManagerService getService() throws ServiceUnavailableException {
        FileManagerService service = FileManagerService.Stub.asInterface(
                ServiceLocator.getBinder("@2:@manual:FileManager"));
        if (service == null) {
            throw new ServiceUnavailableException("@2:@manual:FileManager");
        }
        return service;
    }

    private static void log(Exception e) {
        if (KGLog.DEBUG) {
            e.printStackTrace();
        }
    }

    /** The download holder of a category (the module whose downloads they are). */
    private static FileHolder holderOf(String category) {
        FileHolder holder = new FileHolder();
        holder.setHolderType(FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getHolderType());
        holder.setHolderName(category);
        return holder;
    }

    /** Adds a listener of the progress and state of a holder type's jobs. */
    public static void registerListener(int holderType, DownloadListener2 listener, boolean unique) {
        try {
            getService().registerCallback(holderType, listener, unique);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
        }
    }

    public static void addFileHolderListener(int holderType, DownloadListener2 listener, boolean unique) {
        registerListener(holderType, listener, unique);
    }

    /** Drops a listener that registerListener added (the service's call 44, after register's 43). */
    public static void unregisterListener(int holderType, DownloadListener2 listener) {
        try {
            getService().addCallback(holderType, listener);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
        }
    }

    public static void removeFileHolderListener(int holderType, DownloadListener2 listener) {
        unregisterListener(holderType, listener);
    }

    /** Adds a listener of every file's events (status, ranges, retries). */
    public static void registerDownloadListener(FileEventListener listener) {
        try {
            getService().addListener(listener);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
        }
    }

    public static void unregisterDownloadListener(FileEventListener listener) {
        try {
            getService().removeListener(listener);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
        }
    }

    public static KGFile getFile(long fileId) {
        try {
            return getService().getFileById(fileId);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
            return null;
        }
    }

    /** The files of these ids by id; null for no ids. */
    public static Map<Long, KGFile> getFiles(long[] fileIds) {
        if (fileIds == null) {
            return null;
        }
        Map<Long, KGFile> files = new HashMap<>();
        for (KGFile file : getFileList(fileIds)) {
            if (file != null) {
                files.put(file.getFileId(), file);
            }
        }
        return files;
    }

    /** The files kept under a key (a song's hash) and mix song id; empty when there are none. */
    public static List<KGFile> getFilesByKey(String key, long mixSongId) {
        List<KGFile> files = null;
        try {
            files = getService().getFilesByKey(key, mixSongId);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
        }
        return files == null ? new ArrayList<KGFile>() : files;
    }

    public static List<KGFile> getFileList(long[] fileIds) {
        List<KGFile> files = null;
        try {
            files = getService().getFilesByIds(fileIds);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
        }
        return files == null ? new ArrayList<KGFile>() : files;
    }

    public static List<KGDownloadingInfo> getDownloadingInfos(FileHolder holder) {
        List<KGDownloadingInfo> infos = null;
        try {
            infos = getService().getDownloadingInfosByHolder(holder);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
        }
        return infos == null ? new ArrayList<KGDownloadingInfo>() : infos;
    }

    public static KGFileDownloadInfo getFileDownloadInfo(String key) {
        try {
            return getService().getDownloadInfo(key);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
            return null;
        }
    }

    /** Starts (or joins) the download of a file for a holder; null when the service is away. */
    public static KGDownloadJob download(KGFile file, FileHolder holder, boolean start) {
        try {
            return getService().createDownloadJob(file, holder, start, 0);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
            return null;
        }
    }

    public static void pauseDownload(long jobId) {
        String key = keyOfJob(jobId);
        if (key != null) {
            stopDownload(key);
        }
    }

    public static void resumeDownload(long jobId) {
        String key = keyOfJob(jobId);
        if (key == null) {
            return;
        }
        try {
            getService().startFile(key);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
        }
    }

    private static String keyOfJob(long jobId) {
        List<KGDownloadingInfo> infos = null;
        try {
            infos = getService().getDownloadingInfos();
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
        }
        if (infos != null) {
            for (KGDownloadingInfo info : infos) {
                if (info.getJobId() == jobId) {
                    return info.getKey();
                }
            }
        }
        return null;
    }

    /** Pauses the job of a file key. */
    public static void stopDownload(String key) {
        try {
            getService().pauseFile(key);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
        }
    }

    /** Pauses every job of a holder. */
    public static void stopAll(FileHolder holder) {
        for (KGDownloadingInfo info : getDownloadingInfos(holder)) {
            stopDownload(info.getKey());
        }
    }

    public static void stopDownloadByCategory(String category) {
        stopAll(holderOf(category));
    }

    /** Cancels every job of a category and forgets its holder; queueType names the caller's queue. */
    public static void deleteDownloadByCategory(String category, int queueType) {
        deleteDownloads(holderOf(category), queueType);
    }

    /** Cancels every job of a holder and forgets the holder; type names the caller's list. */
    public static void deleteDownloads(FileHolder holder, int type) {
        try {
            FileManagerService service = getService();
            for (KGDownloadingInfo info : getDownloadingInfos(holder)) {
                service.cancelFile(info.getKey());
            }
            service.removeHolder(holder);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
        }
    }

    /** The file has a job of this holder that is downloading now. */
    public static boolean isDownloading(long fileId, FileHolder holder) {
        try {
            FileManagerService service = getService();
            return service.isHolderTask(fileId, holder) && service.isDownloading(fileId);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
            return false;
        }
    }

    /** The file has a job of this holder that waits its turn: neither running, paused nor done. */
    public static boolean isWaiting(long fileId, FileHolder holder) {
        try {
            FileManagerService service = getService();
            return service.isHolderTask(fileId, holder) && !service.isDownloading(fileId)
                    && !service.isPaused(fileId) && !service.isDone(fileId);
        } catch (ServiceUnavailableException | RemoteException e) {
            log(e);
            return false;
        }
    }

    public static boolean isFileDownloading(long fileId, String category) {
        return isDownloading(fileId, holderOf(category));
    }
}
