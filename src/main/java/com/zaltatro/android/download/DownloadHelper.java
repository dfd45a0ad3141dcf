package com.zaltatro.android.download;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.filemanager.entity.DownloadHolderConstants;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;
import com.zaltatro.framework.database.DownloadTaskDao;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The downloads of the lists kept offline: a list's songs are queued as download tasks, a song taken out
 * of such a list (or the list's offline switch turned off) loses its unfinished task, and the list pages
 * hear which songs started.
 */
public class DownloadHelper {

    public interface Listener {
        void onDownloading(String hashValue);

        void onDownloadFinished(String hashValue, boolean success);
    }

    private static final DownloadHelper INSTANCE = new DownloadHelper();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** The hashes each offline list queued. */
    private final Map<Long, Set<String>> listHashes = new ConcurrentHashMap<>();

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Queues the songs that have no download task yet, for the offline list. */
    public void downloadSongs(List<KGMusic> songs, long playlistId) {
        Set<String> hashes = listHashes.get(playlistId);
        if (hashes == null) {
            hashes = ConcurrentHashMap.newKeySet();
            listHashes.put(playlistId, hashes);
        }
        for (KGMusic song : songs) {
            // the catalogue's pages give a song its hash under either name
            String hash = song.getHashValue() == null || song.getHashValue().isEmpty() ? song.getHash() : song.getHashValue();
            if (hash == null || hash.isEmpty()) {
                continue;
            }
            hashes.add(hash);
            if (DownloadTaskDao.getDownloadTaskByKey(hash) != null) {
                continue;
            }
            DownloadTask task = new DownloadTask();
            task.setKey(hash);
            task.setHash(hash);
            task.setMixId(song.getMixId());
            task.setDisplayName(song.getDisplayName());
            // The song's file is kept by the file manager, its job started at once (the downloading list shows it until it ends);
            // the task (of the songs' type, 0) names it by its id.
            KGFile file = song.getKGFile(AudioQuality.QUALITY_LOW);
            file.setHash(hash);
            FileServiceUtil.download(file, DownloadHolderConstants.SONG_DOWNLOAD, true);
            task.setFileId(file.getFileId());
            if (DownloadTaskDao.addDownloadTask(task) >= 0) {
                for (Listener listener : listeners) {
                    listener.onDownloading(hash);
                }
            }
        }
        DownloadTaskManager.notifyListChanged();
    }

    /** A song's download ended: the lists kept offline hear whether it succeeded. */
    public void notifyFinished(String hashValue, boolean success) {
        if (hashValue == null || hashValue.isEmpty()) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onDownloadFinished(hashValue, success);
        }
    }

    /** The list is no longer kept offline: the unfinished downloads it queued go. */
    public void cancelPlaylistDownload(long playlistId) {
        Set<String> hashes = listHashes.remove(playlistId);
        if (hashes == null) {
            return;
        }
        for (String hash : hashes) {
            DownloadTaskManager.getInstance().deleteTask(-1, hash, playlistId);
        }
    }

    /** A song (by its file id and key) was taken out of an offline list. */
    public void removeFromList(long fileId, String fileKey, long playlistId) {
        DownloadTaskManager.getInstance().deleteTask(fileId, fileKey, playlistId);
        forget(fileKey, playlistId);
    }

    /** A song was taken out of a favourites list that downloads itself. */
    public void onFavSongRemoved(String hash, long mixId, long playlistId) {
        DownloadTaskManager.getInstance().deleteTask(mixId, hash, playlistId);
        forget(hash, playlistId);
    }

    private void forget(String hash, long playlistId) {
        Set<String> hashes = listHashes.get(playlistId);
        if (hashes != null && hash != null) {
            hashes.remove(hash);
        }
    }
}
